/*
 * Holds a share URL and an icon URL, read from facebook_share_url and share_icon_url. It does not
 * extend BaseResponse. Its setters let code build or adjust one without parsing, and toString
 * prints the icon URL first.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ShareToFBResponse {
    @SerializedName("facebook_share_url")
    private String facebookShareUrl;
    @SerializedName("share_icon_url")
    private String shareIconUrl;

    public String getFacebookShareUrl() {
        return facebookShareUrl;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setFacebookShareUrl(String facebookShareUrl) {
        this.facebookShareUrl = facebookShareUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    @Override
    public String toString() {
        return "ShareToFBResponse{" +
                "shareIconUrl='" + shareIconUrl + '\'' +
                ", facebookShareUrl='" + facebookShareUrl + '\'' +
                '}';
    }
}
