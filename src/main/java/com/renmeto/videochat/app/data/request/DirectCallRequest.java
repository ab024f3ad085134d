/*
 * Request body for placing a direct call to a user. It carries the target id, a conversation scene
 * code mapped from a source name, and a pc_scene value stored as given.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class DirectCallRequest extends BaseRequest {
    @SerializedName(value = "target_uid")
    private long targetUid;

    /**
     * Stays 0 until setScene receives one of the known names.
     */
    @SerializedName(value = "conv_scene")
    private int scene;

    @SerializedName(value = "pc_scene")
    private int pcScene;

    public void setPcScene(int pcScene) {
        this.pcScene = pcScene;
    }

    // Maps the call source name to the server's conversation scene code; unknown names leave it unchanged
    public void setScene(String scene) {
        // A switch on a String calls hashCode on it, so a null name throws NullPointerException.
        // Example: setScene("recommend") stores 7, and setScene("swipe") stores 2.
        switch (scene) {
            case "swipe":
                this.scene = 2;
                break;
            case "push_accept":
                this.scene = 10;
                break;
            case "recommend":
                this.scene = 7;
                break;
            case "pc_guide":
                this.scene = 8;
                break;
            case "pc_link":
                this.scene = 11;
                break;
        }
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

}
