// Stand-in for the Tencent IM SDK's message manager (com.tencent.imsdk.v2, native chat service, not served): keeps
// every message the in-memory server received, per sender, for history queries.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMMessage> received = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(UUID.randomUUID().toString(), new V2TIMCustomElem(data, description, extension));
    }

    /**
     * Stand-in server entry (not in the real SDK): a message from fromUserID reaches this client. It is stamped
     * with the server time, kept for history and its conversation, and handed to the listeners while a user is
     * logged in.
     */
    public void receive(String fromUserID, V2TIMMessage message) {
        receive(fromUserID, message, V2TIMManager.getInstance().getServerTime());
    }

    /**
     * Stand-in server entry (not in the real SDK): as receive, for a message sent at the time given (server
     * seconds), which it keeps, such as one sent while the user was away.
     */
    public void receive(String fromUserID, V2TIMMessage message, long sentAt) {
        message.sender = fromUserID;
        message.timestamp = sentAt;
        synchronized (received) {
            received.add(message);
        }
        V2TIMManager.getConversationManager().add(message);
        if (V2TIMManager.getInstance().getLoginUser() != null) {
            V2TIMManager.getInstance().post(() -> {
                for (V2TIMAdvancedMsgListener listener : listeners) {
                    listener.onRecvNewMessage(message);
                }
            });
        }
    }

    /** Up to option's count messages of the user's conversation, newest first, older than getTimeBegin when set. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (option == null || option.userID == null || option.count <= 0) {
            V2TIMManager.getInstance().post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid option"));
            return;
        }
        List<V2TIMMessage> history = new ArrayList<>();
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0 && history.size() < option.count; i--) {
                V2TIMMessage message = received.get(i);
                boolean inRange = option.getTimeBegin <= 0
                        || (option.getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                        ? message.timestamp < option.getTimeBegin : message.timestamp > option.getTimeBegin);
                if (option.userID.equals(message.sender) && inRange) {
                    history.add(message);
                }
            }
        }
        V2TIMManager.getInstance().post(() -> callback.onSuccess(history));
    }
}
