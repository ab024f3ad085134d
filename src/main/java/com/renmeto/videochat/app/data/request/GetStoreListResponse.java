/*
 * Carries the store's product list from a server reply: the JSON "products" array fills a list of
 * item responses.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStoreListResponse extends BaseResponse {

    @SerializedName(value = "products")
    private List<GetStoreItemResponse> mProductInfoResponseList;

    /**
     * Null if the reply had no "products" key.
     */
    public List<GetStoreItemResponse> getStoreList() {
        return mProductInfoResponseList;
    }
}
