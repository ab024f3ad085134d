/*
 * Delivers one set of device and app details to a batch of reflective handlers when run on a
 * thread. The constructor copies the given queue into its own pending queue, and run drains that
 * copy. For each handler, run calls invoke with a freshly decoded key followed by the seven fields
 * in a fixed order, all between instrumentation hooks.
 */
package com.telriren;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.InvocationHandler;
import java.util.concurrent.ConcurrentLinkedQueue;

@NBSInstrumented
public final class BatchReportTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Private snapshot of the handlers; handlers added to the caller's queue after construction
     * are not run by this task.
     */
    public final ConcurrentLinkedQueue<InvocationHandler> pending = new ConcurrentLinkedQueue<>();

    public final String deviceId;
    public final String appVersion;
    public final String packageName;
    public final int platformCode;
    public final String sdkVersion;
    public final int buildVersion;
    public final String userAgent;

    public BatchReportTask(ConcurrentLinkedQueue<InvocationHandler> queue, String deviceId,
                String appVersion, String packageName, int platformCode,
                String sdkVersion, int buildVersion, String userAgent) {
        pending.addAll(queue);
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.packageName = packageName;
        this.platformCode = platformCode;
        this.buildVersion = buildVersion;
        this.userAgent = userAgent;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Turns the hex literal into bytes, XORs the first byte with 7, then XORs each later byte with
     * the previously decoded byte and 32, and reads the result as UTF-8; any exception yields an
     * empty string.
     */
    public static String decodeKey() {
        try {
            String hex = "68211c1736263938"; int len = hex.length();
            byte[] bytes = new byte[len / 2];
            for (int i = 0; i < len; i += 2) { int idx = hex.charAt(i); bytes[i/2] = (byte)(("0123456789abcdef".indexOf(idx) << 4) | ("0123456789abcdef".indexOf(hex.charAt(i+1)))); }

            byte seed = 7; byte prev = (byte)(bytes[0] ^ seed); bytes[0] = prev;
            for (int j = 1; j < bytes.length; j++) { byte pos = bytes[j]; byte ch = (byte)(pos ^ prev ^ 32); bytes[j] = ch; prev = ch; }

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
        // Each handler is removed as it is polled, so a second run does nothing; a throwing
        // handler is skipped and the rest still run.
        while (handler != null) {
            try {
                handler.invoke(null, null, new Object[]{decodeKey(), deviceId,
                        appVersion, packageName,
                        platformCode, sdkVersion,
                        buildVersion, userAgent});
            } catch (Throwable ignored) {
            }
            handler = pending.poll();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
