/*
 * Holds one share link string read from hollaween_share_link; it is null when that key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ShareLinkResponse {
    @SerializedName("hollaween_share_link")
    private String hollaweenShareLink;


    public String getHollaweenShareLink() {
        return hollaweenShareLink;
    }

}
