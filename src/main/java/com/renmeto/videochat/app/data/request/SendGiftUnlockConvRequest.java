/*
 * Carries a gift id, a target user id, a source and a coupon id; the coupon id goes out under the
 * bp_ticket_id key, not under a name that matches the field.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendGiftUnlockConvRequest extends BaseRequest {

    @SerializedName(value = "bp_ticket_id")
    private long couponId;

    @SerializedName(value = "gift_id")
    private int giftId;

    @SerializedName(value = "target_uid")
    private long targetUid;

    @SerializedName(value = "source")
    private String source;

    /**
     * Takes a long here, while the match room gift request sends the same bp_ticket_id key as a
     * string.
     */
    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
