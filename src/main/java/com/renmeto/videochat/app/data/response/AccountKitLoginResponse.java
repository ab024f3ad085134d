/*
 * Login reply that bundles the app info and the current user's data, each parsed into its own
 * response type. It also carries a flag saying whether this login created a new registration.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AccountKitLoginResponse {
    @SerializedName("app_info")
    private GetAppInfoResponse getAppInfoResponse;

    @SerializedName("user")
    private GetCurrentUserV4Response getCurrentUserResponse;

    /**
     * This is a primitive boolean, so a reply without is_new_registration reads as false.
     */
    @SerializedName("is_new_registration")
    private boolean isNewRegistration;

    public GetAppInfoResponse getGetAppInfoResponse() {
        return getAppInfoResponse;
    }

    public GetCurrentUserV4Response getGetCurrentUserResponse() {
        return getCurrentUserResponse;
    }

    public boolean isNewRegistration() {
        return isNewRegistration;
    }

    @Override
    public String toString() {
        return "AccountKitLoginResponse{" +
                "getAppInfoResponse=" + getAppInfoResponse +
                ", getCurrentUserResponse=" + getCurrentUserResponse +
                ", isNewRegistration=" + isNewRegistration +
                '}';
    }
}
