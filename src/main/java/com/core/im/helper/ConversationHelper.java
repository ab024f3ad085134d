/*
 * Keeps a per-user conversation cache and exposes it through asynchronous lookups, list loads,
 * creation, removal and updates, all delegated to a ConversationCache built over a local source
 * and a repository. Most public methods first make sure the static current user is known: if it is
 * null they ask CurrentUserHelper for it, store it and call themselves again with the same
 * arguments. List and single-conversation results are post-processed (filtered, sorted), and
 * several methods hand them back on the main thread through ActivityNavigator. Server calls for
 * super messages and video permission go through Retrofit and end by saving the returned
 * conversation into the cache. Relation-user updates are funnelled onto the helper's own looper
 * thread by a Handler, and cache changes are announced through EventBus.
 */
package com.core.im.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.conversation.cache.ConversationCache;

import callback.LoadCallback;
import callback.UpdateCallback;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.ConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.request.ConvMatchPlusRequest;
import com.renmeto.videochat.app.data.request.CreateSupMsgConversationRequest;
import com.renmeto.videochat.app.data.request.MatchPlusRequest;
import com.renmeto.videochat.app.data.response.CreateConversationResponse;
import com.renmeto.videochat.app.data.response.CreateSupMsgConversationResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.AbstractThreadHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.FriendUserHelper;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.RelationUser;
import com.core.im.source.local.ConversationLocalSource;
import com.lanrario.datawarehouse.util.SharedPrefUtils;
import com.tencent.imsdk.v2.V2TIMConversation;

import app.config.ConversationMessageEvent;

import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.conversation.process.ConversationPipeline;
import app.conversation.process.ConversationSorter;
import app.conversation.process.GreetingConversationProcessor;
import app.conversation.process.InvalidConversationFilter;

import app.chat.conversation.ConversationRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton that is itself a thread: it compares itself to Thread.currentThread() and owns a
 * Looper. getInstance starts it and attaches the handler before publishing it.
 */
public class ConversationHelper extends AbstractThreadHelper {

    public static final String SPOTLIGHT = "Spotlight";
    public static final String HISTORY_VIDEO = "History/Video";
    public static final String HISTORY_VOICE = "History/Voice";
    public static final String HISTORY_GODDESS = "History/Goddess";
    /**
     * Static, so every call path shares it. It is set by initialize, getNowConversation and each
     * lazy-load retry, and it is read as the owner of every cache operation.
     */
    private static OldUser mCurrentUser;

    /**
     * Holds all conversation state. It is built once in the constructor and cleared by exit, or
     * when initialize switches to a different user.
     */
    private final ConversationCache mRepository;
    /**
     * Created in getInstance after start(), so it is bound to this helper's looper;
     * setRelationUser posts to it from other threads.
     */
    private ConversationHandler mHandler;
    private static final Logger logger = LoggerFactory.getLogger(ConversationHelper.class);
    public static volatile ConversationMessageHelper helper = null;
    /**
     * Message.what codes that ConversationHandler.handleMessage switches on, so each code must
     * stay distinct.
     */
    private static final int ACTION_SET_CONVERSATION = 6;
    private static final int ACTION_REFRESH_CONVERSATION_LIST = 7;
    private static final int ACTION_EXIT = 8;
    private static final int ACTION_GET_CONVERSATION_LIST = 1;
    private static final int ACTION_GET_NORMAL_LIST = 16;
    private static final int ACTION_REMOVE_CONVERSATION = 17;
    private static final int ACTION_GET_CONVERSATION = 18;
    private static final int ACTION_SET_RELATION_USER = 20;
    private static final int ACTION_CLEAN_CONVERSATION_MESSAGES = 3;

