/*
 * Accepts incoming conversation messages and fans each one out to every registered listener by
 * message type. receiveMessage drops type 0 and messages with an empty conversation id, then drops
 * message ids it has already seen, using a static set shared by every dispatcher instance. It
 * marks the current user's own messages as read, writes a log record and fetches the conversation.
 * When the fetch succeeds, the callback updates the conversation's latest message if this one is
 * newer and then calls dispatchMessage. If the fetch fails, the id is forgotten so the same
 * message can be accepted again. MessageListenerAdapter gives empty defaults for every callback.
 */
package app.im.command;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.LogData;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.LogDataManager;
import com.renmeto.videochat.app.util.TimeUtils;
import com.core.im.helper.ConversationHelper;
import com.core.im.source.entities.OldConversationMessage;
import callback.FetchCallback;
import app.analytics.EventTracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * 收到消息分发
 */
public class MessageDispatcher {

    private final static Logger LOG = LoggerFactory.getLogger(MessageDispatcher.class.getSimpleName());
    /**
     * Static, so the dedupe state is shared by every MessageDispatcher instance, not held per
     * instance. Every access in this class synchronizes on the set itself. An id stays in the set
     * until its conversation fetch fails or removeListener clears the whole set.
     */
    public static final ArraySet<String> processedMessageIds = new ArraySet<>();
    // 监听器，通过map记录
    private final ConcurrentHashMap<MessageListener, Integer> listeners = new ConcurrentHashMap<MessageListener, Integer>();

