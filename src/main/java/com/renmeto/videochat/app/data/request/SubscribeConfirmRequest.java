/*
 * Carries a purchase confirmation: a make_up flag, a params string, raw purchase data, a store
 * type and a store entry point, each under its serialized key.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SubscribeConfirmRequest extends BaseRequest {

    @SerializedName(value = "make_up")
    private boolean makeUp;

    /**
     * params and purchase_data have package access and getters, while the other three fields are
     * private and can only be written through setters.
     */
    @SerializedName(value = "params")
    String params;

    /**
     * The Java name repeats the snake_case wire key, so its getter and setter carry the underscore
     * too.
     */
    @SerializedName(value = "purchase_data")
    String purchase_data;

    @SerializedName(value = "store_type")
    private String storeType;

    @SerializedName(value = "store_enter")
    private String storeEnter;

    public String getParams() {
        return params;
    }

    public String getPurchase_data() {
        return purchase_data;
    }

    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPurchase_data(String purchase_data) {
        this.purchase_data = purchase_data;
    }

    public void setStoreEnter(String storeEnter) {
        this.storeEnter = storeEnter;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
