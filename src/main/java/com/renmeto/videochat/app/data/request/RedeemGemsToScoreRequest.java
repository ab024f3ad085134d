package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * The field is named name but tagged product_name.
 */
public class RedeemGemsToScoreRequest extends BaseRequest {

    @c_2(value = "product_name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