    private ConversationHelper() {
        mRepository = new ConversationCache(new ConversationLocalSource(), new ConversationRepository());
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built helper,
     * with its handler already set, to other threads.
     */
    private static volatile ConversationHelper INSTANCE = null;
    private static final Object lock = new Object();

    public static ConversationHelper getInstance() {
        // The unsynchronized check avoids taking the lock once the instance exists. The second
        // check under the lock keeps two racing threads from building two helpers.
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    // The helper is built in a local variable and INSTANCE is assigned last, so no
                    // caller can obtain a helper whose handler is still null.
                    ConversationHelper helper = new ConversationHelper();
                    helper.start();
                    helper.mHandler = new ConversationHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Blocks the calling thread, polling every 20 ms, until a current user has been set or the
     * helper thread stops running; an interrupt is swallowed and polling simply continues. If the
     * loop ended because the thread stopped, the cache is cleared through exit.
     */
    @Override
    protected void ensureInitializeReadyLock() {
        while (isRunning() && mCurrentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }

        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Synchronized so that two concurrent initializations cannot interleave the compare and the
     * assignment. Switching to a different uid clears the cache, so one user's conversations never
     * stay visible to the next; the first call and a repeat call with the same uid keep it. A null
     * user throws NullPointerException once a previous user exists.
     */
    public synchronized void initialize(OldUser user) {
        if (mCurrentUser != null && mCurrentUser.getUid() != user.getUid()) {
            mRepository.clear();
        }

        mCurrentUser = user;
    }

    /**
     * Runs queued work on the helper's looper thread and unpacks each message's obj back into the
     * typed arguments of the matching helper method.
     */
    private static class ConversationHandler extends Handler {

        private ConversationHelper mHelper;

        public ConversationHandler(Looper looper, ConversationHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            // After release() the reference is gone, so late messages are logged and dropped
            // instead of reaching the helper.
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            switch (msg.what) {
                case ACTION_GET_NORMAL_LIST:
                    // Multi-argument actions pack their arguments into an Object[] in a fixed
                    // order. The casts here must match that order exactly, or a ClassCastException
                    // is thrown on the looper thread.
                    Object[] listArgs = (Object[]) msg.obj;
                    mHelper.getNormalConversationList((Boolean) listArgs[0], (FetchCallback<List<CombinedConversationWrapper>>) listArgs[1]);
                    break;
                case ACTION_REMOVE_CONVERSATION:
                    Object[] removeArgs = (Object[]) msg.obj;
                    mHelper.removeConversation((Conversation) removeArgs[0], (ResultCallback<Boolean>) removeArgs[1]);
                    break;
                case ACTION_GET_CONVERSATION:
                    Object[] conversationArgs = (Object[]) msg.obj;
                    mHelper.getConversation((String) conversationArgs[0], (Boolean) conversationArgs[1], (FetchCallback<CombinedConversationWrapper>) conversationArgs[2]);
                    break;
                case ACTION_SET_RELATION_USER:
                    RelationUser relationUser = (RelationUser) msg.obj;
                    mHelper.setRelationUser(relationUser);
                    break;
                case ACTION_CLEAN_CONVERSATION_MESSAGES:
                    Object[] cleanArgs = (Object[]) msg.obj;
                    mHelper.cleanConversationMessages((CombinedConversationWrapper) cleanArgs[0], (ResultCallback<Boolean>) cleanArgs[1]);
                    break;
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
            }

        }

        /**
         * Detaches the helper so that handleMessage ignores pending and later messages.
         */
        public void release() {
            mHelper = null;
        }
    }

    /**
     * Sets the current user and starts a remote sync of that user's conversations. Success and
     * failure are both ignored, so this method reports nothing back.
     */
    public void getNowConversation(OldUser currentUser) {
        mCurrentUser = currentUser;
        mRepository.syncRemoteConversations(currentUser, new UpdateCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean data) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * @param conversation 会话对象
     * @param conversationMessageCallback 异步结果回调
     */
    public void setConversation(Conversation conversation, ResultCallback<CombinedConversationWrapper> conversationMessageCallback) {

        // Saves or merges the conversation for the current user and returns the cache's combined
        // wrapper on the main thread. A null callback is allowed and makes this a fire-and-forget
        // save, which setConversationLastMessage relies on.
        if (mCurrentUser == null) {
            // The retry runs inside the user-loaded callback, so the save then starts on whatever
            // thread CurrentUserHelper reports on.
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    setConversation(conversation, conversationMessageCallback);
                }
            });
            return;
        }

        // Save failures reach the callback only as the fixed message "error"; the cause is not
        // passed on.
        mRepository.saveConversation(mCurrentUser, conversation, new UpdateCallback<CombinedConversationWrapper>() {
            @Override
            public void onUpdated(@NonNull CombinedConversationWrapper wrapper) {
                if (conversationMessageCallback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        conversationMessageCallback.onFinished(wrapper);
                    });
                }
            }

            @Override
            public void onError() {
                if (conversationMessageCallback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        conversationMessageCallback.onError("error");
                    });
                }
            }
        });
    }

    /**
     * @param convid 会话id
     * @param callback 异步结果回调
     */
    public void getConversation(String convid, boolean hasBackground, FetchCallback<CombinedConversationWrapper> callback) {
        logger.error("TAG____ start getConversation");
        // An empty or null id fails at once on the calling thread, before the user is resolved;
        // all later results are posted to the main thread. hasBackground is forwarded to the cache
        // unchanged.
        if (TextUtils.isEmpty(convid)) {
            callback.onError("can not get conversation null convId");
            return;
        }

        if (mCurrentUser == null) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    getConversation(convid, hasBackground, callback);
                }
            });
            return;
        }

        // Lookup is by conversation id. A miss surfaces as "no data" with no attempt to create the
        // conversation, unlike the user-id lookup below.
        mRepository.getConversationByConvId(mCurrentUser, convid, hasBackground, new LoadCallback<CombinedConversationWrapper>() {
            @Override
            public void onLoaded(@NonNull CombinedConversationWrapper data) {
                logger.error("TAG____ start getConversation success convId:{}", convid);
                if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onFetched(data);
                    });
                }
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("TAG____ start getConversation error convId:{}", convid);
                if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onError("no data");
                    });
                }
            }
        });
    }

    /**
     * The cache result goes through a pipeline that drops invalid conversations and sorts the
     * rest. The processed list, not the raw one, is delivered on the main thread. reload is
     * forwarded to the cache unchanged.
     */
    public void getGreetingConversationList(boolean reload, FetchCallback<List<CombinedConversationWrapper>> callback) {
        if (mCurrentUser == null) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    getGreetingConversationList(reload, callback);
                }
            });
            return;
        }

        mRepository.loadGreetingConversations(mCurrentUser, reload, new FetchCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
                // A fresh pipeline object is built for every result rather than kept in a field.
                List<CombinedConversationWrapper> wrappers = new ConversationPipeline()
                        .addProcessor(new InvalidConversationFilter())
                        .addProcessor(new ConversationSorter())
                        .process(data);

                if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onFetched(wrappers);
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onError(message);
                    });
                }
            }
        });
    }

    /**
     * Same flow as the greeting list, but GreetingConversationProcessor takes the place of the
     * invalid filter ahead of sorting. The handler can also reach this method through
     * ACTION_GET_NORMAL_LIST.
     */
    public void getNormalConversationList(boolean reload, FetchCallback<List<CombinedConversationWrapper>> callback) {
        if (mCurrentUser == null) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    getNormalConversationList(reload, callback);
                }
            });
            return;
        }

        mRepository.loadNormalConversations(mCurrentUser, reload, new FetchCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
                // A successful load clears the per-user first-install flag under the fixed prefix
                // plus the uid, so uid 42 writes false under "FIREST_INSTALL42". This happens
                // before processing, so the flag is cleared even when the callback is null.
                SharedPrefUtils.getInstance().putBoolean("FIREST_INSTALL"+mCurrentUser.getUid(),false);
                List<CombinedConversationWrapper> wrappers = new ConversationPipeline()
                        .addProcessor(new GreetingConversationProcessor())
                        .addProcessor(new ConversationSorter())
                        .process(data);

                if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onFetched(wrappers);
                    });
                }

            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onError(message);
                    });
                }
            }
        });
    }

    /**
     * Convenience overload that creates the conversation when none exists.
     */
    public void getConversation(long userId, FetchCallback<CombinedConversationWrapper> callback) {
        getConversation(userId, true, callback);
    }

    /**
     * Looks up by peer uid. When the cache has nothing and createIfEmpty is true, the request
     * falls through to createNewConversation; otherwise the caller gets "no data" on the main
     * thread.
     */
    public void getConversation(long userId, boolean createIfEmpty, FetchCallback<CombinedConversationWrapper> callback) {

        logger.error("TAG____ start getConversation by uid：{}", userId);
        if (mCurrentUser == null) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    getConversation(userId, createIfEmpty, callback);
                }
            });
            return;
        }


        mRepository.getConversationByUserId(mCurrentUser, userId, new LoadCallback<CombinedConversationWrapper>() {
            @Override
            public void onLoaded(@NonNull CombinedConversationWrapper data) {
                logger.error("TAG____ start getConversation by uid success");
                if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onFetched(data);
                    });
                }
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("TAG____ start getConversation by uid error");
                // On the create path the result comes from createNewConversation, which calls back
                // directly rather than through runOnMainThread. The callback may therefore run on
                // a different thread than it would for a cache hit.
                if (createIfEmpty) {
                    createNewConversation(userId, callback);
                } else if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onError("no data");
                    });
                }
            }
        });
    }

    /**
     * Returns whatever the cache currently holds, with no user check, no processing and no
     * main-thread hop; callback must be non-null.
     */
    public void getAllConversationList(FetchCallback<List<CombinedConversationWrapper>> callback) {
        mRepository.getAllCached(new FetchCallback.SimpleFetchCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
                callback.onFetched(data);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 退出去当前用户
     */
    public void exit() {
        // Drops every cached conversation. It is reached through ACTION_EXIT, when initialize sees
        // a new uid, and when the ready-wait finds the thread stopped.
        mRepository.clear();
    }

    /**
     * 清除会话消息
     */
    public void cleanConversationMessages(@NotNull CombinedConversationWrapper wrapper, ResultCallback<Boolean> cleanCallback) {
        // A null wrapper, or one without a conversation, fails at once. Otherwise the conversation
        // is removed from the cache first and its messages through ConversationMessageHelper
        // second. Success is reported as true only after both steps, and a failure in either step
        // passes that step's message through; cleanCallback must be non-null.
        if (wrapper == null || wrapper.getConversation() == null) {
            cleanCallback.onError("conversation is null");
            return;
        }

        mRepository.removeConversation(wrapper.getConversation(), new ResultCallback<Boolean>() {
            @Override
            public void onFinished(Boolean data) {
                ConversationMessageHelper.getInstance().removeMessage(wrapper, new ResultCallback<Boolean>() {
                    @Override
                    public void onFinished(Boolean data) {
                        cleanCallback.onFinished(true);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        cleanCallback.onError(errorMessage);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                cleanCallback.onError(errorMessage);
            }
        });
    }

    //标记第一次check成功
    public void setFirstCheckSuccess() {
        // Tells the cache that the first check has completed; there is no callback and no user
        // check.
        mRepository.markLoaded();

    }

    /**
     * Asks the server to open a super-message conversation with the target uid and union id,
     * authenticated by the given user's token. On success it updates the stored money value,
     * reports an analytics event and saves the returned conversation as NORMAL; known error codes
     * become fixed error strings.
     */
    private void createSupMsgConversation(OldUser user, long uid, long union, FetchCallback<CombinedConversationWrapper> callback) {

        CreateSupMsgConversationRequest request = new CreateSupMsgConversationRequest();
        request.setToken(user.getToken());
        request.setTargetUid(uid);
        request.setTargetUnionUid(union);
        // The request is enqueued, so both outcomes arrive through Retrofit's callback executor
        // rather than on the caller's stack.
        ApiClient2.getApiService().sendSuperMessage(request).enqueue(new Callback<HttpResponse<CreateSupMsgConversationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CreateSupMsgConversationResponse>> call, Throwable t) {
                callback.onError("create supmsg converation fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CreateSupMsgConversationResponse>> call, Response<HttpResponse<CreateSupMsgConversationResponse>> response) {

                if (ResponseUtils.isSuccessful(response)) {
                    CreateSupMsgConversationResponse createSupMsgConversationResponse = response.body().getData();
                    createSupMsgConversationResponse.getSuperMessage();
                    // The money value from the response is written to the current user
                    // asynchronously, and that write is not awaited before the conversation is
                    // saved below.
                    int money = createSupMsgConversationResponse.getMoney();
                    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                        @Override
                        public void onUserLoaded(OldUser currentUser) {
                            currentUser.setMoney(money);
                            CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback());

                            // Both branches report the same event. The only difference is the
                            // isFirst flag, which adds sign_up=d1 for accounts for which
                            // isLessOneDayCreate is true.
                            if (currentUser.isLessOneDayCreate()) {
                                AnalyticsHub.create("SUPER_MSG_CONSUME").addParams(getSuperMsgCommonParams(createSupMsgConversationResponse.getConversationResponse().getConversation().getUser(), "", true)).report();
                            } else {
                                AnalyticsHub.create("SUPER_MSG_CONSUME").addParams(getSuperMsgCommonParams(createSupMsgConversationResponse.getConversationResponse().getConversation().getUser(), "", false)).report();
                            }
                        }
                    });
                    Conversation conversation = createSupMsgConversationResponse.getConversationResponse().getConversation();
                    // Forced to NORMAL before saving, so the cache stores it with that type.
                    conversation.setConversationType("NORMAL");
                    setConversation(conversation, new ResultCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFinished(CombinedConversationWrapper data) {
                            FriendUserHelper.getInstance().deleteNewFriendUser(data.getConversation().getUser().getUid(), new ResultCallback.UserSaveCallback<>());
                            callback.onFetched(data);
                        }

                        @Override
                        public void onError(String error) {
                            // If saving fails, the caller still receives an unsaved wrapper built
                            // directly around the server's conversation, so no save error reaches
                            // the callback on this path.
                            CombinedConversationWrapper wrapper = new CombinedConversationWrapper(new ConversationWrapper(conversation));
                            callback.onFetched(wrapper);
                        }
                    });
                } else if (ResponseUtils.hasErrorCode(response, 21)) {
                    // Server error code 21 maps to "super_message_duplicate" and 14 to
                    // "super_message_out_of_money"; any other unsuccessful response gets a generic
                    // message.
                    callback.onError("super_message_duplicate");
                } else if (ResponseUtils.hasErrorCode(response, 14)) {
                    callback.onError("super_message_out_of_money");
                } else {
                    callback.onError("create supmsg conversation fail");
                }
            }
        });
    }

    /**
     * Shared ending for the four video-permission calls. A successful response's conversation is
     * saved into the cache and returned as a new CombinedConversationWrapper built only from the
     * saved conversation wrapper. With a null callback it returns before saving, so nothing is
     * cached; save failures become "set failed" and unsuccessful responses "match plus api fail".
     */
    private void matchPlusApiEnd(Response<HttpResponse<CreateConversationResponse>> response, FetchCallback<CombinedConversationWrapper> callback) {
        if (callback == null) {
            return;
        }
        if (ResponseUtils.isSuccessful(response)) {
            Conversation conversation = response.body().getData().getConversationResponse().getConversation();
            setConversation(conversation, new ResultCallback<CombinedConversationWrapper>() {
                @Override
                public void onFinished(CombinedConversationWrapper data) {
                    CombinedConversationWrapper wrapper = new CombinedConversationWrapper(data.getConversationWrapper());
                    callback.onFetched(wrapper);
                }

                @Override
                public void onError(String error) {
                    callback.onError("set failed");
                }
            });
        } else {
            callback.onError("match plus api fail");
        }
    }

    /**
     * "COMMON" and every unrecognised type take the plain creation path. Only "VIDEO_SUP_MSG"
     * calls the server for a super-message conversation, and only that path uses user and union. A
     * null type throws NullPointerException from the string switch.
     */
    public void createConversation(String type, OldUser user, long uid, long union, FetchCallback<CombinedConversationWrapper> callback) {
        logger.debug("createConversation: type = {}", type);
        switch (type) {
            case "COMMON":
            default:
                createNewConversation(uid, callback);
                break;
            case "VIDEO_SUP_MSG":
                createSupMsgConversation(user, uid, union, callback);
                break;
        }
    }

    /**
     * Returns the cached conversation with uid, or fetches it remotely, then removes uid from the
     * new-friend list. The callback runs directly on whatever thread the cache answers on.
     */
    public void createNewConversation(long uid, @NotNull FetchCallback<CombinedConversationWrapper> callback) {
        if (mCurrentUser == null) {
		    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    createNewConversation(uid, callback);
                }
            });
	            return;
        }

        // The new-friend entry is deleted only on success; on error the list is left unchanged.
        mRepository.getCachedOrRemoteConversation(mCurrentUser, uid, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                FriendUserHelper.getInstance().deleteNewFriendUser(uid, new ResultCallback.UserSaveCallback<>());
                callback.onFetched(wrapper);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Like createNewConversation, but it goes through the greeting path and passes the given user,
     * not mCurrentUser, to the cache. It still waits for mCurrentUser to be known first.
     */
    public void createUserConversation(OldUser user, long uid, FetchCallback<CombinedConversationWrapper> callback) {
        if (mCurrentUser == null) {
	            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
	                @Override
	                public void onUserLoaded(OldUser currentUser) {
	                    mCurrentUser = currentUser;
	                    createUserConversation(user, uid, callback);
	                }
	            });
	            return;
        }

        mRepository.getCachedOrRemoteGreeting(user, uid, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                FriendUserHelper.getInstance().deleteNewFriendUser(uid, new ResultCallback.UserSaveCallback<>());
                callback.onFetched(wrapper);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Forwards to the cache with no user check.
     */
    public void cleanConversationUnreadMessageCount(CombinedConversationWrapper wrapper) {
        mRepository.markConversationRead(wrapper);
    }

    /**
     * Builds the analytics parameter map: receiver fields only when user is non-null, type always,
     * and sign_up=d1 only when isFirst is true. For example, a null user with isFirst false and
     * the empty text used here gives just one entry, type mapped to "".
     */
    private HashMap<String, String> getSuperMsgCommonParams(RelationUser user, String text, boolean isFirst) {
        HashMap<String, String> params = new HashMap<>();
        if (user != null) {
            params.put("receiver_id", String.valueOf(user.getUid()));
            params.put("receiver_gender", user.getGender());
            params.put("receiver_country", user.getCountry());
        }
        params.put("type", text);
        if (isFirst) {
            params.put("sign_up", "d1");
        }
        return params;
    }

    /**
     * Sends a video-permission request for the wrapper's conversation id. wrapper and its
     * conversation must be non-null because they are read before any check. A network failure
     * gives "request match plus fail", and any response goes through matchPlusApiEnd.
     */
    public void requestVideoPermission(OldUser user, CombinedConversationWrapper wrapper, FetchCallback<CombinedConversationWrapper> callback) {
        MatchPlusRequest matchPlusRequest = new MatchPlusRequest();
        matchPlusRequest.setToken(user.getToken());
        matchPlusRequest.setConvId(wrapper.getConversation().getConvId());
        ApiClient2.getApiService().requestMatchPlus(matchPlusRequest).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("request match plus fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                matchPlusApiEnd(response, callback);
            }
        });
    }

    /**
     * Same flow as requestVideoPermission, but it calls the accept endpoint.
     */
    public void acceptVideoPermission(OldUser user, CombinedConversationWrapper wrapper, FetchCallback<CombinedConversationWrapper> callback) {
        MatchPlusRequest matchPlusRequest = new MatchPlusRequest();
        matchPlusRequest.setToken(user.getToken());
        matchPlusRequest.setConvId(wrapper.getConversation().getConvId());
        ApiClient2.getApiService().acceptMatchPlus(matchPlusRequest).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("request match plus fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                matchPlusApiEnd(response, callback);
            }
        });
    }

    /**
     * Identifies the peer by uid and union id instead of by conversation id. A missing user,
     * wrapper, conversation or peer makes it return without calling the callback.
     */
    public void cancelVideoPermission(OldUser user, CombinedConversationWrapper wrapper, FetchCallback<CombinedConversationWrapper> callback) {
        if (user == null || wrapper == null || wrapper.getConversation() == null || wrapper.getConversation().getUser() == null) {
            return;
        }
        ConvMatchPlusRequest convMatchPlusRequest = new ConvMatchPlusRequest();
        convMatchPlusRequest.setToken(user.getToken());
        convMatchPlusRequest.setTargetUid(wrapper.getConversation().getUser().getUid());
        convMatchPlusRequest.setTargetUnionUid(wrapper.getConversation().getUser().getUnionId());
        ApiClient2.getApiService().cancelMatchPlus(convMatchPlusRequest).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("request match plus fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                matchPlusApiEnd(response, callback);
            }
        });
    }

    /**
     * Reject counterpart of cancelVideoPermission, with the same guard and the same silent return
     * on missing data.
     */
    public void rejectVideoPermission(OldUser user, CombinedConversationWrapper wrapper, FetchCallback<CombinedConversationWrapper> callback) {
        if (user == null || wrapper == null || wrapper.getConversation() == null || wrapper.getConversation().getUser() == null) {
            return;
        }
        ConvMatchPlusRequest convMatchPlusRequest = new ConvMatchPlusRequest();
        convMatchPlusRequest.setToken(user.getToken());
        convMatchPlusRequest.setTargetUid(wrapper.getConversation().getUser().getUid());
        convMatchPlusRequest.setTargetUnionUid(wrapper.getConversation().getUser().getUnionId());
        ApiClient2.getApiService().rejectMatchPlus(convMatchPlusRequest).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("request match plus fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                matchPlusApiEnd(response, callback);
            }
        });
    }

    /**
     * Thin pass-through to the cache, also reached through the handler with
     * ACTION_REMOVE_CONVERSATION; resultCallback must be non-null.
     */
    public void removeConversation(Conversation conversation, ResultCallback<Boolean> resultCallback) {
        mRepository.removeConversation(conversation, new ResultCallback<Boolean>() {
            @Override
            public void onFinished(Boolean data) {
                resultCallback.onFinished(data);
            }

            @Override
            public void onError(String errorMessage) {
                resultCallback.onError(errorMessage);
            }
        });
    }

    /**
     * Same contract as getConversation by id, but it asks the cache only for the remote copy.
     */
    public void getConvsationFromRemote(String convId, FetchCallback<CombinedConversationWrapper> callback) {
        logger.error("TAG____ start getConversation");
        if (TextUtils.isEmpty(convId)) {
            callback.onError("can not get conversation null convId");
            return;
        }

        if (mCurrentUser == null) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    // The retry goes back into this method, so it stays remote-only.
                    getConvsationFromRemote(convId, callback);
                }
            });
            return;
        }

        mRepository.getRemoteConversation(mCurrentUser, convId, new LoadCallback<CombinedConversationWrapper>() {
            @Override
            public void onLoaded(@NonNull CombinedConversationWrapper data) {
                logger.error("TAG____ start getConversation success convId:{}", convId);
                if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onFetched(data);
                    });
                }
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("TAG____ start getConversation error convId:{}", convId);
                if (callback != null) {
                    ActivityNavigator.runOnMainThread(()->{
                        callback.onError("no data");
                    });
                }
            }
        });
    }

    /**
     * Waits for the current user, then hands the whole list to the cache; the user itself is not
     * passed along.
     */
    public void updateConversationUser(ArrayList<RelationUser> relationUsers) {
        if (mCurrentUser == null) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    updateConversationUser(relationUsers);
                }
            });
            return;
        }

        mRepository.updateRelationUsers(relationUsers);
    }

    /**
     * 对外的关系对象变更通知接口
     */
    public void setRelationUser(@NonNull RelationUser relationUser) {
        // Calls from any other thread are queued as ACTION_SET_RELATION_USER. The handler calls
        // this method again on the helper thread, where this check passes, so every relation
        // update is applied on one thread in the order it was queued.
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_SET_RELATION_USER;
            msg.obj = relationUser;
            mHandler.sendMessage(msg);
            return;
        }

        if (mRepository == null) {
            return;
        }

        // Passes mCurrentUser as read at this moment; it may still be null, since this method does
        // not wait for it.
        mRepository.updateRelationUser(relationUser, mCurrentUser);
    }

    /**
     * Feeds an incoming message to the cache. Once the cache reports an update, it posts a
     * ConversationMessageEvent carrying that message; cache errors are ignored and post no event.
     */
    public void onNewMessage(OldConversationMessage msg) {
        if (mCurrentUser == null) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    onNewMessage(msg);
                }
            });
            return;
        }

        mRepository.handleNewMessage(mCurrentUser, msg, new UpdateCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean data) {
                ConversationMessageEvent event = new ConversationMessageEvent();
                event.setMessage(msg);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Searches the cached list in order and returns the first wrapper with isNewBigR set. If none
     * matches, it reports the error "No such BigR ", trailing space included.
     */
    public void getBigRConversation(FetchCallback.SimpleFetchCallback<CombinedConversationWrapper> callback) {
        getAllConversationList(new FetchCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> res) {
                for (CombinedConversationWrapper wrapper : res) {
                    if (wrapper.isNewBigR()) {
                        callback.onFetched(wrapper);
                        return;
                    }
                }
                callback.onError("No such BigR ");
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Looks up without creating, so an unknown uid changes nothing. The like status is set on the
     * relation user object, then pushed through setRelationUser, which moves the update onto the
     * helper thread.
     */
    public void updateLikeStatus(long id, LikeStatus isLike) {
        getConversation(id, false, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                if (wrapper != null && wrapper.getRelationUser() != null) {
                    RelationUser relationUser = wrapper.getRelationUser().getRelationUser();
                    if (relationUser != null) {
                        relationUser.setLikeStatus(isLike);
                        setRelationUser(relationUser);
                    }
                }

            }

            @Override
            public void onError(String error) {
            }
        });

    }

    /**
     * Null or empty lists are ignored, but only after the current user has been resolved.
     */
    public void onConversationChanged(List<V2TIMConversation> imConversations) {
        if (mCurrentUser == null) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    onConversationChanged(imConversations);
                }
            });
            return;
        }

        if (imConversations != null && !imConversations.isEmpty()) {
            mRepository.updateUnreadFromIm(mCurrentUser, imConversations);
        }
    }

    /**
     * Marks the conversation read and posts an event without a message on both success and error,
     * so listeners refresh either way.
     */
    public void readConversation(CombinedConversationWrapper wrapper) {
        if (mCurrentUser == null) {
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser currentUser) {
                    mCurrentUser = currentUser;
                    readConversation(wrapper);
                }
            });
            return;
        }

        mRepository.markAsRead(mCurrentUser, wrapper, new UpdateCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean data) {
                ConversationMessageEvent event = new ConversationMessageEvent();
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError() {
                ConversationMessageEvent event = new ConversationMessageEvent();
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Replaces the latest message only when the new one is strictly newer: with a stored createAt
     * of 1000, a message at 1000 is ignored and one at 1001 replaces it. A message sent by the
     * current user also turns the conversation NORMAL, and the change is saved without a callback.
     * mCurrentUser must already be set, since it is read directly.
     */
    public void setConversationLastMessage(Conversation conversation, OldConversationMessage msg) {
        if (conversation == null || msg == null) {
            return;
        }

        if (conversation.getLatestMessage() == null || conversation.getLatestMessage().getCreateAt() < msg.getCreateAt()) {
            conversation.setLatestMessage(msg);
            if (msg.getSenderUid() == mCurrentUser.getUid()) {
                conversation.setConversationType("NORMAL");
            }
            setConversation(conversation, null);
        }
    }
}
