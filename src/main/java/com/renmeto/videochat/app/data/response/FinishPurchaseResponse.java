/*
 * Holds what a finished purchase granted: coins, super messages, like-me unlocks, reconnect coins,
 * match duration and times, plus a first-buy flag. convert copies these into a PurchaseResult.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PurchaseResult;

import com.google.gson.annotations.SerializedName;

public class FinishPurchaseResponse extends BaseResponse {
    /**
     * 增加的金币
     */
    @SerializedName("money")
    private int money;

    /**
     * 购买的超级消息数
     */
    @SerializedName("super_message")
    private int superMessage;

    /**
     * 解锁的Like Me数
     */
    @SerializedName("unlock_like_profile")
    private int likeMeCoin;
    /**
     * reconnect增加的金币
     */
    @SerializedName("reconnect")
    private int reconnectCoin;

    /**
     * 增加的时长
     */
    @SerializedName("match_duration")
    private long matchDuration;

    /**
     * 增加的次数
     */
    @SerializedName("match_times")
    private int matchTimes;

    @SerializedName("first_buy")
    private boolean isFirstBuy;

    /**
     * Copies the six grant values one to one, then picks the buy type. A first buy by a user for
     * whom isLessOneDayCreate is true gives "first pay day1", any other first buy gives "first pay
     * non day1", and a repeat buy gives "rebuy". response must be non-null, while oldUser is
     * dereferenced only on a first buy.
     */
    public static PurchaseResult convert(OldUser oldUser, FinishPurchaseResponse response) {
        PurchaseResult result = new PurchaseResult();
        result.setMoney(response.getMoney());
        result.setSuperMessage(response.getSuperMessage());
        result.setLikeMeCoin(response.getLikeMeCoin());
        result.setReconnectCoin(response.getReconnectCoin());
        result.setMatchDuration(response.getMatchDuration());
        result.setMatchTimes(response.getMatchTimes());
        // 是不是用户首次购买
        final String buyType = response.isFirstBuy ? oldUser.isLessOneDayCreate() ? "first pay day1" : "first pay non day1" : "rebuy";
        result.setBuyType(buyType);
        return result;
    }

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    /**
     * Declared long, unlike the other counts, which are int.
     */
    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public int getMoney() {
        return money;
    }

    public int getReconnectCoin() {
        return reconnectCoin;
    }

    public int getSuperMessage() {
        return superMessage;
    }

    public boolean isFirstBuy() {
        return isFirstBuy;
    }


}
