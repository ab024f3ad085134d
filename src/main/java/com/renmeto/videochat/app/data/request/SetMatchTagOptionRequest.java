package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * Holds one int tag, tagged pref_tag and 0 until set.
 */
public class SetMatchTagOptionRequest extends BaseRequest {
    @c_2(value = "pref_tag")
    private int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "SetVideoMatchOptionRequest{" +
                ", tag=" + tag +
                '}';
    }
}
