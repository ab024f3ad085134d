/*
 * Wraps the server's coins product list as a GetStoreListResponse. toString prints it through
 * string concatenation, which shows null when coins was absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AllProductsResponse {

    @SerializedName("coins")
    GetStoreListResponse coinsResponse;

    public GetStoreListResponse getCoinsResponse() {
        return coinsResponse;
    }

    @Override
    public String toString() {
        return "AllProductsResponse{" +
                "coinsResponse=" + coinsResponse +
                '}';
    }
}
