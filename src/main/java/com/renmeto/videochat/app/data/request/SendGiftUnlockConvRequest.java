package com.renmeto.videochat.app.data.request;

import json.JsonField;

public class SendGiftUnlockConvRequest extends BaseRequest {

    /**
     * The coupon id is sent under bp_ticket_id as a long. It is 0 when setCouponId is never
     * called.
     */
    @JsonField(value = "bp_ticket_id")
    private long couponId;

    @JsonField(value = "gift_id")
    private int giftId;

    @JsonField(value = "target_uid")
    private long targetUid;

    @JsonField(value = "source")
    private String source;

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
