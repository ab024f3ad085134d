package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * Unlike the other responses here, this one does not extend BaseResponse.
 */
public class VideoCallInReviewResponse {
    @c_2(value = "key")
    private String key;

    @c_2(value = "url")
    private String url;

    /**
     * Held as a long, unlike the int ids elsewhere in this package.
     */
    @c_2(value = "m_id")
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
