// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native chat service, not served): a one-to-one conversation
// ("c2c_" + user id) kept by the stand-in server.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String userID;
    V2TIMMessage lastMessage;
    int unreadCount;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
