package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A game that can be played in a match.
 */
public class GameMode {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
