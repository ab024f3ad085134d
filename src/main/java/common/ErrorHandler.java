package common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records a failure of the verification screen before it closes.
 */
public final class ErrorHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(ErrorHandler.class);

    private ErrorHandler() {
    }

    public static void onError() {
        LOGGER.warn("verification failed");
    }
}
