/*
 * Gson model of a JSON envelope: a "type" string plus a "data" payload parsed as an
 * OldConversationMessage. Either field stays null when its key is absent.
 */
package com.renmeto.videochat.app.data;

import com.core.im.source.entities.OldConversationMessage;

import com.google.gson.annotations.SerializedName;

public class IMConversationMessageWrapper {
   @SerializedName("type")
   public String type;

   @SerializedName("data")
   private OldConversationMessage data;

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public OldConversationMessage getData() {
      return data;
   }

   public void setData(OldConversationMessage data) {
      this.data = data;
   }
}
