package com.renmeto.videochat.app.data;

/**
 * What a purchase brought: the new balance and the items credited, and whether it was a first buy.
 */
public class PurchaseResult {
    private int money;
    private int superMessage;
    private int likeMeCoin;
    private int reconnectCoin;
    private long matchDuration;
    private int matchTimes;
    private String buyType;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getSuperMessage() {
        return superMessage;
    }

    public void setSuperMessage(int superMessage) {
        this.superMessage = superMessage;
    }

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    public void setLikeMeCoin(int likeMeCoin) {
        this.likeMeCoin = likeMeCoin;
    }

    public int getReconnectCoin() {
        return reconnectCoin;
    }

    public void setReconnectCoin(int reconnectCoin) {
        this.reconnectCoin = reconnectCoin;
    }

    public long getMatchDuration() {
        return matchDuration;
    }

    public void setMatchDuration(long matchDuration) {
        this.matchDuration = matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public void setMatchTimes(int matchTimes) {
        this.matchTimes = matchTimes;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    @Override
    public String toString() {
        return "PurchaseResult{" + "money=" + money + ", superMessage=" + superMessage + ", likeMeCoin=" + likeMeCoin + ", reconnectCoin=" + reconnectCoin + ", matchDuration=" + matchDuration + ", matchTimes=" + matchTimes + ", buyType=" + buyType + '}';
    }
}
