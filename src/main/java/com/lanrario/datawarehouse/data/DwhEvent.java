package com.lanrario.datawarehouse.data;

/**
 * One analytics event waiting in the DWH_EVENT table to be sent. at is the server-aligned time,
 * localAt the device time, storeTimeOffset their difference when stored; attributes and
 * commonProperty are JSON objects.
 */
public class DwhEvent {
    private Long id;
    private String auth;
    private long at;
    private String eventName;
    private String attributes;
    private String commonProperty;
    private String sessionId;
    private int loopId;
    private long localAt;
    private long storeTimeOffset;

    public DwhEvent() {
    }

    public DwhEvent(Long id, String auth, long at, String eventName, String attributes, String commonProperty,
                    String sessionId, int loopId, long localAt, long storeTimeOffset) {
        this.id = id;
        this.auth = auth;
        this.at = at;
        this.eventName = eventName;
        this.attributes = attributes;
        this.commonProperty = commonProperty;
        this.sessionId = sessionId;
        this.loopId = loopId;
        this.localAt = localAt;
        this.storeTimeOffset = storeTimeOffset;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public long getAt() {
        return at;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getCommonProperty() {
        return commonProperty;
    }

    public void setCommonProperty(String commonProperty) {
        this.commonProperty = commonProperty;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getLoopId() {
        return loopId;
    }

    public void setLoopId(int loopId) {
        this.loopId = loopId;
    }

    public long getLocalAt() {
        return localAt;
    }

    public void setLocalAt(long localAt) {
        this.localAt = localAt;
    }

    public long getStoreTimeOffset() {
        return storeTimeOffset;
    }

    public void setStoreTimeOffset(long storeTimeOffset) {
        this.storeTimeOffset = storeTimeOffset;
    }
}
