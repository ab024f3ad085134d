/*
 * Carries a gift sent in a match room: room id, target user id, gift id, a send reason, a source
 * preset to a fixed literal, a ticket id, a call id and a second source string under the drsource
 * key. The send reason can be set only through the SendReasonType enum, which turns the choice
 * into the int that the request sends.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendMatchRoomGiftRequest extends BaseRequest {

    @SerializedName(value = "room_id")
    private String roomId;

    @SerializedName(value = "target_uid")
    private long targetUid;

    @SerializedName(value = "gift_id")
    private int giftId;

    @SerializedName(value = "send_reason")
    private int sendReason;

    @SerializedName(value = "source")
    private String source = "pc";

    @SerializedName(value = "bp_ticket_id")
    private String ticketId;

    @SerializedName(value = "call_id")
    private int call_id;

    @SerializedName(value = "drsource")
    private String drSource;

    /**
     * SEND maps to 1 and ASK to 2. setSendReason stores only that number, so through the setter
     * the int field holds one of these two values, and it stays 0 if the setter is never called.
     */
    public enum SendReasonType {
        ASK(2),
        SEND(1);

        private int type;

        private SendReasonType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }

    public void setCallId(int call_id) {
        this.call_id = call_id;
    }

    public void setDrSource(String drSource) {
        this.drSource = drSource;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Passing null throws a NullPointerException from the getType call.
     */
    public void setSendReason(SendReasonType sendReason) {
        this.sendReason = sendReason.getType();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public String toString() {
        return "SendMatchRoomGiftRequest{" +
                "roomId='" + roomId + '\'' +
                ", targetUid=" + targetUid +
                ", giftId=" + giftId +
                ", sendReason=" + sendReason +
                ", source='" + source + '\'' +
                ", ticketId='" + ticketId + '\'' +
                ", call_id=" + call_id +
                ", drSource='" + drSource + '\'' +
                '}';
    }
}
