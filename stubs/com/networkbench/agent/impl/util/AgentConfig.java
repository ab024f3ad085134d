// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): the agent's settings: frame-rate probing is off and there is no app key.
package com.networkbench.agent.impl.util;

public class AgentConfig {
    /** 0 while frames are watched for blocks. */
    public static int frameState = 1;
    private static final AgentConfig INSTANCE = new AgentConfig();

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public boolean isFrameRateEnabled() {
        return false;
    }

    public String getAppKey() {
        return "";
    }

    public int getTimeout() {
        return 10000;
    }
}
