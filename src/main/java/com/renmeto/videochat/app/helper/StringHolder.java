/*
 * Keeps one string in a lazily created shared instance; the value is null until setValue is
 * called, and each setValue replaces it.
 */
package com.renmeto.videochat.app.helper;

public class StringHolder {
    private String value;

    private static class InstanceHolder {
        private static final StringHolder INSTANCE = new StringHolder();
    }

    public static StringHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
