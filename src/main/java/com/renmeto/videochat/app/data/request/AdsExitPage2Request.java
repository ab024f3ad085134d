/*
 * Gson request body pairing an info string with a scene string, both null until they are set and
 * sent under the keys info and scene.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AdsExitPage2Request extends BaseRequest {
    @SerializedName("info")
    private String info;
    @SerializedName("scene")
    private String scene;

    public AdsExitPage2Request() {
    }

    public String getInfo() {
        return info;
    }

    public String getScene() {
        return scene;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
