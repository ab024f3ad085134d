// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): stored crash reports; none is stored here.
package com.networkbench.agent.impl.crash;

public class CrashData {
    public void delete(String storeKey) {
    }

    public void reportFailure() {
    }
}
