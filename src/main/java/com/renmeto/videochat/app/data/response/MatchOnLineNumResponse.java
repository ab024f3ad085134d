package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * Online user counts split into boys, girls and both. This is not a BaseResponse.
 */
public class MatchOnLineNumResponse {

    @c_2("both")
    private int both;
    @c_2("boys")
    private int boys;
    @c_2("girls")
    private int girls;

    public int getBoth() {
        return both;
    }

    public void setBoth(int both) {
        this.both = both;
    }

    public int getBoys() {
        return boys;
    }

    public void setBoys(int boys) {
        this.boys = boys;
    }

    public int getGirls() {
        return girls;
    }

    public void setGirls(int girls) {
        this.girls = girls;
    }
}
