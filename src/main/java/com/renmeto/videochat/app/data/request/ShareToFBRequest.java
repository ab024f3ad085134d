/*
 * Request body carrying one image URL under the JSON key user_url. The Java field is named
 * iconMini, so the getter, setter and toString use that name while the wire key differs.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ShareToFBRequest extends BaseRequest {

    @SerializedName("user_url")
    private String iconMini;

    public String getIconMini() {
        return iconMini;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    @Override
    public String toString() {
        return "ShareToFBRequest{" +
                "iconMini='" + iconMini + '\'' +
                '}';
    }
}
