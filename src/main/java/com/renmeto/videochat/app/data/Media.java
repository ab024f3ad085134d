package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A secret media of a user. sid identifies it; id is the owner's uid, which links it to the
 * owner's SecretMedias row.
 */
public class Media {
    @SerializedName("sid")
    private String sid;
    private long id;
    @SerializedName("url")
    private String url;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
