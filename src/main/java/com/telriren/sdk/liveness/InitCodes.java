package com.telriren.sdk.liveness;

import com.telriren.sdk.liveness.model.STResult;

/**
 * Meanings of the detector's init codes.
 */
public final class InitCodes {
    public static final int OK = 0;
    public static final int LICENSE_INVALID = 1030;
    public static final int LICENSE_EXPIRED = 1050;
    public static final int MODEL_FAILED = 3001;

    private InitCodes() {
    }

    public static STResult fromCode(int code) {
        switch (code) {
            case OK:
                return new STResult(code, "ok");
            case LICENSE_INVALID:
                return new STResult(code, "license invalid");
            case LICENSE_EXPIRED:
                return new STResult(code, "license expired");
            case MODEL_FAILED:
                return new STResult(code, "model load failed");
            default:
                return new STResult(code, "init failed: " + code);
        }
    }
}
