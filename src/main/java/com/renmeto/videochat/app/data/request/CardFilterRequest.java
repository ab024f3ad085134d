package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filters sent with a card list request.
 */
public class CardFilterRequest {
    @SerializedName("language")
    private List<String> language;

    public List<String> getLanguage() {
        return language;
    }

    public void setLanguage(List<String> language) {
        this.language = language;
    }
}
