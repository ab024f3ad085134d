/*
 * Each construction replaces the static executor with a pool of up to Integer.MAX_VALUE threads
 * that takes tasks by direct handoff; idle threads end after ten seconds.
 */
package net.jalvovia;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestExecutor {

	public static ThreadPoolExecutor executor;
	public static RequestExecutor instance;
	public Object lock = new Object();

	public RequestExecutor() {

		executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
		        10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
		executor.allowCoreThreadTimeOut(true);

	}
}
