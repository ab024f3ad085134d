package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * Holds a single remind flag, false until setRemind is called.
 */
public class PrimeRemindRequest extends BaseRequest {

    @c_2(value = "remind_me")
    private boolean remind;

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
