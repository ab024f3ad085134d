/*
 * Pairs a Media object from the "media" key with the integer "money" value. Both have setters, and
 * toString renders both, using Media's own string form for the first.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.Media;

import com.google.gson.annotations.SerializedName;

public class SecretMediaResponse extends BaseResponse {
    @SerializedName("media")
    private Media media;
    @SerializedName("money")
    private int money;

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "SecretMediaResponse{" +
                "media=" + media +
                ", money=" + money +
                '}';
    }
}
