/*
 * Reply wrapper that holds the coin match products found under match_product. The getter returns
 * the parsed object, or null if the key was missing.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AllCoinsRedeemProductsResponse {

    @SerializedName("match_product")
    CoinsMatchProductResponse mCoinsMatchProductResponse;

    public CoinsMatchProductResponse getCoinsMatchProductResponse() {
        return mCoinsMatchProductResponse;
    }
}
