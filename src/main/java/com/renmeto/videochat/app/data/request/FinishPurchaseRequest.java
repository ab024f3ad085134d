package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class FinishPurchaseRequest extends BaseRequest {

    @c_2(value = "product_source")
    private String productSource;

    @c_2(value = "transaction_token")
    private String transactionToken;

    /**
     * The field name and the annotation value differ (dataSignature versus "signature"), so search
     * for both.
     */
    @c_2(value = "signature")
    private String dataSignature;

    @c_2(value = "purchase_data")
    private String purchaseData;

    @c_2(value = "product_type")
    private String productType;

    /**
     * Primitive flag, so it is false unless setMakeUp(true) is called.
     */
    @c_2(value = "make_up")
    private boolean makeUp;

    /**
     * A single string rather than a structure, so the caller must encode any nesting.
     */
    @c_2(value = "params")
    private String params;

    @c_2(value = "store_enter")
    private String storeEnter;

    @c_2(value = "store_type")
    private String storeType;

    /**
     * productSource is the only field with a getter. The rest are write-only here.
     */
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
