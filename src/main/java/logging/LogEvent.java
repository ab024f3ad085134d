package logging;

import java.util.List;

import org.slf4j.Marker;

/**
 * Data of one logging call. The implementations shown may return null from any getter.
 */
public interface LogEvent {
    Object[] getArgumentArray();
    LogLevel getLevel();
    List<Marker> getMarkers();
    String getMessage();
    Throwable getThrowable();
}
