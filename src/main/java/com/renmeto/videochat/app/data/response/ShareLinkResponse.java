package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Holds one share link as a String.
 */
public class ShareLinkResponse {
    @c_2("hollaween_share_link")
    private String hollaweenShareLink;


    public String getHollaweenShareLink() {
        return hollaweenShareLink;
    }

}
