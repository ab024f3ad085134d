/*
 * Carries two tokens and a login type for a migration call, together with a bundle id and app
 * version preset to literal defaults. Unlike the other requests here it does not extend
 * BaseRequest, so it declares its own token field and gets none of the inherited fields, such as
 * the token and language that other requests in this package use.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MigrationRequest {

    @SerializedName(value = "bundle_id")
    private String bundleId = "com.renmeto.videochat";

    @SerializedName(value = "app_version")
    private String appVersion = "2.61.0";

    @SerializedName(value = "token")
    private String token;

    /**
     * Stored as a bare int; the shown code gives no meaning to particular values, and it is 0
     * until setLoginType is called.
     */
    @SerializedName(value = "login_type")
    private int loginType;

    @SerializedName(value = "login_token")
    private String loginToken;

    public String getAppVersion() {
        return appVersion;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getToken() {
        return token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "MigrationRequest{" +
                "loginToken='" + loginToken + '\'' +
                ", loginType=" + loginType +
                ", token='" + token + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
