package com.telriren.sdk.liveness.model;

/**
 * Outcome of a liveness step: code 0 is success, any other code an error told by message.
 */
public class STResult {
    public final int code;
    public final String message;

    public STResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
