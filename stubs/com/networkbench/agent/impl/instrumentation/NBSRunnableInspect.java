// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): the tag an instrumented Runnable carries.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
}
