package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * supportGift and supportGift2 are Boolean, so they can be null. The other two flags are
 * primitives and read false when unassigned.
 */
public class SendGiftResponse extends BaseResponse {

    @c_2("money")
    int money;
    @c_2("send_gift_id")
    String uniqueId;

    @c_2("supportGift")
    Boolean supportGift;
    @c_2("support_gift_v2")
    Boolean supportGift2;

    //是否支持配置礼物
    @c_2("support_config_gift")
    boolean supportConfigGift;
    //是否支持会话礼物
    @c_2("support_conv_gift")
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

    /**
     * Only an explicit false gives true. A null supportGift counts as supported.
     */
    public boolean isNotSupportGift() {
        return supportGift != null && !supportGift;
    }

    /**
     * Same rule: a null supportGift2 returns false.
     */
    public boolean isNotSupportGift2() {
        return supportGift2 != null && !supportGift2;
    }

    public boolean isSupportConvGift() {
        return supportConvGift;
    }
}
