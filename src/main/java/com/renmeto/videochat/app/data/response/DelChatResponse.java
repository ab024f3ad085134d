/*
 * Reply to deleting a chat, carrying the removal time from time_of_removal as an int that is 0
 * when the key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class DelChatResponse {

    @SerializedName("time_of_removal")
    int delAt;

    public int getDelAt() {
        return delAt;
    }

    @Override
    public String toString() {
        return "DelChatResponse{" +
                "delAt=" + delAt +
                '}';
    }
}
