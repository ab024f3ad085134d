/*
 * Request body reporting a client event by name, with its attributes as a single string under
 * "attributes".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendClientEventRequest extends BaseRequest {

    @SerializedName(value = "name")
    private String eventName;

    /**
     * Plain string, so any structured attributes have to be encoded by the caller before
     * setAttributes.
     */
    @SerializedName(value = "attributes")
    private String attributes;

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
