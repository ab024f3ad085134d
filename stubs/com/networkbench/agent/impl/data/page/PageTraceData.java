// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): a page-load trace.
package com.networkbench.agent.impl.data.page;

import com.networkbench.agent.impl.asyncaction.tracestore.TraceData;

public abstract class PageTraceData extends TraceData {
    public abstract boolean hasCustomEndTag();
}
