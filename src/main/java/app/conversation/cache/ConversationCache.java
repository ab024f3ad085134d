package app.conversation.cache;

import android.text.TextUtils;

import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.RelationUser;
import com.core.im.source.local.ConversationLocalSource;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.ConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.GetNormalListResponse;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat.conversation.ConversationRepository;
import app.im.tencent.TxImMessageCenter;
import callback.FetchCallback;
import callback.LoadCallback;
import callback.ResultCallback;
import callback.UpdateCallback;
import callback.ValueUpdateCallback;

/**
 * The current user's conversations: kept in memory by conv id over the local database, filled and
 * refreshed from the server (ConversationRepository). Every change is written to the database.
 */
public class ConversationCache {
    private static final String GREETING = "GREETING";

    private final ConversationLocalSource local;
    private final ConversationRepository remote;
    private final Map<String, CombinedConversationWrapper> cache = new LinkedHashMap<>();
    private long cachedUserId = -1;
    private volatile boolean loaded;

    public ConversationCache(ConversationLocalSource local, ConversationRepository remote) {
        this.local = local;
        this.remote = remote;
    }

    public synchronized void clear() {
        cache.clear();
        cachedUserId = -1;
        loaded = false;
    }

    /** The conversation list counts as loaded from now on (a first install has none to pull). */
    public void markLoaded() {
        loaded = true;
    }

    private synchronized Map<String, CombinedConversationWrapper> cache(OldUser user) {
        if (user != null && cachedUserId != user.getUid()) {
            cache.clear();
            cachedUserId = user.getUid();
            for (Conversation conversation : local.loadAll(user.getUid())) {
                cache.put(conversation.getConvId(), wrap(conversation));
            }
        }
        return cache;
    }

    private static CombinedConversationWrapper wrap(Conversation conversation) {
        return new CombinedConversationWrapper(new ConversationWrapper(conversation));
    }

    private synchronized CombinedConversationWrapper store(OldUser user, Conversation conversation) {
        conversation.setCurrentUserId(user.getUid());
        CombinedConversationWrapper old = cache(user).get(conversation.getConvId());
        if (conversation.getLatestMessage() == null && old != null) {
            conversation.setLatestMessage(old.getConversation().getLatestMessage());
        }
        local.save(conversation);
        CombinedConversationWrapper wrapper = wrap(conversation);
        cache.put(conversation.getConvId(), wrapper);
        return wrapper;
    }

    /** Pulls every conversation page (and the removals) from the server into the cache. */
    public void syncRemoteConversations(OldUser user, UpdateCallback<Boolean> callback) {
        syncPage(user, "", callback);
    }

    private void syncPage(OldUser user, String cursor, UpdateCallback<Boolean> callback) {
        remote.getConversationPage(user, cursor, 0, new ValueUpdateCallback<GetNormalListResponse>() {
            @Override
            public void onUpdated(GetNormalListResponse page) {
                if (page.getConversations() != null) {
                    for (Conversation conversation : page.getConversations()) {
                        store(user, conversation);
                    }
                }
                if (page.isHasNext() && !TextUtils.isEmpty(page.getPageCursor()) && !page.getPageCursor().equals(cursor)) {
                    syncPage(user, page.getPageCursor(), callback);
                    return;
                }
                remote.getRemovedConversationIds(user, 0, new LoadCallback<List<String>>() {
                    @Override
                    public void onLoaded(List<String> removed) {
                        for (String convId : removed) {
                            remove(user, convId);
                        }
                        loaded = true;
                        callback.onUpdated(true);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        loaded = true;
                        callback.onUpdated(true);
                    }
                });
            }

            @Override
            public void onError(String message) {
                callback.onError();
            }
        });
    }

    private synchronized void remove(OldUser user, String convId) {
        CombinedConversationWrapper wrapper = cache(user).remove(convId);
        if (wrapper != null) {
            local.delete(wrapper.getConversation());
        }
    }

    public void saveConversation(OldUser user, Conversation conversation, UpdateCallback<CombinedConversationWrapper> callback) {
        try {
            callback.onUpdated(store(user, conversation));
        } catch (RuntimeException e) {
            callback.onError();
        }
    }

