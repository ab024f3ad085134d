/*
 * Passes a decoded key and a device identifier to each handler in a private copy of the given
 * queue, draining the copy once in run between instrumentation hooks.
 */
package com.telriren;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.InvocationHandler;
import java.util.concurrent.ConcurrentLinkedQueue;

@NBSInstrumented
public final class StringBatchReportTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ConcurrentLinkedQueue<InvocationHandler> pending = new ConcurrentLinkedQueue<>();
    public final String deviceId;

    public StringBatchReportTask(ConcurrentLinkedQueue<InvocationHandler> queue, String deviceId) {
        pending.addAll(queue);
        this.deviceId = deviceId;
    }

    /**
     * Hex-decodes the literal, XORs the first byte with 85 and each later byte with the previously
     * decoded byte and 2, and returns the UTF-8 text, or an empty string if anything throws.
     */
    public static String decodeKey() {
        try {
            String hex = "3a032931110918"; int len = hex.length();
            byte[] bytes = new byte[len / 2];
            for (int i = 0; i < len; i += 2) { int idx = hex.charAt(i); bytes[i/2] = (byte)(("0123456789abcdef".indexOf(idx) << 4) | ("0123456789abcdef".indexOf(hex.charAt(i+1)))); }

            byte seed = 85; byte prev = (byte)(bytes[0] ^ seed); bytes[0] = prev;
            for (int j = 1; j < bytes.length; j++) { byte pos = bytes[j]; byte ch = (byte)(pos ^ prev ^ 2); bytes[j] = ch; prev = ch; }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        InvocationHandler handler = pending.poll();
        while (handler != null) {
            // The argument array is a String[], so a handler that stores a non-String into it gets
            // ArrayStoreException; any throwable is swallowed so the remaining handlers still run.
            try {handler.invoke(null, null, new String[]{decodeKey(), deviceId});} catch (Throwable ignored) {}
            handler = pending.poll();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
