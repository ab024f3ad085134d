package com.renmeto.videochat.app.event;

/**
 * Posted when the balance changed after a purchase.
 */
public class MoneyChangedEvent {
    private int money;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
