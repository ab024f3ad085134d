/*
 * Read-only rich text message payload with a source, title, body, button title, jump URL and an
 * image URL taken from the image key.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class TeamRichTextMessageParameter {

    public String getBody() {
        return body;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }


    public boolean isFestivalSource() {
        // Compares against three fixed source names with the constant first, so a null source
        // returns false instead of throwing. Any other source, such as "charge_paid_notice_msg_3",
        // also returns false.
        return "first_notice_msg".equals(source)
                || "charge_paid_notice_msg".equals(source)
                || "charge_paid_notice_msg_2".equals(source);
    }

    @SerializedName("source")
    private String source;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("button_title")
    private String btnTitle;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("image")
    private String imageUrl;

}
