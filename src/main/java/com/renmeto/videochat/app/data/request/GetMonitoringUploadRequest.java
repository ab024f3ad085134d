package com.renmeto.videochat.app.data.request;

import ua.c;

/**
 * Request body for a monitoring upload. Only liveId, liveScene, extension, monitorType and
 * pornScore have setters here. The other fields keep Java defaults (0 or null) when the request is
 * built through this class.
 */
public class GetMonitoringUploadRequest extends BaseRequest{

    @c("live_id")
    private int liveId;

    @c("live_scene")
    private int liveScene;

    @c("extension")
    private String extension;

    @c("porn_score")
    private float pornScore;

    @c("monitoring_type")
    private String monitorType;

    @c("duration")
    private int duration;

    @c("room_id")
    private String roomId;

    @c("video_call_room_id")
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
