package logging;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;

/**
 * Holds one logging call's data, with level and logger fixed at construction. Message, markers,
 * arguments and throwable are package-private fields that stay null until same-package code sets
 * them.
 */
public class LogEventSnapshot implements LogEvent {

    String message;
    List<Marker> markers;
    List<Object> argumentList;
    Throwable throwable;

    Logger logger;
    Level level;

    public LogEventSnapshot(Level level, Logger logger) {
        this.logger = logger;
        this.level = level;
    }

    @Override
    public Object[] getArgumentArray() {
        // Arguments are kept as a list, so a null list gives null rather than an empty array;
        // otherwise a new array is built on each call.
        if(argumentList == null) {
            return null;
        }
        return argumentList.toArray();
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public List<Marker> getMarkers() {
        return markers;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }
}
