// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): a recorded user action.
package com.networkbench.agent.impl.useraction;

public class UserActionData {
}
