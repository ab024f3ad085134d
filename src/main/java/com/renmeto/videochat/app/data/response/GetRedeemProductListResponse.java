package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.MatchScoreProduct;
import java.util.List;

/**
 * Products that can be bought with match score.
 */
public class GetRedeemProductListResponse extends BaseResponse {
    @SerializedName("list")
    private List<MatchScoreProduct> matchScoreProductList;

    public List<MatchScoreProduct> getMatchScoreProductList() {
        return matchScoreProductList;
    }
}
