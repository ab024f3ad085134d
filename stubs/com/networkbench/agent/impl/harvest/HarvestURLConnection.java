// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): an upload channel with no server behind it: every upload answers -1 (not sent).
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.response.HarvestResponse;

public class HarvestURLConnection implements HarvestConnectionInterface {
    public HarvestURLConnection(String url, String userHeader, int timeout) {
    }

    @Override
    public HarvestResponse sendDataStr(String content, String payload) {
        return new HarvestResponse(-1);
    }
}
