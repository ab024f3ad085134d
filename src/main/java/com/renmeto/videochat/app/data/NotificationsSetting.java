/*
 * Carries one notification toggle that Gson fills from the JSON names index, title and value.
 * getKey turns index into one of the three public int constants, and getState turns value into a
 * boolean for callers.
 */
package com.renmeto.videochat.app.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NotificationsSetting {
    @SerializedName("index")
    String index;
    @SerializedName("title")
    String tittle;
    @SerializedName("value")
    String value;
    // keys returned by getKey(); -1 means an unknown index
    public static final int key_normal_chat_setting = 1;
    public static final int key_greetings_setting = 2;
    public static final int key_new_matches_setting = 3;

    public String getIndex() {
        return index;
    }

    /**
     * Any index outside the three cases leaves k at -1. index must be non-null, because a switch
     * on a null String throws NullPointerException.
     */
    public int getKey() {
        int k = -1;
        switch (index) {
            case "normal_chat_setting":
                k = key_normal_chat_setting;
                break;
            case "greetings_setting":
                k = key_greetings_setting;
                break;
            case "new_matches_setting":
                k = key_new_matches_setting;
                break;
        }
        return k;
    }

    /**
     * Only the exact string "true" counts; "TRUE", "1", an empty string or null all give false.
     */
    public boolean getState() {
        if (!TextUtils.isEmpty(value) && value.equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    public String getTittle() {
        return tittle;
    }

    public String getValue() {
        return value;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
