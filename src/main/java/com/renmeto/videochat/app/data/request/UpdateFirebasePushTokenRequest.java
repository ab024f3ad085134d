/*
 * Wraps one push token, which is sent under the JSON key push_token next to whatever BaseRequest
 * adds.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class UpdateFirebasePushTokenRequest extends BaseRequest {

    @SerializedName("push_token")
    private String pushToken;

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * Prints the token in full, e.g. UpdateFirebasePushTokenRequest{pushToken='abc'}.
     */
    @Override
    public String toString() {
        return "UpdateFirebasePushTokenRequest{" +
                "pushToken='" + pushToken + '\'' +
                '}';
    }
}
