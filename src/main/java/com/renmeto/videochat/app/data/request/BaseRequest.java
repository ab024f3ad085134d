package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Body fields that every signed-in call carries: the session token and the device language.
 */
public class BaseRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("language")
    protected String language = Locale.getDefault().getLanguage();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "BaseRequest{" +
                "token='" + token + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
