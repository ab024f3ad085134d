/*
 * Request body for a monitoring report on a live session; Gson writes each field under its
 * @SerializedName key, so renaming a Java field leaves the wire name unchanged. Callers fill it
 * through the setters. roomId, videoCallRoomId and duration have no setter in this class, so they
 * keep their Java defaults of null and 0 unless assigned some other way.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMonitoringUploadRequest extends BaseRequest{

    @SerializedName("live_id")
    private int liveId;

    @SerializedName("live_scene")
    private int liveScene;

    @SerializedName("extension")
    private String extension;

    /**
     * Primitive float, so it is always sent as a JSON number; 0.0 goes out when setPornScore is
     * never called.
     */
    @SerializedName("porn_score")
    private float pornScore;

    @SerializedName("monitoring_type")
    private String monitorType;

    @SerializedName("duration")
    private int duration;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("video_call_room_id")
    private String videoCallRoomId;

    public int getLiveScene() {
        return liveScene;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setLiveScene(int liveScene) {
        this.liveScene = liveScene;
    }

    public void setPornScore(float pornScore) {
        this.pornScore = pornScore;
    }
}
