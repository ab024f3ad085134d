/*
 * Read-only view of one captured logging call: its level, markers, message template, arguments and
 * throwable.
 */
package logging;

import java.util.List;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public interface LogEvent {
    Object[] getArgumentArray();
    Level getLevel();
    List<Marker> getMarkers();
    String getMessage();
    Throwable getThrowable();
}
