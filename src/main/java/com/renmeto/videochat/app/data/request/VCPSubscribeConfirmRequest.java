/*
 * Describes one subscription purchase to confirm: the product, purchase type and data, a make-up
 * flag, store type and entry point, plus an optional params object. scene defaults to "store" and
 * changes only through setScene. store_enter appears twice in the JSON, once at the top level and
 * once inside params, and each is set through its own setter.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class VCPSubscribeConfirmRequest extends BaseRequest {

    public static class Params {
        @SerializedName("store_enter")
        private String storeEnter;

        public String getStoreEnter() {
            return storeEnter;
        }

        public void setStoreEnter(String storeEnter) {
            this.storeEnter = storeEnter;
        }
    }

    @SerializedName("product_id")
    private String productId; // 商品id

    @SerializedName("scene")
    private String scene = "store"; // 购买来源

    @SerializedName("purchase_type")
    private int purchaseType;

    /**
     * Package-private, unlike its neighbours, so classes in this package can assign it directly as
     * well as through setPurchase_data.
     */
    @SerializedName("purchase_data")
    String purchase_data;

    @SerializedName("make_up")
    private boolean makeUp;

    @SerializedName("store_type")
    private String storeType;

    @SerializedName("store_enter")
    private String storeEnter;

    @SerializedName("params")
    private Params params;

    public Params getParams() {
        return params;
    }

    public String getScene() {
        return scene;
    }

    public String getStoreEnter() {
        return storeEnter;
    }

    /**
     * Gson writes make_up as false unless this is called with true.
     */
    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setPurchase_data(String purchase_data) {
        this.purchase_data = purchase_data;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStoreEnter(String storeEnter) {
        this.storeEnter = storeEnter;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
