package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class DeepLinkRecommendRequest extends BaseRequest {
    @c_2(value = "tags")
    String[] tags;

    /**
     * Takes the whole array despite the singular name, and keeps the caller's array reference.
     */
    public void setTag(String[] tags) {
        this.tags = tags;
    }
}
