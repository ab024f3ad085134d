package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * The mode string is sent as given, null until set.
 */
public class SetNewMatchModeRequest extends BaseRequest {

    @c_2(value = "mode")
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }
}
