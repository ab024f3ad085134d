/*
 * Turns incoming conversation messages into EventBus events, each handler building its event from
 * the OldConversationMessage. Call and event-end messages fetch the stored conversation through
 * ConversationHelper, change it, save it and then post. Room-state messages hand the same kind of
 * chain to ConversationFetchCallback, ConversationSaveCallback and FriendDeleteCallback, which
 * share one SingleConvChangeEvent. onGenericMessage switches on getMsgType for account and
 * relationship changes. These include refreshing or loading the current user, logging out and
 * opening the login screen, removing conversations and NewFriendUser entries, and updating ban,
 * like and identify state. Every handler returns a fixed literal, set without regard to how its
 * chain later ends.
 */
package app.im.command;

import android.app.Activity;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.InformationIdentifyStatusParameter;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.parameter.BanStatusChangeParameter;
import com.renmeto.videochat.app.data.parameter.FriendStatusChangeParameter;
import com.renmeto.videochat.app.data.parameter.PermanentBanMessageParameter;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.FriendUserHelper;
import com.renmeto.videochat.app.helper.StringHolder;
import com.renmeto.videochat.app.helper.TdRiskHelper;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.NewMatchOptionHelper;
import com.renmeto.videochat.app.mvp.svipstore.VCPHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.faceu.util.IdentifyManager;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.config.BasicConversationEvent;
import app.config.ChatItemInfo;
import app.config.ConversationMessageEvent;
import app.config.DeleteMatchEvent;
import app.config.EmptyConversationEvent;
import app.config.FriendCountEvent;
import app.config.LikeEvent;
import app.config.MatchPlusCompleteEvent;
import app.config.MatchPlusConversationEvent;
import app.config.MatchPlusRequestEvent;
import app.config.NewMatchEvent;
import app.config.NoopEvent;
import app.config.ReportScreenshotEvent;
import app.config.SimpleConversationEvent;
import app.config.SingleConvChangeEvent;
import app.config.UnmatchEvent;
import app.config.WelcomeEvent;

import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;

import handler.BaseMessageHandler;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches conversation messages by kind. Most asynchronous chains below hand their event to
 * EventBus.getDefault().post on every outcome, success or error, so listeners hear about each
 * message once even when a storage step fails.
 */
public class ConversationMessageHandler extends BaseMessageHandler {

    private static final Logger logger = LoggerFactory.getLogger(ConversationMessageHandler.class);

    /**
     * The conversation id comes from the event's parsed parameter and is fetched from the remote
     * source, not through getConversation as in the other handlers; true is returned at once, and
     * the event is posted later by whichever callback ends the chain.
     */
    @Override
    public boolean onRoomStateMessage(final OldConversationMessage conversationMessage) {
        final SingleConvChangeEvent event = new SingleConvChangeEvent(conversationMessage);
        ConversationHelper.getInstance().getConvsationFromRemote(event.getParameter().getConvId(),
                new ConversationFetchCallback(this, event));
        return true;
    }

    @Override
    public boolean onRoomLeft(OldConversationMessage conversationMessage) {
        return false;
    }

    @Override
    public boolean onRoomMessage(OldConversationMessage conversationMessage) {
        return true;
    }

    @Override
    public boolean onInviteMessage(OldConversationMessage conversationMessage) {
        return false;
    }

    @Override
    public boolean onDefaultMessage(OldConversationMessage conversationMessage) {
        return false;
    }

    /**
     * Posts at once yet returns false, while every other handler here that posts returns true.
     */
    @Override
    public boolean onPendingMessage(OldConversationMessage conversationMessage) {
        ConversationMessageEvent conversationMessageEvent = new ConversationMessageEvent(conversationMessage);
        EventBus.getDefault().post(conversationMessageEvent);
        return false;
    }

