// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): probe interval and report address (there is no report server).
package com.networkbench.agent.impl.util;

public class TimeUtil2 {
    public static long getBlockInterval() {
        return 2000;
    }

    public static String getUrl() {
        return "";
    }
}
