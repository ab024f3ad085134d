package app.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records why a purchase failed.
 */
public final class PurchaseErrorHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(PurchaseErrorHandler.class);

    private PurchaseErrorHandler() {
    }

    public static void handle(String reason) {
        LOGGER.warn("purchase failed: {}", reason);
    }
}
