package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * The cursor string is sent exactly as given and is null when never set.
 */
public class LoadGoddessRequest extends BaseRequest {

    @c_2(value = "cursor")
    String cursor;

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
