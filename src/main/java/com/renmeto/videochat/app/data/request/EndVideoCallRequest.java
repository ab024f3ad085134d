/*
 * Reports the end of a video call: the target user, duration, room id, whether the call connected,
 * a recharge flag, pc_type, a match event object and a list of integers under gift_send. Gson
 * writes the nested MatchEvent as a JSON object and giftSend as a JSON array. roomId and connect
 * also have getters so callers can read them back.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.mvp.rvc.entry.req.EndOfMatchRequest;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EndVideoCallRequest extends BaseRequest implements PcType {

    @SerializedName(value = "target_uid")
    private long targetUid;

    @SerializedName(value = "duration")
    private long duration;

    @SerializedName(value = "room_id")
    private String roomId;

    @SerializedName(value = "call_connected")
    private boolean connect;

    @SerializedName(value = "recharge")
    private boolean recharge;

    /**
     * Starts at 0, so it is sent as 0 unless setPcType changes it.
     */
    @SerializedName(value = "pc_type")
    private int pcType = 0;

    /**
     * Left null unless setMatchEvent is called. With Gson's defaults, a null object or list is
     * left out of the JSON.
     */
    @SerializedName(value = "match_event")
    private EndOfMatchRequest.MatchEvent matchEvent;

    @SerializedName(value = "gift_send")
    private List<Integer> giftSend;


    public String getRoomId() {
        return roomId;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Stores the caller's list reference, so later changes to that list appear when the request is
     * serialized.
     */
    public void setGiftSend(List<Integer> giftSend) {
        this.giftSend = giftSend;
    }

    public void setMatchEvent(EndOfMatchRequest.MatchEvent me) {
        this.matchEvent = me;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public void setRecharge(boolean recharge) {
        this.recharge = recharge;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
