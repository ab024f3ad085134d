/*
 * Holds region VIP status parsed by Gson from "gems" and "expire_at". The expiry is kept as end
 * and compared with TimeUtils.getNowSeconds.
 */
package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.util.TimeUtils;

import com.google.gson.annotations.SerializedName;

public class RegionVip {

    @SerializedName("gems")
    private int gems;

    @SerializedName("expire_at")
    private long end;

    public long getEnd() {
        return end;
    }

    public int getGems() {
        return gems;
    }

    public int getLastDays() {
        // Adds one to the days until expiry, so a result of 0 from getDaysUntil is reported as 1
        // day.
        return TimeUtils.getDaysUntil(end) + 1;
    }

    public boolean isRegionVip() {
        // An end of 0 means no region VIP; otherwise the VIP is active only while the expiry is
        // after now.
        return end > 0 && end > TimeUtils.getNowSeconds();
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    @Override
    public String toString() {
        return "RegionVip{" +
                "gems=" + gems +
                ", end=" + end +
                '}';
    }
}
