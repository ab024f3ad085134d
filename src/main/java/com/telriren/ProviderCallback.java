package com.telriren;

/**
 * Receives a provider once its data is ready or its service connection has failed.
 */
public interface ProviderCallback {
    void dispatch(BaseDataProvider provider);
}
