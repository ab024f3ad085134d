package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class CommonReportRequest extends BaseRequest {

    @c_2("target_uid")
    private long targetUid;

    @c_2("reason")
    private int reason;

    @c_2("scene")
    private int scene;

    @c_2("room_id")
    private String roomId;

    /**
     * Stays 0, like app id, when the caller does not set it.
     */
    @c_2("target_union_uid")
    private long targetUnionUid;

    @c_2("app_id")
    private int appId;

    @c_2("add_block")
    private int addBlock;

    public int getAddBlock() {
        return addBlock;
    }

    public int getAppId() {
        return appId;
    }

    public int getReason() {
        return reason;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getScene() {
        return scene;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getTargetUnionUid() {
        return targetUnionUid;
    }

    /**
     * The boolean is stored as 1 or 0, and getAddBlock returns that int. A request never given
     * this call keeps 0.
     */
    public void setAddBlock(boolean addBlock) {
        this.addBlock = addBlock ? 1 : 0;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
