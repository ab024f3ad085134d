package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Notice cards configured remotely.
 */
public class OperationConfig {
    @SerializedName("cards")
    private List<String> cards;

    public List<String> getCards() {
        return cards;
    }
}
