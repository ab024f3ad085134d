// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): kinds of report data.
package com.networkbench.agent.impl.datatype;

public enum DataType {
    ANR_DATA,
    CRASH_DATA
}
