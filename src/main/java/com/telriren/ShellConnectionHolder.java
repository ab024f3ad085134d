package com.telriren;

/**
 * Holds the service provider a connection belongs to.
 */
public final class ShellConnectionHolder {
    public final BaseServiceHelper provider;

    public ShellConnectionHolder(BaseServiceHelper provider) {
        this.provider = provider;
    }
}
