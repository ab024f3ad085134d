/*
 * Reads "server_time" into a long; a missing key leaves it at 0.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ServerInfoResponse extends BaseResponse {
    @SerializedName("server_time")
    long serverTime;

    public long getServerTime() {
        return serverTime;
    }
}
