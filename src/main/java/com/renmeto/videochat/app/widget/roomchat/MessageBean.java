/*
 * Plain data for one row of the room chat list, read by the adapter when it binds that row. Only
 * the gift drawable and the two icon ids can change after construction.
 */
package com.renmeto.videochat.app.widget.roomchat;

import android.graphics.drawable.Drawable;

public class MessageBean {
    /**
     * Either a numeric string, which the adapter loads through Glide as a resource id, or any
     * other string, which Glide loads as a path or URL.
     */
    private String avatar;
    private String rawText;
    private String translatedText;
    /**
     * A non-null drawable makes the adapter draw a gift row instead of a text row.
     */
    private Drawable giftDrawable;
    /**
     * Only the value 1 means anything to the adapter: the text is then drawn with the left and
     * right icons, and any other value shows plain text.
     */
    private int textStyle;
    /**
     * Read only for gift rows, and there only while the cached VIP flag is true, to choose a
     * highlighted avatar background.
     */
    private boolean highlighted = false;

    private int rightIconRes;
    private int leftIconRes;

    public MessageBean() {
    }

    public MessageBean(String avatar, String rawText, String translatedText) {
        this.avatar = avatar;
        this.rawText = rawText;
        this.translatedText = translatedText;
    }

    public MessageBean(String avatar, String rawText, String translatedText, int textStyle) {
        this.avatar = avatar;
        this.rawText = rawText;
        this.translatedText = translatedText;
        this.textStyle = textStyle;
    }

    public MessageBean(String avatar, String rawText, String translatedText, boolean highlighted) {
        this.avatar = avatar;
        this.rawText = rawText;
        this.translatedText = translatedText;
        this.highlighted = highlighted;
    }

    public String getAvatar() {
        return avatar;
    }

    public Drawable getGiftDrawable() {
        return giftDrawable;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public int getLeftIconRes() {
        return leftIconRes;
    }

    public String getRawText() {
        return rawText;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setGiftDrawable(Drawable drawable) {
        this.giftDrawable = drawable;
    }

    public void setRightIconRes(int rightIconRes) {
        this.rightIconRes = rightIconRes;
    }

    public void setLeftIconRes(int leftIconRes) {
        this.leftIconRes = leftIconRes;
    }

    /**
     * Leaves out the drawable, style, highlight flag and icon ids.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "avatar='" + avatar + '\'' +
                ", rawText='" + rawText + '\'' +
                ", translatedText='" + translatedText + '\'' +
                '}';
    }
}
