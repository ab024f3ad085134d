/*
 * Read-only Gson model of a message's "id" and "type" strings; each is null when its key is
 * absent.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class IMMessageType {
   @SerializedName("id")
   public String id;

   @SerializedName("type")
   public String type;

   public String getId() {
      return id;
   }

   public String getType() {
      return type;
   }
}
