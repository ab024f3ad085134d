package app.config;

import com.renmeto.videochat.app.data.AppConfigInformation;

/**
 * Posted after a purchase went through; product is the gift it was made for, if any.
 */
public class PurchaseSuccessEvent {
    private AppConfigInformation.Gift product;

    public PurchaseSuccessEvent() {
    }

    public PurchaseSuccessEvent(AppConfigInformation.Gift product) {
        this.product = product;
    }

    public AppConfigInformation.Gift getProduct() {
        return product;
    }
}
