/*
 * Request body that Gson turns into JSON, carrying a user id under uid and a free-form extra
 * string on top of whatever BaseRequest holds.
 */
package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class DeviceBanAppealRequest extends BaseRequest {

    /**
     * A boxed Long, so it can stay null when no id is set, and Gson then leaves the key out.
     */
    @SerializedName("uid")
    private Long uid;
    @SerializedName("extra")
    private String extra;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


}
