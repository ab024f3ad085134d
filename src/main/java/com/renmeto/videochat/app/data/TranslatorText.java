package com.renmeto.videochat.app.data;

import serialization.JsonField;

public class TranslatorText {
    /**
     * The key is "Text" with a capital T, and the class has no getter.
     */
    @JsonField("Text")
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
