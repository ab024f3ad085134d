/*
 * Request body naming the product to redeem, sent under "product_name".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RedeemGemsToScoreRequest extends BaseRequest {

    @SerializedName(value = "product_name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
