/*
 * Online match options as parsed by Gson: a gender string and a prefer option. The static convert
 * turns them, together with an enable flag from the enclosing response, into an OnlineOption.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.resp;

import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.PreferOption;

import com.google.gson.annotations.SerializedName;

public class GetOnlineOptionsResponse {

    @SerializedName("gender")
    private String gender;

    @SerializedName("prefer_option")
    private PreferOption preferOption;

    public GetOnlineOptionsResponse() {
    }

    /**
     * The argument must be non-null, since its getters are called directly. The result is a new
     * OnlineOption each call and holds the same PreferOption reference, which may be null.
     */
    static public OnlineOption convert(GetOnlineOptionsResponse onlineOptionsResponse, boolean enablePrefer) {
        OnlineOption onlineOption = new OnlineOption();
        // A missing gender is replaced by "B". For example, JSON without "gender" gives
        // getGender() null, so "B" is set, while a present value is copied unchanged.
        onlineOption.setGender(onlineOptionsResponse.getGender() != null ? onlineOptionsResponse.getGender() : "B");
        onlineOption.setPreferOption(onlineOptionsResponse.getPreferOption());
        onlineOption.setEnablePreferOption(enablePrefer);
        return onlineOption;
    }

    public String getGender() {
        return gender;
    }

    public PreferOption getPreferOption() {
        return preferOption;
    }
}
