package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.user.User;

import oa.c_2;

/**
 * This does not extend BaseResponse. status, uid, sentTime and isRecord are boxed types that stay
 * null when unset, so unboxing them, for example in if (isIsRecord()), then throws
 * NullPointerException. The String and User fields are null until assigned.
 */
public class TalentResponse {

    @c_2("conv_id")
    private String convId;
    @c_2("accept_path")
    private String acceptPath;
    @c_2("session")
    private String session;
    @c_2("source")
    private String source;
    @c_2("status")
    private Integer status;
    @c_2("uid")
    private Integer uid;
    @c_2("sent_time")
    private Long sentTime;
    @c_2("room_id")
    private String roomId;
    @c_2("media_key")
    private String mediaKey;
    @c_2("is_record")
    private Boolean isRecord;
    @c_2("record_key")
    private String recordKey;
    @c_2("user")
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
