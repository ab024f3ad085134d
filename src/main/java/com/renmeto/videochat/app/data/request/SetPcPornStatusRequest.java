/*
 * Request body reporting a room and its list of screenshot strings, which Gson writes as a JSON
 * array under screenshot next to room_id. The setter stores the caller's list reference as given,
 * so later changes to that list show up when the object is serialized.
 */
package com.renmeto.videochat.app.data.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SetPcPornStatusRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("screenshot")
    private List<String> screenshot;

    public String getRoomId() {
        return roomId;
    }

    public List<String> getScreenshot() {
        return screenshot;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenshot(List<String> screenshot) {
        this.screenshot = screenshot;
    }
}
