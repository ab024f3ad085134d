/*
 * Request body giving an opinion on a private call: the other user's long id and an int opinion.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReportPrivateCallRequest extends BaseRequest {
    /**
     * Field userId goes out as "evaluated_user_id".
     */
    @SerializedName(value = "evaluated_user_id")
    private long userId;

    @SerializedName(value = "opinion")
    private int opinion;

    public void setOpinion(int opinion) {
        this.opinion = opinion;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
