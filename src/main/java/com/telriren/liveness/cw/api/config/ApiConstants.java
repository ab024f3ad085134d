package com.telriren.liveness.cw.api.config;

/**
 * The liveness service the screens talk to. It is not served here; the setting
 * "liveness.server" points at one (by default this machine).
 */
public final class ApiConstants {
    public static final String BASE_URL = System.getProperty("liveness.server", "http://127.0.0.1:9/");

    private ApiConstants() {
    }
}
