// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): the uploader; there is no server, so nothing is uploaded.
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.useraction.UserActionData;

public class Harvest {
    private static final Harvest INSTANCE = new Harvest();
    private final Harvester harvester = new Harvester();

    public static Harvest getInstance() {
        return INSTANCE;
    }

    public Harvester getHarvester() {
        return harvester;
    }

    public static class Harvester {
        public void sendForgeUserActionItemHttp(String userActionId, UserActionData data) {
        }
    }
}
