package com.renmeto.videochat.app.data;

import oa.c_2;

public class GirlSupMatchInfo {

    /**
     * Has no setter; this class never assigns superMatchToken itself.
     */
    @c_2("super_match_token")
    private String superMatchToken;

    public String getSuperMatchToken() {
        return superMatchToken;
    }
}
