package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class GetRoomRemoteScreenshotRequest extends BaseRequest {

    @c_2(value = "room_id")
    private String roomId;

    @c_2(value = "shoot_second")
    private int screenshotSecond;

    @c_2(value = "face_count")
    private int faceCount;

    /**
     * Both scores are floats that stay 0 when not set.
     */
    @c_2(value = "porn_score")
    private float pornScore;

    @c_2(value = "minor_score")
    private float minorScore;

    @c_2(value = "matched_union_id")
    private long matchedUnionId;

    /**
     * Fixed at "jpeg". No setter changes it.
     */
    @c_2(value = "extension")
    private String extension = "jpeg";

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    /**
     * Writes matchedUnionId despite its name. There is no field called matchedUid.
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
