// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): the agent's entry; it starts nothing and sends nothing.
package com.networkbench.agent.impl;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class NBSAppAgent {
    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent setRedirectHost(String host) {
        return this;
    }

    public NBSAppAgent setStartOption(int option) {
        return this;
    }

    public void start(Context context) {
    }

    public static void setLogEnable(boolean enable) {
    }

    public static void setUserIdentifier(String userId) {
    }

    /** The service assigns the id; none is assigned here. */
    public static String getTingyunDeviceId() {
        return "";
    }

    public static void disableTimeUnit(TimeUnit unit, long time) {
    }
}
