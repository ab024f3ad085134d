/*
 * Sends the caller's timezone as a float under timezone, so fractional values are allowed,
 * alongside the BaseRequest fields.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class VIPGemsRequest extends BaseRequest {

    @SerializedName("timezone")
    float timezone;

    public float getTimezone() {
        return timezone;
    }

    public void setTimezone(float timezone) {
        this.timezone = timezone;
    }
}
