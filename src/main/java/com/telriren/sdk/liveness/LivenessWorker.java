/*
 * Runs Attachable tasks one at a time on a dedicated HandlerThread. enqueue wraps a task in a
 * Message along with an action code, and WorkerHandler calls attach on it, passing the LD held by
 * a weak reference. handleMessage dispatches on the message object alone, not on msg.what. release
 * drops pending messages and quits the thread, and enqueue after release does nothing.
 */
package com.telriren.sdk.liveness;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

/**
 * Runs queued tasks against the detector on a background thread.
 */
public class LivenessWorker {
    private HandlerThread thread;
    private WorkerHandler handler;

    public LivenessWorker(LD detector){
        thread = new HandlerThread(String.valueOf(System.currentTimeMillis()));
        thread.start();
        handler = new WorkerHandler(thread.getLooper(), detector);
    }

    public void enqueue(int action, Attachable task) {
        if (handler != null) {
            Message message = Message.obtain(handler, action, task);
            handler.sendMessage(message);
        }
    }

    public void enqueueDefault(Attachable task) {
        enqueue(0, task);
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (thread != null) {
            thread.quit();
        }
    }

    @NBSInstrumented
    public class WorkerHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        /**
         * Holds the LD weakly, so attach may receive null once nothing else strongly references
         * it.
         */
        WeakReference listenerRef;

        WorkerHandler(Looper looper, LD detector){
            super(looper);
            listenerRef = new WeakReference<>(detector);
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (msg.obj instanceof Attachable) {
                try {
                    ((Attachable) msg.obj).attach((LD) listenerRef.get());
                } catch (Exception e) {
                    // An exception thrown by one task is printed and swallowed, so the looper
                    // keeps processing later messages.
                    e.printStackTrace();
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }


    public interface Attachable {
        void attach(LD detector);
    }
}
