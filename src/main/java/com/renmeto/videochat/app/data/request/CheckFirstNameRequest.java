package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class CheckFirstNameRequest extends BaseRequest {
    /**
     * The only field. It stays null until setName is called.
     */
    @c_2("first_name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
