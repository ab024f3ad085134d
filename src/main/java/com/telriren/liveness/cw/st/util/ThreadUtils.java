/*
 * Static helpers that post Runnables either to the main looper or to one shared background
 * HandlerThread. The background thread starts in the static initializer when the class first
 * loads, and nothing here quits it. As a result, postToBackground tasks run one at a time, in
 * posting order, on that single thread.
 */
package com.telriren.liveness.cw.st.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;

public class ThreadUtils {
    private static final String threadName = decode("");
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final HandlerThread handlerThread = new HandlerThread(threadName);
    private static final Handler backgroundHandler;

    static {
        handlerThread.start();
        // getLooper waits until the started thread has its looper, so the handler is ready before
        // any post.
        backgroundHandler = new Handler(handlerThread.getLooper());
    }


    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Base64-decodes value and XORs it with a repeating key to produce the background thread's
     * name. Any exception returns null.
     */
    private static String decode(String value) {
        try {
            byte[] esrcBytes = Base64.decode(value, Base64.DEFAULT);
            byte[] ksrcBytes = "".getBytes();
            byte[] ktargetBytes = new byte[ksrcBytes.length];
            int count = 0;
            for (int i = 0; i < esrcBytes.length; i++) {
                count = i % ksrcBytes.length;
                ktargetBytes[count] = ksrcBytes[i % ksrcBytes.length];
                esrcBytes[i] ^= ktargetBytes[count];
            }
            return new String(esrcBytes, "");
        } catch (Exception e) {
        }
        return null;
    }

    public static void postToBackground(Runnable runnable) {
        backgroundHandler.post(runnable);
    }
}