    /**
     * Sets the wrapper's new session on the message before any listener runs, so every callback
     * sees it. It then picks one callback by msgType, and several codes share one callback: for
     * example 1, 84 and 10002 all go to onType1, and 6 and 82 go to onType6. Listeners are visited
     * in ConcurrentHashMap iteration order, not in the order they were added. The iteration is
     * weakly consistent, so a listener added or removed during a dispatch may or may not be called
     * for that message.
     */
    private void dispatchMessage(final OldConversationMessage message, CombinedConversationWrapper wrapper) {
        message.setSession(wrapper.getNewConversationSession());
        switch (message.getMsgType()) {
            case 1:
            case 84:
            case 10002:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType1(message, wrapper);
                }
                break;
            case 6:
            case 82:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType6(message, wrapper);
                }
                break;
            case 7:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType7(message, wrapper);
                }
                break;
            case 8:
            case 83:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType8(message, wrapper);
                }
                break;
            case 9:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType9(message, wrapper);
                }
                break;
            case 39:
                for (Map.Entry<MessageListener, Integer> entry : listeners.entrySet()) {
                    entry.getKey().onType39(message, wrapper);
                }
                break;
            case 40:
                for (Map.Entry<MessageListener, Integer> entry : listeners.entrySet()) {
                    entry.getKey().onType40(message, wrapper);
                }
                break;
            case 41:
                for (Map.Entry<MessageListener, Integer> entry : listeners.entrySet()) {
                    entry.getKey().onType41(message, wrapper);
                }
                break;
            case 65:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType65(message, wrapper);
                }
                break;
            case 66:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType66(message, wrapper);
                }
                break;
            case 67:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType67(message, wrapper);
                }
                break;
            case 76:
                LOG.debug("MEDIA_CHAT :{}", message);
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onMediaChat(message, wrapper);
                }
                break;
            case 142:
                LOG.debug("LEAD_VIDEO_CALL_MESSAGE :{}", message);
                // The analytics event is sent once per message, not once per listener, and only
                // when at least one listener is registered.
                if (!listeners.isEmpty()) {
                    // 埋点：会话列表更新PC卡片
                    EventTracker.logEventNoParams("CONV_CARD_PC_SHOW");
                }
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onLeadVideoCall(message, wrapper);
                }
                break;
            case 140:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    // On this path addUnread is always true.
                    listener.getKey().onType140(message, wrapper, true);
                }
                break;
            case 153:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType153(message, wrapper);
                }
                break;
            case 163:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    // As with type 140, addUnread is always true here.
                    listener.getKey().onType163(message, wrapper, true);
                }
                break;
            case 148:
                // 会话解锁拓展消息
                LOG.debug("CONV_UNLOCK_MESSAGE :{}", message);
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onConvUnlock(message, wrapper);
                }
                break;
            case 166:
                // 会话解锁送礼物拓展消息
                LOG.debug("CONV_UNLOCK_GIFT_MESSAGE :{}", message);
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onConvUnlockGift(message, wrapper);
                }
                break;
            case 1034:
            case 10003:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType1034(message, wrapper);
                }
                break;
            case 1029:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onType1029(message, wrapper);
                }
                break;
            case 128:
                // 兼容富文本消息
                LOG.debug("COMPAT_MSG_RICH_TEXT :{}", message);
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onRichText(message, wrapper);
                }
                break;
            // these types are not dispatched to listeners
            case 0:
            // Type 0 is also filtered out earlier by receiveMessage, the only caller of this
            // method.
            case 4:
            case 37:
            case 52:
            case 53:
            case 54:
            case 55:
            case 57:
            case 58:
            case 1023:
            case 1024:
            case 1025:
            case 1026:
            case 1030:
            case 1033:
                break;
            // Any code not listed above, for example 200, goes to onUnknownType on every listener.
            // Adding a new type means adding a case above or handling it there.
            default:
                for (Map.Entry<MessageListener, Integer> listener : listeners.entrySet()) {
                    listener.getKey().onUnknownType(message, wrapper);
                }
                break;
        }
    }


    /**
     * Listeners are map keys, so registering the same instance twice keeps one entry and it is
     * called once per message. The stored value 0 is never read. ConcurrentHashMap rejects a null
     * key with NullPointerException.
     */
    public void addListener(MessageListener listener) {
        listeners.put(listener, 0);
    }

    /**
     * needUpdate is passed straight to getConversation. Listeners are called only from inside the
     * fetch callback, so nothing is dispatched unless the fetch reports success.
     */
    public void receiveMessage(final OldConversationMessage message, boolean needUpdate) {
        // type 0 and messages without a conversation id are ignored
        if (message.getMsgType() != 0 && !TextUtils.isEmpty(message.getConvId())) {
            // The contains check and the add happen under one lock, so two deliveries of the same
            // id cannot both pass. For example, if id A arrives twice, the first adds A and goes
            // on, and the second logs and returns.
            synchronized (processedMessageIds) {
                if (processedMessageIds.contains(message.getMessageId())) {
                    Log.e("TxImMessage", "收到重复消息，进行丢弃：" + message);
                    return;
                }
                processedMessageIds.add(message.getMessageId());
            }
            // A message sent by the current user is set to read status 1 before it is logged and
            // dispatched.
            if (message.getSenderUid() == CurrentUserHelper.getInstance().getCurrentUid()) {
                message.setReadStatus(1);
            }
            // The log record's tag carries the message type, for example "IM private:6".
            LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(), "IM private:" + message.getMsgType(), message.toString(), 4));
            ConversationHelper.getInstance().getConversation(message.getConvId(), needUpdate, new FetchCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper wrapper) {
                    // The latest message is replaced only when there is none or when the stored
                    // one has a strictly smaller createAt. If the stored value is 1000, an
                    // incoming 1000 keeps the old one and 1001 replaces it. Dispatch runs either
                    // way, so older messages still reach the listeners.
                    if (wrapper.getLatestMessage() == null || wrapper.getLatestMessage().getCreateAt() < message.getCreateAt()) {
                        wrapper.setLatestMessage(message);
                        ConversationHelper.getInstance().setConversationLastMessage(wrapper.getConversation(), message);
                    }
                    dispatchMessage(message, wrapper);
                }

                @Override
                public void onError(String error) {
                    // Removing the id lets a later redelivery of this message pass the duplicate
                    // check. No listener is called for a failed fetch.
                    LOG.error("getConversation failed for {}: {}", message, error);
                    synchronized (processedMessageIds) {
                        processedMessageIds.remove(message.getMessageId());
                    }
                }
            });
        }
    }

    /**
     * Clearing the static set also resets duplicate detection for all other instances. After this,
     * any previously seen message id is accepted again.
     */
    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
        processedMessageIds.clear();
    }


    /**
     * A listener to receive specific signaling message
     */
    public interface MessageListener {
        void onType1(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType6(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType7(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType8(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType1029(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType1034(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType9(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType39(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType40(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType41(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType65(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType66(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType67(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onMediaChat(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onLeadVideoCall(OldConversationMessage message, CombinedConversationWrapper wrapper);

        /**
         * addUnread comes from dispatchMessage, which always passes true.
         */
        void onType140(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean addUnread);

        void onType153(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onType163(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean addUnread);

        void onConvUnlock(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onConvUnlockGift(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onRichText(OldConversationMessage message, CombinedConversationWrapper wrapper);

        void onUnknownType(OldConversationMessage message, CombinedConversationWrapper wrapper);
    }

    /**
     * Every method is empty, so a subclass overrides only the types it handles. An adapter
     * registered without overrides ignores every message.
     */
    public static class MessageListenerAdapter implements MessageListener {


        @Override
        public void onType1(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType6(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType7(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType8(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType1029(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType1034(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType9(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType39(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType40(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType41(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType65(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType66(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType67(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onMediaChat(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onLeadVideoCall(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType140(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean addUnread) {

        }

        @Override
        public void onType153(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onType163(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean addUnread) {

        }

        @Override
        public void onConvUnlock(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onConvUnlockGift(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onRichText(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onUnknownType(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }
    }
}
