/*
 * Gson target for the token stored under super_match_token; it stays null when that key is absent.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class GirlSupMatchInfo {

    @SerializedName("super_match_token")
    private String superMatchToken;

    public String getSuperMatchToken() {
        return superMatchToken;
    }
}
