package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * What sending a message cost: the balance afterwards.
 */
public class SendMsgExtra {
    @SerializedName("money")
    private int money;

    public int getMoney() {
        return money;
    }
}
