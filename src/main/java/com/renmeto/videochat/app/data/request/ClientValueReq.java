package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class ClientValueReq extends BaseRequest {
    @c_2("key")
    ValueType key;
    @c_2("value")
    String value;

    public ValueType getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(ValueType key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Constant names use the same lowercase keys as the shumei_device_id and td_id fields in the
     * login request.
     */
    public enum ValueType {
        shumei_device_id,
        td_id,
    }
}
