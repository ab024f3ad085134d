// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): the answer to an upload.
package com.networkbench.agent.impl.harvest.response;

public class HarvestResponse {
    private final Status status;

    public HarvestResponse(int statusCode) {
        this.status = new Status(statusCode);
    }

    public Status getStatus() {
        return status;
    }

    public boolean isOk() {
        return status.statusCode == 200;
    }

    public boolean hasDisableTime() {
        return false;
    }

    public long getDisableTime() {
        return 0;
    }

    @Override
    public String toString() {
        return "HarvestResponse{statusCode=" + status.statusCode + "}";
    }

    public static class Status {
        public final int statusCode;

        Status(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
