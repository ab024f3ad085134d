/*
 * Holds the fields for continuing a private call with another user. Gson serializes them under the
 * snake_case keys in the annotations. Callers fill it through setters, and toString prints every
 * field. Other fields come from BaseRequest, and the class declares the PcType interface.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ContinuePrivateCallRequest extends BaseRequest implements PcType {

    @SerializedName(value = "target_uid")
    private long targetUid;

    /**
     * This is a boxed Long, unlike the other numeric fields. It stays null until setDuration is
     * called, and with Gson's default settings a null field is left out of the JSON.
     */
    @SerializedName(value = "duration")
    private Long duration;

    @SerializedName(value = "coupon_id")
    private long couponId;

    @SerializedName(value = "room_id")
    private String roomId;

    @SerializedName(value = "drsource")
    private String source;

    /**
     * Starts at 0, so the request sends 0 unless setPcType replaces it.
     */
    @SerializedName(value = "pc_type")
    private int pcType = 0;

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long uid) {
        this.targetUid = uid;
    }

    @Override
    public String toString() {
        return "ContinuePrivateCallRequest{" +
                "targetUid=" + targetUid +
                ", duration=" + duration +
                ", couponId=" + couponId +
                ", roomId='" + roomId + '\'' +
                ", source='" + source + '\'' +
                ", pcType=" + pcType +
                '}';
    }
}
