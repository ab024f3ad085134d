/*
 * Holds one text string that Gson reads or writes under the capitalised JSON key "Text". The class
 * has no getter.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class TranslatorText {
    @SerializedName("Text")
    private String text;

    public TranslatorText(String text) {
        this.text = text;
    }

    public TranslatorText() {
    }

    public void setText(String text) {
        this.text = text;
    }
}
