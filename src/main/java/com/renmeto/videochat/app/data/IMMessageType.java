package com.renmeto.videochat.app.data;

import json.JsonField;

/**
 * Reads the "id" and "type" strings. There are no setters.
 */
public class IMMessageType {
   @JsonField("id")
   public String id;

   @JsonField("type")
   public String type;

   public String getId() {
      return id;
   }

   public String getType() {
      return type;
   }
}
