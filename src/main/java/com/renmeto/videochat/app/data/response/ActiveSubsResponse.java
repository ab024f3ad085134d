/*
 * Returns the user's active subscriptions together with coin balances and the vip type.
 * total_coins arrives as money, and super_message arrives as superMessageCoin. The list is null
 * when the key is absent, because Gson leaves unset object fields null.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.Subscription;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ActiveSubsResponse extends BaseResponse {

    @SerializedName("total_coins")
    int money;

    @SerializedName("super_message")
    int superMessageCoin;

    @SerializedName("list")
    List<Subscription> subscriptionList;

    @SerializedName("vip_type")
    String vipType;


    public int getMoney() {
        return money;
    }

    public List<Subscription> getSubscriptionList() {
        return subscriptionList;
    }

    /**
     * Read-only: unlike money, subscriptionList and vipType, it has no setter.
     */
    public int getSuperMessageCoin() {
        return superMessageCoin;
    }

    public String getVipType() {
        return vipType;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setSubscriptionList(List<Subscription> subscriptionList) {
        this.subscriptionList = subscriptionList;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
