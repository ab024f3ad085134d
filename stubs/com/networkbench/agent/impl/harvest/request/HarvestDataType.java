// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): kinds of harvest upload.
package com.networkbench.agent.impl.harvest.request;

public enum HarvestDataType {
    ANR_DATA,
    CRASH_DATA
}
