package app.conversation.cache;

import android.text.TextUtils;

import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.local.MessageLocalSource;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.im.tencent.TxImMessageCenter;
import callback.LoadCallback;
import callback.UpdateCallback;

/**
 * The messages of a conversation: stored locally under the conversation's sessions; a page the
 * local store can't fill is completed from the IM service's history and stored.
 */
public class MessageRepository {
    private final MessageLocalSource local;
    private OldUser user;

    public MessageRepository(MessageLocalSource local) {
        this.local = local;
    }

    public void setUser(OldUser user) {
        this.user = user;
    }

    public void saveMessage(OldUser currentUser, OldConversationMessage message, UpdateCallback<OldConversationMessage> callback) {
        OldUser owner = currentUser != null ? currentUser : user;
        if (owner == null || message == null) {
            callback.onError();
            return;
        }
        try {
            message.setCurrentUserId(owner.getUid());
            local.save(message);
            callback.onUpdated(message);
        } catch (RuntimeException e) {
            callback.onError();
        }
    }

    /**
     * Up to count messages older than before (the newest ones when before is null), newest first, as the IM
     * service's history gives them; messages of the same second in the reverse of the order they arrived.
     */
    public void loadMessages(OldUser currentUser, String mbxUid, CombinedConversationWrapper wrapper,
                             OldConversationMessage before, int count, LoadCallback<List<OldConversationMessage>> callback) {
        List<String> sessions = sessions(wrapper);
        long uid = currentUser.getUid();
        List<OldConversationMessage> stored = local.load(uid, sessions, before != null ? before.getCreateAt() : 0, count);
        if (stored.size() >= count) {
            callback.onLoaded(stored);
            return;
        }
        OldConversationMessage oldest = stored.isEmpty() ? before : stored.get(stored.size() - 1);
        TxImMessageCenter.getInstance().fetchHistory(mbxUid, oldest, count - stored.size(), new LoadCallback<List<OldConversationMessage>>() {
            @Override
            public void onLoaded(List<OldConversationMessage> remote) {
                Map<String, OldConversationMessage> merged = new LinkedHashMap<>();
                // Stored oldest first, so a message new here gets its place among those of its second.
                for (int i = remote.size() - 1; i >= 0; i--) {
                    OldConversationMessage message = remote.get(i);
                    message.setCurrentUserId(uid);
                    if (TextUtils.isEmpty(message.getSession()) && !sessions.isEmpty()) {
                        message.setSession(sessions.get(sessions.size() - 1));
                    }
                    local.save(message);
                    merged.put(key(message), message);
                }
                for (OldConversationMessage message : stored) {
                    merged.put(key(message), message);
                }
                List<OldConversationMessage> all = new ArrayList<>(merged.values());
                all.sort((a, b) -> a.getCreateAt() != b.getCreateAt() ? Long.compare(b.getCreateAt(), a.getCreateAt())
                        : Long.compare(b.getId() == null ? 0 : b.getId(), a.getId() == null ? 0 : a.getId()));
                deliver(all, callback);
            }

            @Override
            public void onDataNotAvailable() {
                deliver(stored, callback);
            }
        });
    }

    public void removeMessages(OldUser currentUser, CombinedConversationWrapper wrapper, UpdateCallback<Boolean> callback) {
        try {
            local.deleteSessions(currentUser.getUid(), sessions(wrapper));
            callback.onUpdated(true);
        } catch (RuntimeException e) {
            callback.onError();
        }
    }

    private static void deliver(List<OldConversationMessage> messages, LoadCallback<List<OldConversationMessage>> callback) {
        if (messages.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(messages);
        }
    }

    private static String key(OldConversationMessage message) {
        return TextUtils.isEmpty(message.getMessageId()) ? message.getCreateAt() + ":" + message.getId() : message.getMessageId();
    }

    private static List<String> sessions(CombinedConversationWrapper wrapper) {
        List<String> sessions = new ArrayList<>();
        if (wrapper != null) {
            if (!TextUtils.isEmpty(wrapper.getOldConversationSession())) {
                sessions.add(wrapper.getOldConversationSession());
            }
            if (!TextUtils.isEmpty(wrapper.getNewConversationSession())) {
                sessions.add(wrapper.getNewConversationSession());
            }
        }
        return sessions;
    }
}
