package com.telriren.sdk.liveness;

/**
 * Hands the server's answer to an upload back to the detector.
 */
public interface OnlineCallback {
    void call(byte[] data);
}
