/*
 * Gift message payload that Gson fills from gift_id, img, room_type, ticket_id and unique_id,
 * along with price. The int gift id defaults to zero and the string fields default to null when
 * their keys are absent. Each of the five fields with a getter also has a matching setter, so the
 * same object can be built field by field.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ConversationGiftMessageParameter {

    public int getGiftId() {
        return giftId;
    }

    @SerializedName("gift_id")
    private int giftId;

    public String getImg() {
        return img;
    }

    @SerializedName("img")
    private String img;

    public String getRoomType() {
        return roomType;
    }

    @SerializedName("room_type")
    private String roomType;

    public String getTicketId() {
        return ticketId;
    }

    @SerializedName("ticket_id")
    private String ticketId;

    public String getUniqueId() {
        return uniqueId;
    }

    @SerializedName("unique_id")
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

    @SerializedName("price")
    private String price;
}
