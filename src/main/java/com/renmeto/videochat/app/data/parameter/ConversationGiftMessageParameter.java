package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

/**
 * Gift message payload: gift_id maps to an int, while img, room_type, ticket_id and unique_id stay
 * strings, null until assigned.
 */
public class ConversationGiftMessageParameter {

    public int getGiftId() {
        return giftId;
    }

    @JsonField("gift_id")
    private int giftId;

    public String getImg() {
        return img;
    }

    @JsonField("img")
    private String img;

    public String getRoomType() {
        return roomType;
    }

    @JsonField("room_type")
    private String roomType;

    public String getTicketId() {
        return ticketId;
    }

    /**
     * Same ticket_id key as AskGiftParameter, also held as a String.
     */
    @JsonField("ticket_id")
    private String ticketId;

    public String getUniqueId() {
        return uniqueId;
    }

    @JsonField("unique_id")
    private String uniqueId;

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @JsonField("price")
    private String price;
}
