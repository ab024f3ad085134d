package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * userId is tagged evaluated_user_id. opinion is an int with no range set here.
 */
public class ReportPrivateCallRequest extends BaseRequest {
    @c_2(value = "evaluated_user_id")
    private long userId;

    @c_2(value = "opinion")
    private int opinion;

    public void setOpinion(int opinion) {
        this.opinion = opinion;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
