/*
 * Gson model of a private message's extra fields: conversation id, numeric type, parameter string,
 * temp flag and uid. It also holds an id that getId never returns as null.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class IMPrivateMessageExtra {
   @SerializedName("conv_id")
   private String convId;

   @SerializedName("type")
   private int msgType;

   @SerializedName("parameter")
   private String parameter;

   /**
    * False unless the JSON sets "temp_message".
    */
   @SerializedName("temp_message")
   private boolean tempMessage = false;

   @SerializedName("uid")
   private long uid;

   /**
    * Not annotated, so Gson maps it by the field name "id". A null from the JSON becomes an empty
    * string in getId.
    */
   private String id;

   public String getConvId() {
      return convId;
   }

   public void setConvId(String convId) {
      this.convId = convId;
   }

   public void setMsgType(int msgType) {
      this.msgType = msgType;
   }

   public void setParameter(String parameter) {
      this.parameter = parameter;
   }

   public void setTempMessage(boolean tempMessage) {
      this.tempMessage = tempMessage;
   }

   public int getMsgType() {
      return msgType;
   }

   public String getParameter() {
      return parameter;
   }

   public boolean isTempMessage() {
      return tempMessage;
   }

   public long getUid() {
      return uid;
   }

   public void setUid(long uid) {
      this.uid = uid;
   }

   public String getId() {
      return id == null ? "" : id;
   }

   public void setId(String id) {
      this.id = id == null ? "" : id;
   }
}
