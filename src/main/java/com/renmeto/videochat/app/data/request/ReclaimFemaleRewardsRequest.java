package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * Picks the reward by an int id, which is 0 until set.
 */
public class ReclaimFemaleRewardsRequest extends BaseRequest {

    @c_2(value = "id")
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
