package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * An action handed to the game page of a game match.
 */
public class GameMatchToJSMode {
    @SerializedName("action")
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
