// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): whether the agent is collecting; it never is.
package com.networkbench.agent.impl.data.type;

public class CollectionStatus {
    public static final CollectionStatus instance = new CollectionStatus();

    public boolean isCollecting() {
        return false;
    }
}
