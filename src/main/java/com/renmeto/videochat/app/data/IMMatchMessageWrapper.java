package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A room message of a match as sent over IM.
 */
public class IMMatchMessageWrapper {
    @SerializedName("data")
    private OldMatchMessage data;

    public OldMatchMessage getData() {
        return data;
    }
}
