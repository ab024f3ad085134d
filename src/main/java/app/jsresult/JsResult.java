package app.jsresult;

/**
 * Result of a bridge call returned to the page: code "0" is success, message tells a failure,
 * data carries the payload (often JSON).
 */
public class JsResult {
    public final String code;
    public final String message;
    public final String data;

    public JsResult(String code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
