package com.renmeto.videochat.app.data;

/**
 * One stored piece of app information, a JSON value under a key, kept per signed-in user.
 */
public class AppInformation {
    private Long id;
    private String key;
    private String value;
    private long currentUserId;

    public AppInformation() {
    }

    public AppInformation(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public AppInformation(Long id, String key, String value, long currentUserId) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.currentUserId = currentUserId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public String toString() {
        return "AppInformation{id=" + id + ", key='" + key + "', value='" + value + "', currentUserId=" + currentUserId + '}';
    }
}
