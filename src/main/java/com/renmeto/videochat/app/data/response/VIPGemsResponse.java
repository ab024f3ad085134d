package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

public class VIPGemsResponse extends BaseResponse {
    @c_2("canReclaimed")
    boolean canReclaimed;
    /**
     * This is an Integer, so it may be null, and unboxing it into an int would then throw.
     */
    @c_2("amount")
    Integer amout;
    @c_2("reclaimed")
    boolean reclaimed;

    public boolean canReclaimed() {
        return canReclaimed;
    }

    public Integer getAmout() {
        return amout;
    }

    public boolean isReclaimed() {
        return reclaimed;
    }
}
