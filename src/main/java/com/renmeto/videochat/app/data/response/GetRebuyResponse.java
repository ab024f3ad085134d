package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.RebuyMatchGem;

/**
 * The rebuy offer.
 */
public class GetRebuyResponse extends BaseResponse {
    @SerializedName("rebuy_match_gem")
    private RebuyMatchGem rebuyMatchGem;

    public RebuyMatchGem getRebuyMatchGem() {
        return rebuyMatchGem;
    }
}
