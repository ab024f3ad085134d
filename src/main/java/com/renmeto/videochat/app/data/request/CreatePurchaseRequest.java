package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class CreatePurchaseRequest extends BaseRequest {

    @c_2(value = "product_id")
    private String productId;

    /**
     * The amount is a double. localePrice is a separate string, and neither is computed from the
     * other here.
     */
    @c_2(value = "value")
    private double value;

    @c_2(value = "currency")
    private String currency;

    /**
     * Primitive flag, so it is false unless setMakeUp(true) is called.
     */
    @c_2(value = "make_up")
    private boolean makeUp;

    @c_2(value = "store_enter")
    private String storeEnter;

    @c_2(value = "store_type")
    private String storeType;

    @c_2(value = "locale_price")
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
