/*
 * Lazily creates a single shared holder that owns an EventBus and registers one background thread
 * pool in the bus's executors map under the key "executor_background_lib". getInstance uses
 * double-checked locking, and the constructor builds the bus and then calls initExecutor. The pool
 * has zero core threads, an unbounded maximum and a SynchronousQueue, so tasks are handed to
 * threads rather than held in a queue. Any Throwable during setup is caught with no handling.
 */
package executor;

import registry.EventBus;
import threads.ApiManager;
import threads.BackgroundThreadPool;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {
    /**
     * volatile is what lets the unlocked read in getInstance see a fully constructed object.
     */
    public static volatile BackgroundExecutor instance;

    public EventBus eventBus;

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {//静态全局锁
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    public BackgroundExecutor() {
        eventBus = new EventBus();
        initExecutor();
    }

    public final void initExecutor() {
        try {
            ApiManager apiManager = new ApiManager();

            //线程池任务阻塞队列  SynchronousQueue不缓存任务
            SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
            // Locking on EventBus.class means concurrent initExecutor calls cannot both pass the
            // key check.
            synchronized (EventBus.class) {
                //已注册过则不再创建
                if (eventBus.executors.containsKey("executor_background_lib")) {
                    return;
                }
                /**
                 * 主要参数：
                 * corePoolSize 最小保持的线程池数量
                 * maximumPoolSize 最大线程池数量
                 * keepAliveTime 当前线程数大于 corePoolSize 时，如果某线程空闲时间超过 keepAliveTime，线程将被终止。
                 * unit keepAliveTime 的单位 毫秒
                 * workQueue 线程池里的任务队列，这里只有不缓存的 SynchronousQueue
                 */
                ThreadPoolExecutor threadPoolExecutor
                        = new BackgroundThreadPool(0, Integer.MAX_VALUE,
                        60000L, TimeUnit.MILLISECONDS,
                        workQueue, apiManager);

                threadPoolExecutor.allowCoreThreadTimeOut(true);
                eventBus.executors.put("executor_background_lib", threadPoolExecutor);
            }
        } catch (Throwable e) {
        }
    }

}
