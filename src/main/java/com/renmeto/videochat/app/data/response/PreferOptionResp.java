/*
 * Wraps the "prefer_option" JSON object so Gson parses it into a GetAllMatchOptionsResponse; the
 * getter returns null when that key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class PreferOptionResp {
    @SerializedName("prefer_option")
    private GetAllMatchOptionsResponse allMatchOptionsResponse;

    public GetAllMatchOptionsResponse getAllMatchOptionsResponse() {
        return allMatchOptionsResponse;
    }
}
