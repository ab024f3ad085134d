/*
 * Request body reporting a Google Play purchase to the server: price details as a raw JSON object,
 * plus the purchase data and its signature as strings. Each is set through its own setter before
 * sending, and toString prints all three.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class GooglePlayCallbackRequest extends BaseRequest {
    /**
     * priceInfo is a Gson JsonObject, so its nested keys go out as they are rather than through a
     * typed class.
     */
    @SerializedName(value = "priceInfo")
    private JsonObject priceInfo;

    @SerializedName(value = "purchaseData")
    private String purchaseData;

    @SerializedName(value = "dataSignature")
    private String dataSignature;

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public void setPriceInfo(JsonObject priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    @Override
    public String toString() {
        return "GooglePlayCallbackRequest{" +
                "priceInfo=" + priceInfo +
                ", purchaseData='" + purchaseData + '\'' +
                ", dataSignature='" + dataSignature + '\'' +
                '}';
    }
}
