/*
 * Holds one chat message copied from an OldConversationMessage, with fields mapped to short
 * external keys. Gson maps the fields through @SerializedName and Firebase Realtime Database maps
 * the getters through @PropertyName, using the same keys, so both forms share one shape.
 */
package com.renmeto.videochat.app.data;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class ConversationMessage {

  @SerializedName("uid")
  private long senderUid;

  @SerializedName("time")
  private long createAt;

  @SerializedName("read")
  private int readStatus;

  @SerializedName("type")
  private int msgType;

  @SerializedName("body")
  private String body;

  @SerializedName("parameter")
  private String parameter;

  @PropertyName("uid")
  public long getSenderUid() {
    return senderUid;
  }

  @PropertyName("time")
  public long getCreateAt() {
    return createAt;
  }

  @PropertyName("read")
  public int getReadStatus() {
    return readStatus;
  }

  @PropertyName("type")
  public int getMsgType() {
    return msgType;
  }

  @PropertyName("body")
  public String getBody() {
    return body;
  }

  @PropertyName("parameter")
  public String getParameter() {
    return parameter;
  }

  /**
   * Copies every field from the old message, which must be non-null; without setters, the values
   * stay fixed after construction.
   */
  public ConversationMessage(OldConversationMessage oldConversationMessage) {
    this.senderUid = oldConversationMessage.getSenderUid();
    this.createAt = oldConversationMessage.getCreateAt();
    this.readStatus = oldConversationMessage.getReadStatus();
    this.msgType = oldConversationMessage.getMsgType();
    this.body = oldConversationMessage.getBody();
    this.parameter = oldConversationMessage.getParameter();
  }

  @Override
  public String toString() {
    return "ConversationMessage{" +
        "senderUid=" + senderUid +
        ", createAt=" + createAt +
        ", readStatus=" + readStatus +
        ", msgType=" + msgType +
        ", body='" + body + '\'' +
        ", parameter='" + parameter + '\'' +
        '}';
  }
}