    /**
     * Each outcome posts the event exactly once: with the saved wrapper when the save works, with
     * the fetched wrapper when the save fails, and with no conversation when the fetch fails.
     */
    @Override
    public boolean onCallMessage(OldConversationMessage conversationMessage) {
        final MatchPlusRequestEvent event = new MatchPlusRequestEvent(conversationMessage);
        ConversationHelper.getInstance().getConversation(event.getParameter().getConvId(), false,
                new FetchCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(final CombinedConversationWrapper combinedConversationWrapper) {
                        Conversation storedConversation = combinedConversationWrapper.getConversation();
                        // The request list is updated before setConversation, so the save sees the
                        // change.
                        storedConversation.updateMatchRequestList(event.getParameter().getSendUserId());
                        ConversationHelper.getInstance().setConversation(storedConversation, new ResultCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFinished(CombinedConversationWrapper temp) {
                                // temp is the wrapper setConversation hands back, so listeners get
                                // the stored result rather than the wrapper fetched earlier.
                                event.setConversation(temp);
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onError(String message) {
                                event.setConversation(combinedConversationWrapper);
                                EventBus.getDefault().post(event);
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        EventBus.getDefault().post(event);
                    }
                });
        return true;
    }

    @Override
    public boolean onMatchUpdate(OldConversationMessage conversationMessage) {
        return false;
    }

    @Override
    public void onRoomUpdate(final OldConversationMessage conversationMessage) {
    }

    /**
     * Only posts; no stored conversation is read or changed, unlike onEventEnded.
     */
    @Override
    public boolean onEventCancelled(OldConversationMessage conversationMessage) {
        MatchPlusConversationEvent plusEvent = new MatchPlusConversationEvent(conversationMessage);
        EventBus.getDefault().post(plusEvent);
        return true;
    }

    /**
     * Follows the same fetch, change, save and post path as onCallMessage; the one added change is
     * setIsMatchPlus(true) before saving.
     */
    @Override
    public boolean onEventEnded(OldConversationMessage conversationMessage) {
        final MatchPlusCompleteEvent event = new MatchPlusCompleteEvent(conversationMessage);
        ConversationHelper.getInstance().getConversation(event.getParameter().getConvId(), false,
                new FetchCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(final CombinedConversationWrapper combinedConversationWrapper) {
                        Conversation storedConversation = combinedConversationWrapper.getConversation();
                        storedConversation.updateMatchRequestList(event.getParameter().getSendUserId());
                        storedConversation.setIsMatchPlus(true);
                        ConversationHelper.getInstance().setConversation(storedConversation, new ResultCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFinished(CombinedConversationWrapper temp) {
                                event.setConversation(temp);
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onError(String message) {
                                event.setConversation(combinedConversationWrapper);
                                EventBus.getDefault().post(event);

                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        EventBus.getDefault().post(event);
                    }
                });
        return true;
    }

    /**
     * Runs the case for getMsgType and returns true for every type, including types with no case,
     * which fall to default and do nothing.
     */
    @Override
    public boolean onGenericMessage(OldConversationMessage conversationMessage) {
        logger.debug("onOthers:{}" + conversationMessage.getMsgType() + " p:" + conversationMessage.getParameter());
        switch (conversationMessage.getMsgType()) {
            // Only refreshes and loads the current user; no event is posted.
            case 10: {
                CurrentUserHelper.getInstance().refresh();
                CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                    @Override
                    public void onUserLoaded(OldUser user) {
                        final boolean lessOneDayCreate = user.isLessOneDayCreate();
                    }
                });
            }
            break;
            // The logout block needs a top activity, a parsed parameter and isAgeBan() all to
            // hold; the refresh and user load after it run for every message of this type.
            case 11: {
                PermanentBanMessageParameter parameter = JsonUtil.fromJson(conversationMessage.getParameter(), PermanentBanMessageParameter.class);
                if (CCApplication.getInstance().getTopActivity() != null && parameter != null && parameter.isAgeBan()) {
                    StringHolder.getInstance().setValue(parameter.getAuth());
                    parameter.getAuth();
                    //登出逻辑
                    OldUser user = CurrentUserHelper.getInstance().getUser();
                    if (user != null) {
                        // Example: a user with isLoginFromFB() true is reported with method "FB";
                        // any other user is reported with "phone".
                        String method = user.isLoginFromFB() ? "FB" : "phone";
                        AnalyticsHub.event("LOG_OUT").put("method", method).put("result", "user").send();
                        BaseRequest request = new BaseRequest();
                        request.setToken(user.getToken());
                        // The call is queued with an EmptyCallback, so its result is not awaited
                        // and the steps below run straight away.
                        ApiClient2.getApi().logOut(request).enqueue(new ApiClient2.EmptyCallback<>());
                    }
                    // Clearing the Firebase Analytics and AppsFlyer user ids stops later analytics
                    // from being tied to this account.
                    FirebaseAnalytics.getInstance(CCApplication.getInstance()).setUserId(null);
                    CurrentUserHelper.getInstance().logout();
                    AppsFlyerLib.getInstance().setCustomerUserId(null);
                    PreferenceStore.getDefaultInstance().remove("NOTIFICATION_LINK");
                    // The parsed ban parameter is handed on to the login screen, which is opened
                    // from the current top activity.
                    ActivityNavigator.openLoginForBan(CCApplication.getInstance().getTopActivity(), parameter, CurrentUserHelper.getInstance().getCurrentUid());
                }
                CurrentUserHelper.getInstance().refresh();
                CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                    @Override
                    public void onUserLoaded(OldUser user) {
                        user.isLessOneDayCreate();
                    }
                });
            }
            break;
            case 12: {
                CurrentUserHelper.getInstance().refresh();
                PreferenceStore.getDefaultInstance().putBoolean("IS_SHOWN_BAN_DIALOG", false);
            }
            break;
            case 17: {
                CurrentUserHelper.getInstance().refresh();
                EventBus.getDefault().post(new BasicConversationEvent(conversationMessage));
            }
            break;
            case 18:
                CurrentUserHelper.getInstance().refresh();
                CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                    @Override
                    public void onUserLoaded(OldUser user) {
                    }
                });
                break;
            case 27:
                CurrentUserHelper.getInstance().refresh();
                CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                    @Override
                    public void onUserLoaded(OldUser user) {
                    }
                });
                break;
            // Unlike case 11, the logout here is local only. There is no analytics event, no
            // server logout request, and no clearing of the Firebase or AppsFlyer ids.
            case 90: {
                logger.debug("PERMANENT_BAN_FOR_REFOUND" + conversationMessage.getParameter());

                String value = conversationMessage.getParameter();
                PermanentBanMessageParameter parameter = JsonUtil.fromJson(value, PermanentBanMessageParameter.class);
                if (CCApplication.getInstance().getTopActivity() != null && parameter != null && !TextUtils.isEmpty(parameter.getMsg())) {
                    //登出逻辑
                    CurrentUserHelper.getInstance().logout();
                    // Read and checked again rather than reused, since the earlier check kept no
                    // reference to the activity.
                    Activity activity = CCApplication.getInstance().getTopActivity();
                    if (activity != null) {
                        // finish() on Android only asks for the activity to close, so it can still
                        // serve as the context for opening the login screen right after.
                        activity.finish();
                        ActivityNavigator.openLoginWithMessage(activity, parameter.getMsg(), true, CurrentUserHelper.getInstance().getCurrentUid());
                    }
                } else {
                    // Reached when there is no top activity, when the parameter fails to parse, or
                    // when its msg is empty; the new exception only adds a stack trace to the log.
                    logger.error("PERMANENT_BAN_FOR_REFOUND wrong param" + parameter, new IllegalArgumentException());
                }
            }
            break;
            // Cases 45, 46 and 47 only write a debug line.
            case 45:
                logger.debug("receive FemaleCertifyMessageEvent");
                break;
            case 46:
                logger.debug("receive ADRewardMessageEvent");
                break;
            case 47:
                logger.debug("receive AD_RVC_RewardMessageEvent");
                break;

            // The user load comes first, and the conversation fetch runs inside its callback. The
            // NewMatchEvent is posted once, at whichever step the chain stops, on success or on
            // error.
            case 38: {
                final NewMatchEvent event = new NewMatchEvent(conversationMessage);

                CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                    @Override
                    public void onUserLoaded(OldUser user) {
                        //先更新会话状态
                        ConversationHelper.getInstance().getConversation(event.getNewMatchParameter().getConvId(), true,
                                new FetchCallback<CombinedConversationWrapper>() {
                                    @Override
                                    public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                                        Conversation conv = combinedConversationWrapper.getConversation();
                                        // Set before setConversation so that the saved
                                        // conversation has type NORMAL.
                                        conv.setConversationType("NORMAL");
                                        ConversationHelper.getInstance().setConversation(conv, new ResultCallback<CombinedConversationWrapper>() {
                                            @Override
                                            public void onFinished(CombinedConversationWrapper result) {
                                                //删除match列表中的对应用户
                                                FriendUserHelper.getInstance().deleteNewFriendUser(result.getUid(), new ResultCallback<Boolean>() {
                                                    @Override
                                                    public void onFinished(Boolean temp) {
                                                        EventBus.getDefault().post(event);
                                                    }

                                                    @Override
                                                    public void onError(String message) {
                                                        EventBus.getDefault().post(event);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(String message) {
                                                EventBus.getDefault().post(event);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(String message) {
                                        EventBus.getDefault().post(event);
                                    }
                                });

                    }
                });

            }
            break;

            case 14:
                EventBus.getDefault().post(new SimpleConversationEvent(conversationMessage));
                break;
            // A FriendCountEvent is posted only when getFriendCount succeeds; the event carries no
            // count, and an error posts nothing.
            case 157: {
                FriendUserHelper.getInstance().refresh();
                FriendUserHelper.getInstance().getFriendCount(new FetchCallback<Integer>() {
                    @Override
                    public void onFetched(Integer count) {
                        EventBus.getDefault().post(new FriendCountEvent());
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
                break;
            }
            case 43: {
                // Refreshes user, VCP and match option state and clears pending prime state, then
                // hands an EmptyConversationEvent on. The NoopEvent goes to
                // EventBus.getDefault().postSticky only after the user is fetched.
                logger.debug("receive SubscriptionChangedMessageEvent");
                CurrentUserHelper.getInstance().refresh();
                VCPHelper.getInstance().refresh(false);
                PrimeHelper.getInstance().clearPending();
                NewMatchOptionHelper.getInstance().refresh();
                // Posted before get(...) is even called, so listeners of EmptyConversationEvent
                // can run before the user is loaded.
                EventBus.getDefault().post(new EmptyConversationEvent());
                CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                    @Override
                    public void onUserLoaded(OldUser user) {
                        // postSticky keeps this NoopEvent in EventBus so that subscribers who
                        // register later still receive it.
                        EventBus.getDefault().postSticky(new NoopEvent());
                    }
                });
                break;
            }
            case 22: {
                EventBus.getDefault().post(new ReportScreenshotEvent(conversationMessage));
            }
            break;
            case 37: {
                final WelcomeEvent event = new WelcomeEvent(conversationMessage);
                EventBus.getDefault().post(event);
                break;
            }
            // Removes the conversation named by getRemoveConvId, then its messages, then the
            // NewFriendUser for getUnmatchedUserId, and posts the UnmatchEvent at the end of every
            // path. A failed fetch removes nothing and posts at once.
            case 36: {
                final UnmatchEvent event = new UnmatchEvent(conversationMessage);
                ConversationHelper.getInstance().getConversation(event.getUnmatchParameter().getRemoveConvId(),
                        false, new FetchCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(final CombinedConversationWrapper data) {
                                ConversationHelper.getInstance().removeConversation(data.getConversation(), new ResultCallback<Boolean>() {
                                    @Override
                                    public void onFinished(final Boolean temp) {
                                        //将聊天记录也删掉
                                        ConversationMessageHelper.getInstance().removeMessage(data, new ResultCallback<Boolean>() {
                                            @Override
                                            public void onFinished(Boolean temp) {
                                                //去除match
                                                FriendUserHelper.getInstance().deleteNewFriendUser(event.getUnmatchParameter().getUnmatchedUserId(), new ResultCallback<Boolean>() {
                                                    @Override
                                                    public void onFinished(Boolean temp) {
                                                        EventBus.getDefault().post(event);
                                                    }

                                                    @Override
                                                    public void onError(String message) {
                                                        EventBus.getDefault().post(event);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(String message) {
                                                EventBus.getDefault().post(event);
                                            }
                                        });
                                    }

                                    // Removing the conversation failed, so its messages are left
                                    // in place, but the match entry for the unmatched user is
                                    // still deleted before posting.
                                    @Override
                                    public void onError(String message) {
                                        //去除match
                                        FriendUserHelper.getInstance().deleteNewFriendUser(event.getUnmatchParameter().getUnmatchedUserId(), new ResultCallback<Boolean>() {
                                            @Override
                                            public void onFinished(Boolean temp) {
                                                EventBus.getDefault().post(event);
                                            }

                                            @Override
                                            public void onError(String message) {
                                                EventBus.getDefault().post(event);
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onError(String message) {
                                EventBus.getDefault().post(event);
                            }
                        });
            }
            break;

            // No banner event is posted when the parameter is empty or fails to parse.
            case 151: {
                final String value = conversationMessage.getParameter();
                if (!TextUtils.isEmpty(value)) {
                    final BanStatusChangeParameter banStatusParameter = JsonUtil.fromJson(value, BanStatusChangeParameter.class);
                    if (banStatusParameter != null) {
                        // The status is applied to the user that CurrentUserHelper.get supplies,
                        // so the ChatItemInfo post waits for that load.
                        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                            @Override
                            public void onUserLoaded(OldUser data) {
                                //设置BanStatus并提示横幅
                                int banStatus = banStatusParameter.getBanStatus();
                                data.setBanStatus(banStatus);
                                ChatItemInfo chatItemInfo = new ChatItemInfo(banStatus, banStatusParameter.getBanType());
                                EventBus.getDefault().post(chatItemInfo);
                            }
                        });
                    }
                }
            }
            break;

            // A LikeEvent with the target uid and like status is posted only for a non-empty
            // parameter that parses.
            case 172: {
                final String value = conversationMessage.getParameter();
                if (!TextUtils.isEmpty(value)) {
                    FriendStatusChangeParameter statusParameter = JsonUtil.fromJson(value, FriendStatusChangeParameter.class);
                    if (statusParameter != null) {
                        EventBus.getDefault().post(new LikeEvent(statusParameter.getTargetUid(), statusParameter.getLikeStatus()));
                    }
                }
            }
            break;

            //身份验证信息变化
            case 168: {
                // The final debug line runs for every message of this type, even an empty one. The
                // status log runs for any non-empty parameter, and setUploadStatus also needs a
                // successful parse.
                final String value = conversationMessage.getParameter();
                if (!TextUtils.isEmpty(value)) {
                    InformationIdentifyStatusParameter statusParameter = JsonUtil.fromJson(value, InformationIdentifyStatusParameter.class);
                    if (statusParameter != null) {
                        IdentifyManager.getInstance().setUploadStatus(statusParameter.getIdentifyStatus());
                    }

                    logger.debug("InformationIdentifyStatusChange statusParameter:" + (statusParameter != null ? statusParameter.getIdentifyStatus() : null));
                }
                logger.debug("InformationIdentifyStatusChange:" + conversationMessage.getParameter());
            }
            break;

            // Reads nothing from the message; it only calls TdRiskHelper's initAndLoadBlackBox.
            case 210: {
                TdRiskHelper.INSTANCE.initAndLoadBlackBox();
            }
            break;

            /**
             * 删除Match人
             */
            case 49: {
                final DeleteMatchEvent event = new DeleteMatchEvent(conversationMessage);
                long uid = event.getDeleteMatchParameter().getUid();
                // Unlike the conversation chains in this class, a failed deleteNewFriendUser posts
                // nothing, so listeners hear of this message only when the deletion works.
                FriendUserHelper.getInstance().deleteNewFriendUser(uid, new ResultCallback<Boolean>() {
                    @Override
                    public void onFinished(Boolean temp) {
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
            }
            break;
            default:
                break;
        }
        return true;
    }
}
