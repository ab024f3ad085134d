package logging;

import org.slf4j.helpers.SubstituteLogger;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Marker;
import org.slf4j.event.Level;

/**
 * Mutable record of one logging call, filled field by field through setters, as QueueLogger does
 * for each call it captures. Data is read back only through the LogEvent getters and getLogger;
 * the logger name, thread name and timestamp are set here but have no getter in this class.
 */
public class MutableLogEvent implements LogEvent {
    Level level;
    List<Marker> markers;
    String loggerName;
    SubstituteLogger logger;
    String threadName;
    String message;
    Object[] argumentArray;
    long timeStamp;
    Throwable throwable;

    public void addMarker(Marker marker) {
        // A null marker is ignored. The list is created on first use with room for two, so an
        // event without markers keeps markers null.
        if(marker == null)return;
        if(markers == null) {
            markers = new ArrayList<Marker>(2);
        }
        markers.add(marker);
    }

    public SubstituteLogger getLogger() {
        return logger;
    }

    public void setArgumentArray(Object[] argumentArray) {
        this.argumentArray = argumentArray;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(SubstituteLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Object[] getArgumentArray() {
        // Returns the stored array itself, not a copy, so a caller's changes to it show up in the
        // event.
        return argumentArray;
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

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
