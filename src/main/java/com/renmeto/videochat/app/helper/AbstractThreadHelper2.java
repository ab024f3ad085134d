/*
 * Gives a subclass a dedicated background thread with its own Looper, plus a blocking handshake
 * for waiting on one asynchronous result at a time. run() sets the looper under the thread's
 * monitor and notifies so getLooper() returns, applies the priority, calls the
 * ensureInitializeReadyLock() hook and then enters Looper.loop(); messages sent before the hook
 * finishes stay held in the queue.
 */
package com.renmeto.videochat.app.helper;

import android.os.Handler;
import android.os.Looper;

import com.renmeto.videochat.app.util.ActivityNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractThreadHelper2 extends Thread {
    private static final Logger logger = LoggerFactory.getLogger(AbstractThreadHelper2.class);

    /**
     * Set true when run() starts; stopThread() only clears it and leaves the looper running.
     */
    private volatile boolean mIsRunning = false;
    private volatile boolean mIsWaiting = false;
    private Looper mLooper;
    private volatile Object mLock = new Object();
    private int ThreadHelperPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;


    // to ensure the object is ready for use such as the field is assigned right now.
    protected abstract void ensureInitializeReadyLock();


    /**
     * Waits on this thread object's monitor until run() assigns the looper, ignoring interrupts.
     */
    protected Looper getLooper() {
        synchronized (this){
            while (mLooper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // Ignore
                }
            }

            return mLooper;
        }
    }

    protected boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void run() {
        logger.debug("start to run");
        mIsRunning = true;
        Looper.prepare();

        synchronized (this){
            mLooper = Looper.myLooper();
            notifyAll();
        }
        //set the thread helper priority
        android.os.Process.setThreadPriority(ThreadHelperPriority);
        ensureInitializeReadyLock();
        Looper.loop();
    }

    protected void runOnUiThread(Runnable runnable) {
        ActivityNavigator.runOnMainThread(runnable);
    }

    protected void safeNotify() {
        synchronized (mLock){
            if (mIsWaiting) {
                mIsWaiting = false;
                mLock.notify();
            }
        }
    }

    /**
     * Must come before the asynchronous call it guards, so a result arriving before safeWait()
     * still clears the flag and lets safeWait() return immediately.
     */
    protected void safePrepare() {
        synchronized (mLock){
            mIsWaiting = true;
        }
    }

    protected void safeWait() {
        synchronized(mLock){
            while (mIsWaiting) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    logger.warn("interrupted excetion when waiting" , e);
                }
            }
        }
    }

    /**
     * Only takes effect if set before run() reads it.
     */
    public void setThreadHelperPriority(int mode){
        ThreadHelperPriority = mode;
    }

    public abstract static class AbstractThreadHandler extends Handler {

        protected AbstractThreadHelper2 mHelper;

        public AbstractThreadHandler(Looper looper, AbstractThreadHelper2 helper) {
            super(looper);
            mHelper = helper;
        }

        public void release() {
            mHelper = null;
        }
    }

    protected void stopThread(){
        mIsRunning = false;
    }

}
