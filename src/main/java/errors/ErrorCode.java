package errors;

/**
 * Errors the ad kit logs about its own setup.
 */
public enum ErrorCode {
    INIT_MISS("AkSDK is not initialized, call AkSDK.initialize first"),
    INIT_ONLY_ONCE("AkSDK.initialize may be called only once");

    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
