// Stand-in for the Tencent IM SDK's conversation manager (com.tencent.imsdk.v2, native chat service, not served):
// the conversations of the in-memory server, one per user who sent a message.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The known conversations among the ids ("c2c_" + user id), in the order asked. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        List<V2TIMConversation> found = new ArrayList<>();
        synchronized (conversations) {
            for (String id : conversationIDList) {
                V2TIMConversation conversation = id != null && id.startsWith("c2c_") ? conversations.get(id.substring(4)) : null;
                if (conversation != null) {
                    found.add(conversation);
                }
            }
        }
        V2TIMManager.getInstance().post(() -> callback.onSuccess(found));
    }

    /**
     * Marks the conversation ("c2c_" + user id) read: its unread count goes to 0 (the times given, 0 for all, are not
     * kept apart here) and the listeners hear the change.
     */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        V2TIMConversation conversation;
        synchronized (conversations) {
            conversation = conversationID != null && conversationID.startsWith("c2c_") ? conversations.get(conversationID.substring(4)) : null;
            if (conversation != null) {
                conversation.unreadCount = 0;
            }
        }
        if (conversation == null) {
            V2TIMManager.getInstance().post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no such conversation"));
            return;
        }
        changed(conversation);
        V2TIMManager.getInstance().post(callback::onSuccess);
    }

    /** Adds the message to its sender's conversation and tells the listeners. */
    void add(V2TIMMessage message) {
        V2TIMConversation conversation;
        synchronized (conversations) {
            conversation = conversations.get(message.sender);
            if (conversation == null) {
                conversation = new V2TIMConversation(message.sender);
                conversations.put(message.sender, conversation);
            }
            conversation.lastMessage = message;
            conversation.unreadCount++;
        }
        changed(conversation);
    }

    private void changed(V2TIMConversation conversation) {
        List<V2TIMConversation> changed = new ArrayList<>();
        changed.add(conversation);
        V2TIMManager.getInstance().post(() -> {
            for (V2TIMConversationListener listener : listeners) {
                listener.onConversationChanged(changed);
            }
        });
    }
}
