package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * Parameter of a message announcing a new intimacy level.
 */
public class NewIntimacyMessageParameter {
    @SerializedName("level")
    private int level;

    public int getLevel() {
        return level;
    }
}
