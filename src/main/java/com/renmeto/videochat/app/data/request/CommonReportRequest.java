/*
 * Gson body reporting another user: target uid and union uid, reason and scene codes, room id, app
 * id, and whether to also block that user. Every field has a getter and a setter. The block flag
 * is the only field whose setter converts its argument.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CommonReportRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;

    @SerializedName("reason")
    private int reason;

    @SerializedName("scene")
    private int scene;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("target_union_uid")
    private long targetUnionUid;

    @SerializedName("app_id")
    private int appId;

    @SerializedName("add_block")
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
     * Stores true as 1 and false as 0, so callers pass a boolean, the JSON carries add_block as a
     * number, and getAddBlock returns that number.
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
