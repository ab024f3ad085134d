package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One section of the "what's new" dialog.
 */
public class SectionEntity {
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    private String imageFilePath;

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }
}
