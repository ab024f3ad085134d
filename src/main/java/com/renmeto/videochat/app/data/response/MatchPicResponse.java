/*
 * Holds three lists of image strings, mapped by Gson from the keys "boys_img", "girls_img" and
 * "both_img". Each getter returns the stored list itself, or null when the key is absent.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MatchPicResponse {

    @SerializedName("boys_img")
    private List<String> boysList;
    @SerializedName("girls_img")
    private List<String> girlsList;
    @SerializedName("both_img")
    private List<String> bothList;

    public List<String> getBothList() {
        return bothList;
    }

    public List<String> getBoysList() {
        return boysList;
    }

    public List<String> getGirlsList() {
        return girlsList;
    }

    public void setBothList(List<String> bothList) {
        this.bothList = bothList;
    }

    public void setBoysList(List<String> boysList) {
        this.boysList = boysList;
    }

    public void setGirlsList(List<String> girlsList) {
        this.girlsList = girlsList;
    }
}
