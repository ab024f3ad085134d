package common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.config.LogoutEvent;

/**
 * Records a failure of the verification screen before it closes and tells the code page, which
 * shows its "code is not right" message on a {@link LogoutEvent}.
 */
public final class ErrorHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(ErrorHandler.class);

    private ErrorHandler() {
    }

    public static void onError() {
        LOGGER.warn("verification failed");
        LogoutEvent.post();
    }
}
