// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): an upload channel.
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.response.HarvestResponse;

public interface HarvestConnectionInterface {
    HarvestResponse sendDataStr(String content, String payload);
}
