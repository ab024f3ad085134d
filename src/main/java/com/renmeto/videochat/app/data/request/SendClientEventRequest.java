package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * attributes is a single String, so callers must encode any structured attributes into it first.
 */
public class SendClientEventRequest extends BaseRequest {

    @c_2(value = "name")
    private String eventName;

    @c_2(value = "attributes")
    private String attributes;

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
