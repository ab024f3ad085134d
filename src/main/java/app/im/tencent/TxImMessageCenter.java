/*
 * Receives Tencent IM messages and serves conversation and history lookups through a lazily
 * created singleton shared with TxImManager. After login, registerMsgListener attaches the SDK
 * listener. Each new message whose timestamp is not below the login time is routed by its custom
 * element's description: "private" and "system" messages are converted, given a millisecond
 * arrival time and passed to every callback's onMessage, and other custom payloads go to onCommand
 * as text. fetchConversations maps local conversations to SDK c2c conversation ids and refreshes
 * their latest message and unread count, while fetchHistory pages older cloud messages for one
 * user.
 */
package app.im.tencent;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.ConversationWrapper;
import com.renmeto.videochat.app.helper.IMMessageManager;
import com.renmeto.videochat.app.util.TimeUtils;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import callback.FetchCallback;

import imcallback.ConversationCallback;

import imconversation.ConversationManager;

import callback.LoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 腾讯云消息控制类，处理在线消息、会话及历史消息
 */
public class TxImMessageCenter {
    private static final Logger LOG = LoggerFactory.getLogger(TxImMessageCenter.class);

    /**
     * Callbacks for incoming messages; no method here removes them, and duplicates are kept, so a
     * callback added twice is called twice.
     */
    private final List<ConversationCallback> listeners = new ArrayList<>();
    /**
     * Declared volatile so the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile TxImMessageCenter instance = null;
    /**
     * Set by setLoginTime after login; it is zero until then, so before any login the timestamp
     * check drops no message.
     */
    private long loginTime;

