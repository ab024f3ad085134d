package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A product paid with coins, as offered in the match cost list.
 */
public class CoinsRedeemProduct {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("price")
    private int price;
    @SerializedName("is_hot")
    private int isHot;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getIsHot() {
        return isHot;
    }
}
