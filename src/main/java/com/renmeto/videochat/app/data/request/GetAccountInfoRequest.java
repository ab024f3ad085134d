package com.renmeto.videochat.app.data.request;

import java.util.List;

import oa.c_2;

public class GetAccountInfoRequest extends BaseRequest {

    /**
     * Package-private list, kept as passed. It is null until setFields is called.
     */
    @c_2(value = "fields")
    List<String> fields;

    public void setFields(List<String> fields) {
        this.fields = fields;
    }
}
