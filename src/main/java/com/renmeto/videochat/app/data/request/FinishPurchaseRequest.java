/*
 * Sends the data needed to complete a store purchase: product source and type, the transaction
 * token, the purchase data with its signature, a params string, and the same make_up, store_enter
 * and store_type values that CreatePurchaseRequest carries. Every value except make_up is a
 * String, and each is set through a setter. productSource is the only field with a getter.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FinishPurchaseRequest extends BaseRequest {

    @SerializedName(value = "product_source")
    private String productSource;

    @SerializedName(value = "transaction_token")
    private String transactionToken;

    /**
     * Serialized under the key signature, so the JSON key differs from the field name
     * dataSignature.
     */
    @SerializedName(value = "signature")
    private String dataSignature;

    @SerializedName(value = "purchase_data")
    private String purchaseData;

    @SerializedName(value = "product_type")
    private String productType;

    /**
     * False unless setMakeUp(true) is called.
     */
    @SerializedName(value = "make_up")
    private boolean makeUp;

    /**
     * A single String, so any structured parameters must already be encoded as text before
     * setParams is called.
     */
    @SerializedName(value = "params")
    private String params;

    @SerializedName(value = "store_enter")
    private String storeEnter;

    @SerializedName(value = "store_type")
    private String storeType;

    public String getProductSource() {
        return productSource;
    }

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setProductSource(String productSource) {
        this.productSource = productSource;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setStoreEnter(String storeEnter) {
        this.storeEnter = storeEnter;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }
}
