/*
 * Holds one int user id read from accepted_user_id; it is zero when the key is absent.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchPlusConversationMessageParameter {

    public int getAcceptUseId() {
        return acceptUseId;
    }

    @SerializedName("accepted_user_id")
    private int acceptUseId;

}
