package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * The gem balance of another user as shown on the recent screen.
 */
public class OtherMoney {
    @SerializedName("uid")
    private long uid;
    @SerializedName("money")
    private int money;

    public long getUid() {
        return uid;
    }

    public int getMoney() {
        return money;
    }
}
