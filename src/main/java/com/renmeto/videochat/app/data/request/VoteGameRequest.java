/*
 * Request body casting one vote; the string given to setVoteName is sent under the JSON key vote.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class VoteGameRequest extends BaseRequest {

    @SerializedName("vote")
    private String voteName;

    public void setVoteName(String voteName) {
        this.voteName = voteName;
    }
}