    /** The conversation from the cache; fetched from the server when missing or when refresh. */
    public void getConversationByConvId(OldUser user, String convId, boolean refresh, LoadCallback<CombinedConversationWrapper> callback) {
        CombinedConversationWrapper cached;
        synchronized (this) {
            cached = cache(user).get(convId);
        }
        if (cached != null && !refresh) {
            callback.onLoaded(cached);
            return;
        }
        remote.getConversationById(user, convId, new ValueUpdateCallback<Conversation>() {
            @Override
            public void onUpdated(Conversation conversation) {
                callback.onLoaded(store(user, conversation));
            }

            @Override
            public void onError(String message) {
                if (cached != null) {
                    callback.onLoaded(cached);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    public void getRemoteConversation(OldUser user, String convId, LoadCallback<CombinedConversationWrapper> callback) {
        getConversationByConvId(user, convId, true, callback);
    }

    public void getConversationByUserId(OldUser user, long userId, LoadCallback<CombinedConversationWrapper> callback) {
        CombinedConversationWrapper found = findByUserId(user, userId);
        if (found != null) {
            callback.onLoaded(found);
        } else {
            callback.onDataNotAvailable();
        }
    }

    private synchronized CombinedConversationWrapper findByUserId(OldUser user, long userId) {
        for (CombinedConversationWrapper wrapper : cache(user).values()) {
            if (wrapper.getConversation().getConversationUserId() == userId) {
                return wrapper;
            }
        }
        return null;
    }

    /** The cached conversation with uid, else a new one made on the server (from a match). */
    public void getCachedOrRemoteConversation(OldUser user, long uid, FetchCallback<CombinedConversationWrapper> callback) {
        CombinedConversationWrapper found = findByUserId(user, uid);
        if (found != null) {
            callback.onFetched(found);
            return;
        }
        remote.createMatchedConversation(user, uid, created(user, callback));
    }

    /** The cached conversation with uid, else a new greeting one made on the server. */
    public void getCachedOrRemoteGreeting(OldUser user, long uid, FetchCallback<CombinedConversationWrapper> callback) {
        CombinedConversationWrapper found = findByUserId(user, uid);
        if (found != null) {
            callback.onFetched(found);
            return;
        }
        remote.createFlowConversation(user, uid, created(user, callback));
    }

    private ValueUpdateCallback<Conversation> created(OldUser user, FetchCallback<CombinedConversationWrapper> callback) {
        return new ValueUpdateCallback<Conversation>() {
            @Override
            public void onUpdated(Conversation conversation) {
                callback.onFetched(store(user, conversation));
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        };
    }

    public synchronized void getAllCached(FetchCallback<List<CombinedConversationWrapper>> callback) {
        callback.onFetched(new ArrayList<>(cache.values()));
    }

    public void loadGreetingConversations(OldUser user, boolean reload, FetchCallback<List<CombinedConversationWrapper>> callback) {
        load(user, reload, true, callback);
    }

    public void loadNormalConversations(OldUser user, boolean reload, FetchCallback<List<CombinedConversationWrapper>> callback) {
        load(user, reload, false, callback);
    }

    /**
     * The cached conversations of the kind; on reload (or before anything was loaded) the first page
     * of that kind is pulled from the server first.
     */
    private void load(OldUser user, boolean reload, boolean greeting, FetchCallback<List<CombinedConversationWrapper>> callback) {
        if (!reload && loaded) {
            callback.onFetched(ofKind(user, greeting));
            return;
        }
        ValueUpdateCallback<List<Conversation>> pulled = new ValueUpdateCallback<List<Conversation>>() {
            @Override
            public void onUpdated(List<Conversation> conversations) {
                // The IM service's conversations give the pulled ones their latest message (with its
                // own time) and unread count.
                TxImMessageCenter.getInstance().fetchConversations(conversations, new FetchCallback<List<CombinedConversationWrapper>>() {
                    @Override
                    public void onFetched(List<CombinedConversationWrapper> fetched) {
                        for (CombinedConversationWrapper wrapper : fetched) {
                            store(user, wrapper.getConversation());
                        }
                        loaded = true;
                        callback.onFetched(ofKind(user, greeting));
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }
                });
            }

            @Override
            public void onError(String message) {
                List<CombinedConversationWrapper> cached = ofKind(user, greeting);
                if (cached.isEmpty()) {
                    callback.onError(message);
                } else {
                    callback.onFetched(cached);
                }
            }
        };
        if (greeting) {
            remote.getGreetingConversations(user, false, pulled);
        } else {
            remote.getNormalConversations(user, false, pulled);
        }
    }

    private synchronized List<CombinedConversationWrapper> ofKind(OldUser user, boolean greeting) {
        List<CombinedConversationWrapper> list = new ArrayList<>();
        for (CombinedConversationWrapper wrapper : cache(user).values()) {
            if (GREETING.equals(wrapper.getConversation().getConversationType()) == greeting) {
                list.add(wrapper);
            }
        }
        return list;
    }

    public void removeConversation(Conversation conversation, ResultCallback<Boolean> callback) {
        try {
            synchronized (this) {
                cache.remove(conversation.getConvId());
            }
            local.delete(conversation);
            callback.onFinished(true);
        } catch (RuntimeException e) {
            callback.onError(String.valueOf(e.getMessage()));
        }
    }

    public void markConversationRead(CombinedConversationWrapper wrapper) {
        if (wrapper == null || wrapper.getConversation() == null) {
            return;
        }
        wrapper.setUnreadCount(0);
        wrapper.getConversation().setUnReadCount(0);
        local.save(wrapper.getConversation());
        // The IM service keeps the count too, and hands it back on its next change: it is cleared there as well.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                "c2c_" + wrapper.getConversation().getConversationUserMbxId(), 0, 0, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    public void markAsRead(OldUser user, CombinedConversationWrapper wrapper, UpdateCallback<Boolean> callback) {
        try {
            markConversationRead(wrapper);
            callback.onUpdated(true);
        } catch (RuntimeException e) {
            callback.onError();
        }
    }

    /**
     * A received or sent message becomes its conversation's latest; a received one adds to the
     * unread count. A message of an unknown conversation fetches that conversation first.
     */
    public void handleNewMessage(OldUser user, OldConversationMessage message, UpdateCallback<Boolean> callback) {
        String convId = convIdOf(message);
        if (TextUtils.isEmpty(convId)) {
            callback.onError();
            return;
        }
        CombinedConversationWrapper wrapper;
        synchronized (this) {
            wrapper = cache(user).get(convId);
        }
        if (wrapper != null) {
            apply(user, wrapper.getConversation(), message);
            callback.onUpdated(true);
            return;
        }
        remote.getConversationById(user, convId, new ValueUpdateCallback<Conversation>() {
            @Override
            public void onUpdated(Conversation conversation) {
                apply(user, conversation, message);
                callback.onUpdated(true);
            }

            @Override
            public void onError(String error) {
                callback.onError();
            }
        });
    }

    private void apply(OldUser user, Conversation conversation, OldConversationMessage message) {
        conversation.setLatestMessage(message);
        conversation.setLatestMessageId(message.getMessageId());
        if (message.getCreateAt() > conversation.getUpdateAt()) {
            conversation.setUpdateAt(message.getCreateAt());
        }
        if (message.getSenderUid() != user.getUid() && message.getReadStatus() == 0) {
            conversation.setUnReadCount(conversation.getUnReadCount() + 1);
        }
        store(user, conversation);
    }

    private static String convIdOf(OldConversationMessage message) {
        if (!TextUtils.isEmpty(message.getConvId())) {
            return message.getConvId();
        }
        String session = message.getSession();
        if (session != null && session.startsWith(Conversation.SESSION_PREFIX)) {
            return session.substring(Conversation.SESSION_PREFIX.length());
        }
        return null;
    }

    /** The IM service's unread counts ("c2c_" + the other user's IM id) replace the cached ones. */
    public synchronized void updateUnreadFromIm(OldUser user, List<V2TIMConversation> imConversations) {
        for (V2TIMConversation im : imConversations) {
            for (CombinedConversationWrapper wrapper : cache(user).values()) {
                Conversation conversation = wrapper.getConversation();
                if (("c2c_" + conversation.getConversationUserMbxId()).equals(im.getConversationID())
                        && conversation.getUnReadCount() != im.getUnreadCount()) {
                    conversation.setUnReadCount(im.getUnreadCount());
                    wrapper.setUnreadCount(im.getUnreadCount());
                    local.save(conversation);
                }
            }
        }
    }

    public synchronized void updateRelationUsers(List<RelationUser> users) {
        for (RelationUser user : users) {
            updateRelationUser(user, null);
        }
    }

    /** Stores the user and puts it into the cached conversations with them. */
    public synchronized void updateRelationUser(RelationUser relationUser, OldUser currentUser) {
        local.saveUser(relationUser);
        for (CombinedConversationWrapper wrapper : cache(currentUser).values()) {
            if (wrapper.getConversation().getConversationUserId() == relationUser.getUid()) {
                wrapper.getConversation().setUser(relationUser);
            }
        }
    }
}
