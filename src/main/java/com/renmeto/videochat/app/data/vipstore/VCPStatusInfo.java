/*
 * Stores one user's VIP and SVIP status, each as a flag with an end value, keyed by a row id. It
 * is the entity VCPStatusInfoDao maps to the VCPSTATUS_INFO table. id is a boxed Long so it can
 * stay null until insertion assigns it. currentUserId is backed by a unique index, which allows
 * one row per user.
 */
package com.renmeto.videochat.app.data.vipstore;

import androidx.annotation.NonNull;

/**
 * To save the Status of the vcp/svip
 */
public class VCPStatusInfo {
    private Long id;
    private boolean isVCP;
    private long end_at;
    private boolean isSvip;
    private long svipEndAt;
    /**
     * The table has a unique index on this column, so inserting a second row for the same user id
     * fails unless the existing row is replaced.
     */
    @NonNull
    private long currentUserId;
    /**
     * Argument order matches the column order that VCPStatusInfoDao.readEntity reads: id, isVCP,
     * end_at, isSvip, svipEndAt, currentUserId.
     */
    public VCPStatusInfo(Long id, boolean isVCP, long end_at, boolean isSvip,
            long svipEndAt, long currentUserId) {
        this.id = id;
        this.isVCP = isVCP;
        this.end_at = end_at;
        this.isSvip = isSvip;
        this.svipEndAt = svipEndAt;
        this.currentUserId = currentUserId;
    }
    public VCPStatusInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public boolean getIsVCP() {
        return this.isVCP;
    }
    public void setIsVCP(boolean isVCP) {
        this.isVCP = isVCP;
    }
    public long getEnd_at() {
        return this.end_at;
    }
    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }
    public boolean getIsSvip() {
        return this.isSvip;
    }
    public void setIsSvip(boolean isSvip) {
        this.isSvip = isSvip;
    }
    public long getSvipEndAt() {
        return this.svipEndAt;
    }
    public void setSvipEndAt(long svipEndAt) {
        this.svipEndAt = svipEndAt;
    }
    public long getCurrentUserId() {
        return this.currentUserId;
    }
    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public String toString() {
        return "VCPStatusInfo{" +
                "id=" + id +
                ", isVCP=" + isVCP +
                ", end_at=" + end_at +
                ", isSvip=" + isSvip +
                ", svipEndAt=" + svipEndAt +
                ", currentUserId=" + currentUserId +
                '}';
    }
}
