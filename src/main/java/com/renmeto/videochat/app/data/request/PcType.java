package com.renmeto.videochat.app.data.request;

/**
 * A private-call request that names the kind of call it belongs to.
 */
public interface PcType {
    void setPcType(int pcType);
}
