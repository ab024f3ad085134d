/*
 * Plain Gson model for a record that ties a conversation, room and media key to a nested User,
 * with a recording flag and its key. Unlike most types here, it does not extend BaseResponse. Each
 * field has a plain getter and setter with no logic.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.user.User;

import com.google.gson.annotations.SerializedName;

public class TalentResponse {

    @SerializedName("conv_id")
    private String convId;
    @SerializedName("accept_path")
    private String acceptPath;
    @SerializedName("session")
    private String session;
    @SerializedName("source")
    private String source;
    /**
     * status, uid and sentTime use wrapper types, so a key missing from the JSON yields null.
     * Unboxing such a getter result into a primitive then throws NullPointerException.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("uid")
    private Integer uid;
    @SerializedName("sent_time")
    private Long sentTime;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("media_key")
    private String mediaKey;
    @SerializedName("is_record")
    private Boolean isRecord;
    @SerializedName("record_key")
    private String recordKey;
    /**
     * Nested User parsed from the "user" object; null when the key is absent.
     */
    @SerializedName("user")
    private User user;

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getAcceptPath() {
        return acceptPath;
    }

    public void setAcceptPath(String acceptPath) {
        this.acceptPath = acceptPath;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Long getSentTime() {
        return sentTime;
    }

    public void setSentTime(Long sentTime) {
        this.sentTime = sentTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    /**
     * Returns the Boolean itself, which may be null, so using it directly in a condition can throw
     * NullPointerException.
     */
    public Boolean isIsRecord() {
        return isRecord;
    }

    public void setIsRecord(Boolean isRecord) {
        this.isRecord = isRecord;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
