/*
 * Keeps one shared list of pending async-action traces: callers add traces, push timing updates
 * into all of them, and flush and drop the expired ones. Each addition is filtered on the calling
 * thread for duplicates and overflow, then appended by a TaskExecutor task that enforces a size
 * cap. The list is copy-on-write, so updateTraces and flushExpired iterate a snapshot while
 * additions continue.
 */
package com.networkbench.agent.impl.asyncaction.tracestore;

import androidx.annotation.VisibleForTesting;

import com.networkbench.agent.impl.data.page.PageTraceData;
import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.util.Logger;
import com.networkbench.agent.impl.util.SafeRunnable;
import com.networkbench.agent.impl.util.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 异步事件追踪数据存储类
 */
public class TraceDataStore {

    private static final String TAG = "TraceDataStore";

    /**
     * Shared store for callers; the protected constructor below lets tests or subclasses build
     * separate ones.
     */
    public static final TraceDataStore instance = new TraceDataStore();

    @VisibleForTesting
    public List<TraceData> getTraces() {
        return traces;
    }

    protected List<TraceData> traces = new CopyOnWriteArrayList<>();

    public void addTrace(final TraceData trace) {
        // The duplicate test uses TraceData equality, so a trace equal to one already stored is
        // skipped.
        if (traces.contains(trace)) {
            Logger.warning(TAG, "datas contains object ,skip");
            return;
        }

        if (trace.isOverflowed()) {
            Logger.warning(TAG, "tracedata is over flow max duration, hasCode is:" + trace.hashCode());
            return;
        }

        // The append happens later on the executor, so the trace may not be in getTraces() right
        // after this returns.
        TaskExecutor.getInstance().execute(new SafeRunnable() {
            @Override
            public void tryCatchRun() {
                // The cap is checked at append time: once ConfigurationName.MAX_ERROR_COUNT
                // entries are stored, further traces are dropped until flushExpired removes some.
                if (traces.size() >= ConfigurationName.MAX_ERROR_COUNT) {
                    Logger.warning(TAG, "datas size is over flow max size, skip");
                    return;
                }
                traces.add(trace);
            }
        });
    }

    /**
     * 更新数据
     */
    public void updateTraces(long time, String enterStack, boolean isCustomEndTag) {
        for (TraceData data : traces) {
            data.update(time, enterStack, isCustomEndTag);
        }
    }

    @VisibleForTesting
    protected TraceDataStore() {

    }

    /**
     * 刷新过期数据
     */
    public void flushExpired() {
        // Expired traces are collected first and removed in one removeAll at the end, after the
        // flush pass.
        List<TraceData> removes = new ArrayList<>();
        for (TraceData data : traces) {
            if (data.isExpired()) {
                removes.add(data);
            }
        }

        for (TraceData traceData : removes) {
            if (traceData instanceof PageTraceData) {
                if (((PageTraceData) traceData).hasCustomEndTag()) {
                    Logger.warning(TAG, "page data has custom end tag, but timeout, drop data hashcode is:" + traceData.hashCode());
                    // Skipped here but still in removes, so this expired page trace is removed
                    // without being flushed.
                    continue;
                }
            }

            traceData.flush();
        }

        traces.removeAll(removes);
    }
}
