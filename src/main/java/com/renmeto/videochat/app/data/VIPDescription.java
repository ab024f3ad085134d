/*
 * Gson-mapped VIP description data: a key, a general title and content, title and content pairs
 * for week, month and quarter, and a small and a full image. Each field takes the JSON key named
 * in its SerializedName. Keys absent from the JSON leave their fields null, and the getters return
 * them unchanged.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class VIPDescription {
    @SerializedName("key")
    String key;
    /**
     * Week, month and quarter each have one title and content pair. The pairs are read
     * independently, so any pair may be partly null.
     */
    @SerializedName("month_title")
    String monthTitle;
    @SerializedName("month_content")
    String monthContent;
    @SerializedName("week_title")
    String weekTitle;
    @SerializedName("week_content")
    String weekContent;
    @SerializedName("quarter_title")
    String quarterTitle;
    @SerializedName("quarter_content")
    String quarterContent;
    /**
     * image_small and image are separate keys; neither falls back to the other when missing.
     */
    @SerializedName("image_small")
    String imageSmall;
    @SerializedName("image")
    String image;
    /**
     * The unprefixed title and content form a further pair, separate from the three period pairs.
     */
    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getKey() {
        return key;
    }

    public String getMonthContent() {
        return monthContent;
    }

    public String getMonthTitle() {
        return monthTitle;
    }

    public String getQuarterContent() {
        return quarterContent;
    }

    public String getQuarterTitle() {
        return quarterTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getWeekContent() {
        return weekContent;
    }

    public String getWeekTitle() {
        return weekTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMonthContent(String monthContent) {
        this.monthContent = monthContent;
    }

    public void setMonthTitle(String monthTitle) {
        this.monthTitle = monthTitle;
    }

    public void setQuarterContent(String quarterContent) {
        this.quarterContent = quarterContent;
    }

    public void setQuarterTitle(String quarterTitle) {
        this.quarterTitle = quarterTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeekContent(String weekContent) {
        this.weekContent = weekContent;
    }

    public void setWeekTitle(String weekTitle) {
        this.weekTitle = weekTitle;
    }
}
