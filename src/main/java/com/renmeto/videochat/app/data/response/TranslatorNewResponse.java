package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * One translated text.
 */
public class TranslatorNewResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("target_text")
    private String targetText;

    public int getId() {
        return id;
    }

    public String getTargetText() {
        return targetText;
    }
}
