/*
 * Holds the list of coin-redeemable products parsed from the products key. getProducts hands back
 * that same list object, not a copy.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.CoinsRedeemProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinsMatchProductResponse {

    @SerializedName("products")
    List<CoinsRedeemProduct> mRedeemProductList;

    public List<CoinsRedeemProduct> getProducts() {
        return mRedeemProductList;
    }
}
