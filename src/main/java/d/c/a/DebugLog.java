package d.c.a;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Debug print helper: writes a value to the debug log.
 */
public final class DebugLog {

    private static final Logger LOGGER = LoggerFactory.getLogger(DebugLog.class);

    private DebugLog() {
    }

    public static void print(Object value) {
        LOGGER.debug(String.valueOf(value));
    }
}
