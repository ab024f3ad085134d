/*
 * Pairs an int gift id with a ticket id string, read by Gson from gift_id and ticket_id or set
 * through the setters. ticketId stays null when it is not supplied, and toString prints both
 * values.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class AskGiftParameter {

  public int getGiftId() {
    return giftId;
  }

  /**
   * gift id
   */
  @SerializedName("gift_id")
  private int giftId;

  /**
   * send or receive id
   */
  @SerializedName("ticket_id")
  private String ticketId;

  public String getTicketId() {
    return ticketId;
  }

  public void setGiftId(int giftId) {
    this.giftId = giftId;
  }

  public void setTicketId(String ticketId) {
    this.ticketId = ticketId;
  }

  @Override public String toString() {
    return "AskGiftParameter{" +
            "giftId=" + giftId +
            ", ticketId='" + ticketId + '\'' +
            '}';
  }
}
