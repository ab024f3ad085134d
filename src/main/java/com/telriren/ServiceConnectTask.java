/*
 * Runnable that hands a connected service binder to the holder's BaseDataProvider, between the run
 * hooks of a monitoring library. If onServiceConnected throws, the provider's callback, when set,
 * is still dispatched with the provider. The callback therefore fires on failure as well as on
 * success.
 */
package com.telriren;

import android.content.ComponentName;
import android.os.IBinder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ServiceConnectTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final IBinder binder;
    public final ShellConnectionHolder holder;

    public ServiceConnectTask(ShellConnectionHolder shellConnectionHolder, ComponentName componentName, IBinder iBinder) {
        this.holder = shellConnectionHolder;
        this.binder = iBinder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            this.holder.provider.onServiceConnected(this.binder);
            // The end hook is called on both the success and the failure path, so each
            // preRunMethod call is paired.
            NBSRunnableInstrumentation.sufRunMethod(this);
        } catch (Throwable unused) {
            BaseDataProvider baseDataProvider = this.holder.provider;
            if (baseDataProvider.callback != null) {
                int i = BaseServiceHelper.errorCode;
                baseDataProvider.callback.dispatch(baseDataProvider);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
