package com.renmeto.videochat.app.data.request;

import json.JsonField;

/**
 * Request body for a room screenshot. Each field goes out under its JsonField key, so renaming a
 * Java field does not change the wire name.
 */
public class GetRoomScreenshotRequest extends BaseRequest {
    @JsonField(value = "room_id")
    private String roomId;

    @JsonField(value = "extension")
    private String extension = "jpeg";

    @JsonField(value = "shoot_second")
    private int screenshotSecond;

    @JsonField(value = "porn_score")
    private float pornScore;

    @JsonField(value = "minor_score")
    private float minorScore;

    @JsonField(value = "matched_uid")
    private long matchedUid;

    @JsonField(value = "face_count")
    private int faceCount;


    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public void setMatchedUid(long matchedUid) {
        this.matchedUid = matchedUid;
    }

    public void setMinorScore(float score) {
        this.minorScore = score;
    }

    public void setPornScore(float score) {
        this.pornScore = score;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenshotSecond(int second) {
        this.screenshotSecond = second;
    }
}
