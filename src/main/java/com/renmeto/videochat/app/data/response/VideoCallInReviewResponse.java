/*
 * Plain Gson model of a reply with a key, a url and a numeric m_id. Unlike the other response
 * classes with a server status here, it does not extend BaseResponse.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class VideoCallInReviewResponse {
    @SerializedName(value = "key")
    private String key;

    @SerializedName(value = "url")
    private String url;

    /**
     * Kept as a long. It stays 0 when m_id is absent.
     */
    @SerializedName(value = "m_id")
    private long mId;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public long getmId() {
        return mId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }
}
