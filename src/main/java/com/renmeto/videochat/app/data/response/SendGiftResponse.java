/*
 * Parses a gift-send result: the money value, the send_gift_id string and several support flags
 * that callers query through the is methods.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SendGiftResponse extends BaseResponse {

    @SerializedName("money")
    int money;
    @SerializedName("send_gift_id")
    String uniqueId;

    /**
     * These two flags are boxed Booleans, so an absent key stays null. isNotSupportGift and
     * isNotSupportGift2 return true only for an explicit false: null gives false, false gives
     * true, and true gives false.
     */
    @SerializedName("supportGift")
    Boolean supportGift;
    @SerializedName("support_gift_v2")
    Boolean supportGift2;

    //是否支持配置礼物
    @SerializedName("support_config_gift")
    boolean supportConfigGift;
    //是否支持会话礼物
    @SerializedName("support_conv_gift")
    boolean supportConvGift;

    public int getMoney() {
        return money;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isSupportConfigGift() {
        return supportConfigGift;
    }

    public boolean isNotSupportGift() {
        return supportGift != null && !supportGift;
    }

    public boolean isNotSupportGift2() {
        return supportGift2 != null && !supportGift2;
    }

    public boolean isSupportConvGift() {
        return supportConvGift;
    }
}
