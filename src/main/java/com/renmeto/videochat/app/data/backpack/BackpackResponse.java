/*
 * Holds a backpack reply whose "list" entries stay as raw JSON objects until getTicketList sorts
 * them by their "type" number into the matching ticket subclass. Each getTicketList call builds a
 * new list from that same raw list, which the other getter and the setter expose directly.
 */
package com.renmeto.videochat.app.data.backpack;

import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

public class BackpackResponse extends BaseResponse {
    @SerializedName("list")
    private List<JsonObject> ticketResponses;

    /**
     * Returns an empty list for a null or empty source, and skips entries whose type is not 5, 6,
     * 1 or 3. A missing "type" or a failed conversion ends the loop, and the tickets converted
     * before it are still returned.
     */
    public List<BaseTicket> getTicketList() {
        List<BaseTicket> ticketList = new ArrayList<>();
        if (ticketResponses == null || ticketResponses.isEmpty()) {
            return ticketList;
        }
        try {
            for (JsonObject ticket : ticketResponses) {
                int type = ticket.get("type").getAsInt();
                if (type == 5) {
                    ticketList.add(JsonUtil.convertObject(ticket, FrameTicket.class));
                } else if (type == 6) {
                    ticketList.add(JsonUtil.convertObject(ticket, ChatBubbleTicket.class));
                } else if(type == 1){
                    ticketList.add(JsonUtil.convertObject(ticket, PcCouponTicket.class));
                }else if(type == 3){
                    ticketList.add(JsonUtil.convertObject(ticket, GiftTicket.class));
                }
            }
        } catch (Throwable e) {
        }
        return ticketList;
    }

    public List<JsonObject> getTicketResponses() {
        return ticketResponses;
    }

    public void setTicketResponses(List<JsonObject> ticketResponses) {
        this.ticketResponses = ticketResponses;
    }

}
