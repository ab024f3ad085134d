// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native chat service, not served): a message; made by
// V2TIMMessageManager.createCustomMessage.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String msgID;
    private final V2TIMCustomElem customElem;
    String sender;
    long timestamp;
    boolean read;

    V2TIMMessage(String msgID, V2TIMCustomElem customElem) {
        this.msgID = msgID;
        this.customElem = customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch, as the server stamps it. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isRead() {
        return read;
    }

    public int getElemType() {
        return customElem != null ? V2TIM_ELEM_TYPE_CUSTOM : V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