    /**
     * A single listener object, so registerMsgListener and unregisterMsgListener add and remove
     * the same instance; only new messages are handled, and the other overrides defer to the base
     * class.
     */
    private V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            if (message == null) return;
            dispatchMessage(message);
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvC2CReadReceipt(receiptList);
        }

        @Override
        public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvMessageReadReceipts(receiptList);
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            super.onRecvMessageRevoked(msgID);
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage msg) {
            super.onRecvMessageModified(msg);
        }
    };

    private void dispatchMessage(V2TIMMessage message) {
        // 忽略登录前的消息
        if (message.getTimestamp() < loginTime) return;
        // Only custom-element messages are handled; text, image and other element types are
        // ignored.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem == null) return;

            // The description selects the route, and the data bytes are the payload, decoded with
            // the platform's default charset.
            String type = customElem.getDescription();
            String content = customElem.getData() == null ? null : new String(customElem.getData());

            // "private" and "system" take identical steps; the string check only decides which log
            // line is written.
            if ("private".equals(type)) {
                OldConversationMessage msg = IMMessageManager.getInstance().convertMessage(message);
                stampArrival(msg);
                msg.setLoadFromStart(false);
                LOG.debug("TxImMessage 腾讯云 privete 消息解析   onMessage receive : {}" + msg);
                for (ConversationCallback callback : listeners) {
                    callback.onMessage(msg);
                }
            } else if ("system".equals(type)) {
                OldConversationMessage msg = IMMessageManager.getInstance().convertMessage(message);
                stampArrival(msg);
                msg.setLoadFromStart(false);
                LOG.debug("TxImMessage 腾讯云 system 消息解析  onMessage receive : {}" + msg);
                for (ConversationCallback callback : listeners) {
                    callback.onMessage(msg);
                }
            } else if (content != null) {
                LOG.debug("TxImMessage 腾讯云 command 消息解析  onMessage receive : {}" + content);
                for (ConversationCallback callback : listeners) {
                    callback.onCommand(content);
                }
            }
        }
    }

    /**
     * The IM service stamps whole seconds, the user's own messages are stamped to the millisecond:
     * a message arriving now was sent within its second and not after now, so it takes the server
     * clock's time within that second and sorts after the user's messages sent before it arrived.
     * A message arriving no later than the one before it, within a second, takes the millisecond
     * after that one: messages arriving together sort in the order they arrived, whatever order
     * their conversations are then looked up in.
     */
    private static synchronized void stampArrival(OldConversationMessage msg) {
        long second = msg.getCreateAt();
        // Worked example: with createAt 5000 and a server clock of 5300 the result is 5300, a
        // clock of 7000 is capped at 5999, and a clock of 4800 is raised to 5000. If the previous
        // arrival was 5300 and the next message computes 5300 or 5000, it becomes 5301.
        long at = Math.max(second, Math.min(TimeUtils.getServerTimeMillis(), second + 999));
        // A gap of 1000 ms or more means the previous stamp belongs to an unrelated second, so a
        // lower computed time is kept; for example, previous 9000 and computed 5000 stays 5000.
        if (at <= lastArrival && lastArrival - at < 1000) {
            at = lastArrival + 1;
        }
        lastArrival = at;
        msg.setCreateAt(at);
    }

    /**
     * Shared by all messages and guarded by the static synchronized stampArrival; it starts at
     * zero.
     */
    private static long lastArrival;

    /**
     * Null input gives an empty list; each conversation is wrapped as it is, in input order.
     */
    private List<CombinedConversationWrapper> wrapConversations(List<Conversation> conversations) {
        List<CombinedConversationWrapper> wrapperList = new ArrayList<>();
        if (conversations == null) {
            return wrapperList;
        }
        for (Conversation conversation : conversations) {
            wrapperList.add(new CombinedConversationWrapper(new ConversationWrapper(conversation)));
        }
        return wrapperList;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static TxImMessageCenter getInstance() {
        if (instance == null) {
            synchronized (TxImMessageCenter.class) {
                if (instance == null) {
                    instance = new TxImMessageCenter();
                }
            }
        }
        return instance;
    }

    public void registerMsgListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    /**
     * Always answers with exactly one wrapper: the first fetched result, or a wrapper around the
     * given conversation when none comes back.
     */
    public void fetchConversation(@NonNull Conversation conversation,
                                  FetchCallback.SimpleFetchCallback<CombinedConversationWrapper> callback) {
        List<Conversation> conversations = new ArrayList<>();
        conversations.add(conversation);
        fetchConversations(conversations, new FetchCallback.SimpleFetchCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
                if (data != null && data.size() > 0) {
                    callback.onFetched(data.get(0));
                } else {
                    //如果IM SDK不能返回的相应的会话列表，则构建一个wrapper返回
                    callback.onFetched(new CombinedConversationWrapper(new ConversationWrapper(conversation)));
                }
            }
        });
    }

    public void fetchConversations(List<Conversation> conversations,
                                   FetchCallback<List<CombinedConversationWrapper>> callback) {
        // Null or empty input answers at once with an empty list and skips the SDK.
        if (conversations == null || conversations.isEmpty()) {
            callback.onFetched(wrapConversations(conversations));
            return;
        }

        List<String> conversationIds = new ArrayList<>();
        Map<String, Conversation> conversationMap = new HashMap<>();

        // Only conversations whose user has an IM user id are queried, keyed as "c2c_" plus that
        // id to match SDK conversation ids; the others are still returned unchanged. Two
        // conversations with the same id leave only the later one in the map, so only that one is
        // updated.
        for (Conversation conversation : conversations) {
            if (conversation.getUser() != null && !TextUtils.isEmpty(conversation.getUser().getMbxUid())) {
                conversationIds.add("c2c_" + conversation.getUser().getMbxUid());
                conversationMap.put("c2c_" + conversation.getUser().getMbxUid(), conversation);
            }
        }

        V2TIMManager.getConversationManager().getConversationList(
                conversationIds,
                new V2TIMValueCallback<List<V2TIMConversation>>() {
                    @Override
                    public void onSuccess(List<V2TIMConversation> v2TIMConversations) {
                        // Conversations are updated in place, and the callback then wraps the
                        // whole input list in its original order, not the SDK's list.
                        for (V2TIMConversation v2TIMConversation : v2TIMConversations) {
                            V2TIMMessage lastMessage = v2TIMConversation.getLastMessage();
                            if (lastMessage != null && lastMessage.getMsgID() != null) {
                                Conversation conversation = conversationMap.get(v2TIMConversation.getConversationID());
                                if (conversation != null) {
                                    OldConversationMessage msg = IMMessageManager.getInstance().convertMessage(lastMessage);
                                    OldConversationMessage cacheMessage = conversation.getLatestMessage();
                                    // With no cached latest message or id, the SDK's last message
                                    // is taken; otherwise it replaces the cache only when strictly
                                    // newer by createAt. For example, a cache at 1000 and an SDK
                                    // message at 1000 keep the cache.
                                    if (cacheMessage == null || TextUtils.isEmpty(conversation.getLatestMessageId())) {
                                        conversation.setLatestMessage(msg);
                                        conversation.setLatestMessageId(msg.getMessageId());
                                    } else if (msg != null && cacheMessage.getCreateAt() < msg.getCreateAt()) {
                                        conversation.setLatestMessage(msg);
                                        conversation.setLatestMessageId(msg.getMessageId());
                                    }
                                    // The unread count comes from the SDK whenever a matched
                                    // conversation has a last message with an id.
                                    conversation.setUnReadCount(v2TIMConversation.getUnreadCount());
                                }
                            }
                        }
                        callback.onFetched(wrapConversations(conversations));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On error the conversation manager is refreshed and the input is returned
                        // wrapped and unchanged, so the caller still gets an answer.
                        ConversationManager.getInstance().refresh();
                        LOG.error("tencent getConversation error code:{" + code + "},message:{" + desc + "}");
                        callback.onFetched(wrapConversations(conversations));
                    }
                }
        );
    }

    public void fetchHistory(String mbxUid, OldConversationMessage lastMessage, int count,
                             LoadCallback<List<OldConversationMessage>> callback) {
        if (TextUtils.isEmpty(mbxUid)) {
            callback.onDataNotAvailable();
            Log.e("TxImMessage", "腾讯云消息查询失败 failure, code:-1, desc: mbxUid is null");
            return;
        }
        // 腾讯云IM sdk 的入参为秒，message 的时间为毫秒
        long lastMsgTime = lastMessage == null ? 0 : Long.parseLong(lastMessage.getTime()) / 1000;
        // Without a last message the begin time is zero. With one, its millisecond time string
        // must parse as a long and is divided by 1000, for example "5123" becomes 5.
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        // Asks for at most count cloud messages older than the begin time in the one-to-one chat
        // with mbxUid.
        option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        option.setCount(count);
        option.setUserID(mbxUid);
        option.setGetTimeBegin(lastMsgTime);
        V2TIMManager.getMessageManager().getHistoryMessageList(
                option,
                new V2TIMValueCallback<List<V2TIMMessage>>() {

                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        Log.e("TxImMessage", "查询腾讯云远端消息 onSuccess: " + v2TIMMessages.size());
                        List<OldConversationMessage> messageList = new ArrayList<>();
                        for (V2TIMMessage msg : v2TIMMessages) {
                            // History messages are converted without stampArrival, so they keep
                            // the times IMMessageManager gives them.
                            OldConversationMessage message = IMMessageManager.getInstance().convertMessage(msg);
                            message.setLoadFromStart(false);
                            messageList.add(message);
                        }
                        callback.onLoaded(messageList);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Errors refresh the conversation manager and report no data; the callback
                        // never gets a partial list.
                        ConversationManager.getInstance().refresh();
                        Log.e("TxImMessage", "腾讯云消息查询失败 failure, code:" + code + ", desc:" + desc);
                        callback.onDataNotAvailable();
                    }
                });

    }

    /**
     * Called by TxImManager after a successful login with the SDK server time, which
     * dispatchMessage compares against message timestamps.
     */
    public void setLoginTime(long time) {
        this.loginTime = time;
    }

    public void addListener(ConversationCallback listener) {
        listeners.add(listener);
    }

    /**
     * Removes the listener object added in registerMsgListener; callbacks already in listeners
     * stay registered here.
     */
    public void unregisterMsgListener() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
    }
}
