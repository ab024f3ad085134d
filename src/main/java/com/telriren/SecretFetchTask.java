/*
 * Runnable that asks the native HelperJNI bridge for a value with request code 70 and stores it in
 * slot 3 of a caller-supplied array, between the run hooks of a monitoring library. The array must
 * have at least four elements. The slot gets null when the native call returns null or throws.
 */
package com.telriren;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.android.shell.common.HelperJNI;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

@NBSInstrumented
public final class SecretFetchTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String[] values;

    public SecretFetchTask(String[] strArr, Context context) {
        this.values = strArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        String[] strArr = this.values;
        ReentrantLock reentrantLock = new ReentrantLock();
        String str = null;
        try {
            if (reentrantLock.tryLock(500L, TimeUnit.MILLISECONDS)) {
                // A non-null result is cast to String; a result of another type throws
                // ClassCastException, which the empty catch swallows, leaving str null.
                Object result = HelperJNI.P₣PP₣P₣₣₱P₣₣P₣(70, null);
                if (result != null) {
                    str = (String) result;
                }
            }
        } catch (Throwable unused) {
        }
        reentrantLock.unlock();
        // Written on every run, so any earlier value in this slot is overwritten even when nothing
        // was fetched.
        strArr[3] = str;
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
