/*
 * Request body rating a match: the room id and an int rating, both printed by toString.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RateMatchRequest extends BaseRequest {
    @SerializedName(value = "room_id")
    private String roomId;
    /**
     * Int rating with no range check here, so any value passes through to the server.
     */
    @SerializedName(value = "rating")
    private int rating;

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "RateMatchRequest{" +
                "roomId='" + roomId + '\'' +
                ", rating=" + rating +
                '}';
    }
}
