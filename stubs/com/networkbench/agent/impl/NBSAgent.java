// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): device facts the agent reports.
package com.networkbench.agent.impl;

public class NBSAgent {
    private static final DeviceInformation DEVICE = new DeviceInformation();

    public static DeviceInformation getDeviceInformation() {
        return DEVICE;
    }

    public static class DeviceInformation {
        /** The header value the agent sends with a report; there is no report here. */
        public String initUserHeaderValue() {
            return "";
        }
    }
}
