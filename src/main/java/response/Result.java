package response;

/**
 * Outcome of converting one HTTP response: a status from ResultStatus, an error code and message
 * on failure, the converted data on success.
 */
public class Result<T> {
    public int status;
    public int code;
    public String message;
    public T data;

    public static final class ResultStatus {
        public static final int RESULT_OK = 0;
        public static final int RESULT_ERROR = 1;

        private ResultStatus() {
        }
    }
}
