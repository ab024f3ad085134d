package logging;

import org.slf4j.helpers.SubstituteLogger;
import org.slf4j.helpers.LegacyAbstractLogger;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

/**
 * An SLF4J logger that records calls instead of writing them. Every level reports enabled, so the
 * LegacyAbstractLogger base forwards each call to handleNormalizedLoggingCall, which builds a
 * MutableLogEvent and appends it to the queue given at construction. The name is copied once from
 * the wrapped SubstituteLogger, and each event keeps a reference to that logger.
 */
public class QueueLogger extends LegacyAbstractLogger {

    SubstituteLogger logger;
    String name;

    Queue<MutableLogEvent> queue;

    public QueueLogger(SubstituteLogger logger, Queue<MutableLogEvent> queue) {
        this.logger = logger;
        // A null logger fails here with NullPointerException, because getName is called at
        // construction.
        this.name = logger.getName();
        this.queue = queue;
    }

    // Each call is stored as an event on the queue instead of being written out.
    @Override
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String message, Object[] argArray, Throwable throwable) {
        MutableLogEvent mutableLogEvent = new MutableLogEvent();
        // Timestamp and thread name are taken on the calling thread, so they record when and where
        // the call was made, not when the queue is drained.
        mutableLogEvent.setTimeStamp(System.currentTimeMillis());
        mutableLogEvent.setLevel(level);
        mutableLogEvent.setLogger(logger);
        mutableLogEvent.setLoggerName(name);
        if(marker != null) {
            mutableLogEvent.addMarker(marker);
        }
        mutableLogEvent.setMessage(message);
        mutableLogEvent.setThreadName(Thread.currentThread().getName());
        mutableLogEvent.setArgumentArray(argArray);
        mutableLogEvent.setThrowable(throwable);

        // Whether concurrent callers can share this queue depends on the Queue implementation
        // passed in.
        queue.add(mutableLogEvent);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }
}
