package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class GetPreMatchShootRequest extends BaseRequest {

    /**
     * Fixed at "jpeg". There is no setter to change it.
     */
    @c_2(value = "extension")
    private String extension = "jpeg";

}
