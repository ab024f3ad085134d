/*
 * Reports whether a liker profile was unlocked, the unlock_like_profile cost (kept as likeMeCoin),
 * and the money balance. Setters for money and unlocked let code adjust the result after parsing.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class UnlockLikerResponse extends BaseResponse {
    @SerializedName("unlocked")
    private boolean unlocked;
    @SerializedName("unlock_like_profile")
    private int likeMeCoin;
    @SerializedName("money")
    private int money;


    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
