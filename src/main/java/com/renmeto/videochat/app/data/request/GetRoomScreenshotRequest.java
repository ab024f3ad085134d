package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a room screenshot. Each field goes out under its @SerializedName key, so renaming a
 * Java field does not change the wire name.
 */
public class GetRoomScreenshotRequest extends BaseRequest {
    @SerializedName(value = "room_id")
    private String roomId;

    @SerializedName(value = "extension")
    private String extension = "jpeg";

    @SerializedName(value = "shoot_second")
    private int screenshotSecond;

    @SerializedName(value = "porn_score")
    private float pornScore;

    @SerializedName(value = "minor_score")
    private float minorScore;

    @SerializedName(value = "matched_uid")
    private long matchedUid;

    @SerializedName(value = "face_count")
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
