package executor;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.miravel.ak.log.AkLogger;

import task.AsyncTask2;

/**
 * Runs the ad kit's background jobs on a small pool, higher priority first.
 */
public final class TaskExecutor {
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    static {
        POOL.allowCoreThreadTimeOut(true);
    }

    private TaskExecutor() {
    }

    public static void execute(AsyncTask2 task) {
        POOL.execute(new Job(task));
    }

    private static final class Job implements Runnable, Comparable<Job> {
        private final AsyncTask2 task;

        Job(AsyncTask2 task) {
            this.task = task;
        }

        @Override
        public void run() {
            Thread.currentThread().setName(task.name);
            try {
                task.call();
            } catch (Throwable t) {
                AkLogger.error("task " + task.name + " failed", t);
            }
        }

        @Override
        public int compareTo(Job other) {
            return task.compareTo(other.task);
        }
    }
}
