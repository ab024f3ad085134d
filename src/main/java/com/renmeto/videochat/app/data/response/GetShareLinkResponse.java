package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The share and invite links.
 */
public class GetShareLinkResponse extends BaseResponse {
    @SerializedName("product_share")
    private String productShare;
    @SerializedName("product_invite_sms")
    private String productInviteSms;
    @SerializedName("product_invite_fb")
    private String productInviteFb;

    public String getProductShare() {
        return productShare;
    }

    public String getProductInviteSms() {
        return productInviteSms;
    }

    public String getProductInviteFb() {
        return productInviteFb;
    }
}
