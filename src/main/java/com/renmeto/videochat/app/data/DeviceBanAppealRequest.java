package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.data.request.BaseRequest;

import oa.c_2;

/**
 * uid is a boxed Long, so it stays null until setUid is called.
 */
public class DeviceBanAppealRequest extends BaseRequest {

    @c_2("uid")
    private Long uid;
    @c_2("extra")
    private String extra;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


}
