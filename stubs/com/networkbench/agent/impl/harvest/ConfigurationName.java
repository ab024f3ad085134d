// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): agent limits.
package com.networkbench.agent.impl.harvest;

public class ConfigurationName {
    public static final int MAX_ERROR_COUNT = 10;
}
