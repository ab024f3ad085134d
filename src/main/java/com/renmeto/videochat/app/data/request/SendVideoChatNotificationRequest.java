/*
 * Carries a target user id, room id, source, coupon id and pc type for a video chat notification,
 * and implements PcType.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendVideoChatNotificationRequest extends BaseRequest implements PcType {

    @SerializedName(value = "target_uid")
    private long targetUid;

    @SerializedName(value = "room_id")
    private String roomId;

    @SerializedName(value = "source")
    private String source;

    @SerializedName(value = "coupon_id")
    private String coupon_id;

    /**
     * Starts at 0 and changes only through setPcType.
     */
    @SerializedName(value = "pc_type")
    private int pcType = 0;

    public SendVideoChatNotificationRequest() {

    }

    /**
     * Maps the chat origin to a source: "pc_guide" becomes "special_pc", and any other value, null
     * included, is stored unchanged. Calling equals on the literal keeps a null argument from
     * throwing.
     */
    public void fromChat(String from) {
        if ("pc_guide".equals(from)) {
            this.source = "special_pc";
        } else {
            this.source = from;
        }
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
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

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
