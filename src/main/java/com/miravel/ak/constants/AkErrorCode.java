package com.miravel.ak.constants;

/**
 * Errors reported to the mediation adapters.
 */
public enum AkErrorCode {
    BANNER_CONTEXT_ERROR(30001, "banner needs an Activity context"),
    BANNER_RENDER_ERROR(30002, "banner render failed");

    private final int errorCode;
    private final String errorMsg;

    AkErrorCode(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
