package task;

import java.util.concurrent.Callable;

/**
 * A named background job of the ad kit for TaskExecutor; jobs of higher priority run first.
 */
public abstract class AsyncTask2 implements Callable<Object>, Comparable<AsyncTask2> {
    public final String name;
    public final int priority;

    public AsyncTask2(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public abstract Object call();

    @Override
    public int compareTo(AsyncTask2 other) {
        return Integer.compare(other.priority, priority);
    }
}
