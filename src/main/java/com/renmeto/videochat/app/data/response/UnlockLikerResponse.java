package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Its setters let the unlock state and balance be updated locally after a purchase.
 */
public class UnlockLikerResponse extends BaseResponse {
    @c_2("unlocked")
    private boolean unlocked;
    @c_2("unlock_like_profile")
    private int likeMeCoin;
    @c_2("money")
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
