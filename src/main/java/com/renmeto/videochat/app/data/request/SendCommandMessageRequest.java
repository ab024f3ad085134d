/*
 * Carries a command message: a list of target ids, a content map, a room id and a scene number
 * that starts at 100 unless setScene changes it.
 */
package com.renmeto.videochat.app.data.request;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class SendCommandMessageRequest extends BaseRequest {


    @SerializedName(value = "target_union_uids")
    private List<Long> targetUnionUids;

    /**
     * Gson writes this map as a JSON object keyed by the map's keys, so each value must be
     * something Gson can serialize.
     */
    @SerializedName(value = "content")
    private Map<String, Object> content;

    @SerializedName(value = "room_id")
    private String roomId;

    @SerializedName(value = "scene")
    private int scene = 100;

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTargetUnionUids(List<Long> targetUnionUids) {
        this.targetUnionUids = targetUnionUids;
    }
}
