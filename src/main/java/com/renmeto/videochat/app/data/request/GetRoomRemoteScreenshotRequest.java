/*
 * Describes a screenshot taken in a call room: the room id, the second at which it was shot, a
 * face count, porn and minor scores as floats, the matched user's union id, and a jpeg extension.
 * Every field except extension has a setter.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRoomRemoteScreenshotRequest extends BaseRequest {

    @SerializedName(value = "room_id")
    private String roomId;

    @SerializedName(value = "shoot_second")
    private int screenshotSecond;

    @SerializedName(value = "face_count")
    private int faceCount;

    @SerializedName(value = "porn_score")
    private float pornScore;

    @SerializedName(value = "minor_score")
    private float minorScore;

    @SerializedName(value = "matched_union_id")
    private long matchedUnionId;

    /**
     * Has no setter, so the request always sends jpeg.
     */
    @SerializedName(value = "extension")
    private String extension = "jpeg";

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    /**
     * Fills the field serialized as matched_union_id.
     */
    public void setMatchedUid(long matchedUid) {
        this.matchedUnionId = matchedUid;
    }

    public void setMinorScore(float minorScore) {
        this.minorScore = minorScore;
    }

    public void setPornScore(float pornScore) {
        this.pornScore = pornScore;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenshotSecond(int screenshotSecond) {
        this.screenshotSecond = screenshotSecond;
    }
}
