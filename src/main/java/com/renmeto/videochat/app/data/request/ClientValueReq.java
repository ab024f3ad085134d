/*
 * Gson body sending one key and value pair, with the key limited to the ValueType constants. Gson
 * writes an enum by its constant name, so the key goes out as shumei_device_id or td_id.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ClientValueReq extends BaseRequest {
    @SerializedName("key")
    ValueType key;
    @SerializedName("value")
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

    public enum ValueType {
        shumei_device_id,
        td_id,
    }
}
