package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * hasMatched is true when this like produced a match.
 */
public class NearbyLikeResponse extends BaseResponse {
    @c_2("has_matched")
    private boolean hasMatched;

    public boolean hasMatched() {
        return hasMatched;
    }
}
