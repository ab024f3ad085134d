// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): builds the query part of an upload.
package com.networkbench.agent.impl.harvest.request;

public class HarvestPayloadBuilder {
    public static String build(HarvestDataType type, String tag, String appKey) {
        return "type=" + type.name() + "&tag=" + tag + "&key=" + appKey;
    }
}
