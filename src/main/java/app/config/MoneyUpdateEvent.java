package app.config;

/**
 * Posted when the balance changed; fromPurchase tells whether a purchase changed it.
 */
public class MoneyUpdateEvent {
    private int money;
    private boolean fromPurchase;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isFromPurchase() {
        return fromPurchase;
    }

    public void setFromPurchase(boolean fromPurchase) {
        this.fromPurchase = fromPurchase;
    }
}
