package com.renmeto.videochat.app.data.request;

import d.j.d.o;
import d.j.d.y.c_2;

/**
 * Holds purchaseData, dataSignature and priceInfo. Each setter stores its argument unchecked and
 * independently of the others.
 */
public class GooglePlayCallbackRequest extends BaseRequest {
    @c_2(value = "priceInfo")
    private o priceInfo;

    @c_2(value = "purchaseData")
    private String purchaseData;

    @c_2(value = "dataSignature")
    private String dataSignature;

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public void setPriceInfo(o priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    /**
     * Prints all three fields as stored, with the two strings in single quotes; a null field
     * prints as null.
     */
    @Override
    public String toString() {
        return "GooglePlayCallbackRequest{" +
                "priceInfo=" + priceInfo +
                ", purchaseData='" + purchaseData + '\'' +
                ", dataSignature='" + dataSignature + '\'' +
                '}';
    }
}
