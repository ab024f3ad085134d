package com.telriren;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Sends the queued report strings once, using a token from the holder, a decrypted component
 * config, or ComponentLoader.fetchToken, tried in that order.
 */
@NBSInstrumented
public final class SyncTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final SdkConfigHolder holder;


    public SyncTask(SdkConfigHolder holder) {
        this.holder = holder;
    }


    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Context context = AppContext.getContext();
        String token = holder.getToken();
        // A component is loaded only when no token is held and AppConfigStore does not allow the
        // package.
        if (TextUtils.isEmpty(token) && !AppConfigStore.isAllowed(context, holder.packageName)) {
            ComponentInfo info = ComponentLoader.loadComponent(context, holder.packageName);
            if (info != null) {
                String name = info.name;
                if (!TextUtils.isEmpty(name)) {
                    ComponentLoader.cacheComponent(info);
                    token = SdkConfigHolder.decryptConfig(name, info.key);
                }
            }
        }
        // This fallback also runs when decryption produced an empty token.
        if (TextUtils.isEmpty(token)) {
            token = ComponentLoader.fetchToken(context, holder.provider.getName(), holder.packageName);
        }
        TaskQueue taskQueue = holder;
        if (taskQueue.tasks.size() > 0) {
            StringBatchReportTask task = new StringBatchReportTask(taskQueue.tasks, token);
            int reportType = ReportConfig.reportType;
            RequestExecutor.instance.executor.execute(task);
            taskQueue.tasks.clear();
            // sufRunMethod runs on both exits so it always pairs with preRunMethod.
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
