/*
 * Describes a purchase to be created: a product id, a price value with its currency, a locale
 * price string, and the make_up, store_enter and store_type values. All are set through plain
 * setters and serialized by Gson.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CreatePurchaseRequest extends BaseRequest {

    @SerializedName(value = "product_id")
    private String productId;

    /**
     * A double, so the price is sent as a JSON number. An unset value is 0.0.
     */
    @SerializedName(value = "value")
    private double value;

    @SerializedName(value = "currency")
    private String currency;

    /**
     * A primitive boolean, so it is false unless setMakeUp(true) is called.
     */
    @SerializedName(value = "make_up")
    private boolean makeUp;

    @SerializedName(value = "store_enter")
    private String storeEnter;

    @SerializedName(value = "store_type")
    private String storeType;

    /**
     * Kept as a String apart from value and currency. It is sent exactly as the caller supplies
     * it.
     */
    @SerializedName(value = "locale_price")
    private String localePrice;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLocalePrice(String localePrice) {
        this.localePrice = localePrice;
    }

    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStoreEnter(String storeEnter) {
        this.storeEnter = storeEnter;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
