// Stand-in for Google UMP consent (com.google.android.ump, an ad-consent service not rebuilt): why a consent step failed.
package com.google.android.ump;

public class FormError {
    public static final int INTERNAL_ERROR = 1;

    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /** What every consent step here answers: the consent service can't be reached. */
    static FormError unavailable() {
        return new FormError(INTERNAL_ERROR, "the consent service is a stand-in");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
