// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): hands out the agent's logger.
package com.networkbench.agent.impl.logging;

public class LoggerFactory2 {
    private static final AgentLogger LOGGER = new AgentLogger();

    public static AgentLogger getLogger() {
        return LOGGER;
    }
}
