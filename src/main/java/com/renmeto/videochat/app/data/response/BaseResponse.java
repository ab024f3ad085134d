package com.renmeto.videochat.app.data.response;

/**
 * Payload of a call whose reply carries nothing beyond the envelope's result.
 */
public class BaseResponse {

    @Override
    public String toString() {
        return "BaseResponse{}";
    }
}
