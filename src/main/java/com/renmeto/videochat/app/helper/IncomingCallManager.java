/*
 * Routes incoming video-call notifications to the screen that answers them, dropping duplicates by
 * notification id. handlePushMessage deduplicates, then offers the call to the registered
 * listeners and falls back to DefaultPushHandler. When the flag set by setCurrentInPc is on, it
 * posts a system message into the conversation instead. A second path stores one claimed call
 * through tryClaimCall and opens it later with tryOpenPendingCall. parseAndOpenCall opens the
 * agency answer screen from a JSON payload, and defers it while an ads screen shows.
 */
package com.renmeto.videochat.app.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.response.GetVideoCallResponse;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper;
import com.renmeto.videochat.app.mvp.videoanswer.AgencyVideoAnswerActivity;
import com.renmeto.videochat.app.mvp.videoanswer.VideoAnswerActivity;
import com.renmeto.videochat.app.mvp.videocall.VideoCallActivity;
import com.renmeto.videochat.app.mvp.welcome.WelcomeActivity;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;

import callback.FetchCallback;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncomingCallManager {

    /**
     * Holds the ids accepted by both handlePushMessage and tryClaimCall, so a call seen on one
     * path is ignored on the other. Access is synchronized on the set itself.
     */
    public static final ArraySet<String> handledNotificationIds = new ArraySet<>();

    /**
     * Holds at most one claimed call. A successful tryClaimCall replaces it, and it is cleared
     * when opened, on a fetch error, or by clearPendingCall.
     */
    private static GetVideoCallResponse pendingCallResponse;
    private static List<AppFirebaseMessagingService.NotificationListener> pushHandlers = new ArrayList<>();
    private static final Object handlersLock = new Object();

    private static Logger logger = LoggerFactory.getLogger(IncomingCallManager.class);
    private static DefaultPushHandler defaultPushHandler = new DefaultPushHandler();

    /**
     * The static handlePushMessage reads this through getInstance, so the single instance's flag
     * decides how every push is routed.
     */
    private boolean isCurrentInPc = false;
    private String pendingPayload;

    private IncomingCallManager() {
    }

    public static final IncomingCallManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees this happens once even across threads.
     */
    private static class InstanceHolder{
        private static final IncomingCallManager INSTANCE = new IncomingCallManager();
    }

    public void setCurrentInPc(boolean inPc, String from) {
        isCurrentInPc = inPc;

        logger.error("DebugOut ==>> update mIsCurrentInPc = {}, from = {}",isCurrentInPc,from);
    }

    /**
     * When logged in, this fetches the conversation for uid, then the current user, then opens the
     * video answer screen; convId is not read.
     */
    private static void openCallWhenReady(
            long uid, String convId, String channelKey, String channelName, String accept) {

        if (CurrentUserHelper.getInstance().isLogin()) {
            ConversationHelper.getInstance().getConversation(uid,
                    new ConversationFetchedHandler(channelKey, channelName, accept));
            return;
        }

        // Without a login, the call details go to the welcome screen in a bundle under
        // "channel_key", "channel_name" and "ACCEPT_PATH".
        Bundle bundle = new Bundle();
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        bundle.putString("ACCEPT_PATH", accept);
        ActivityNavigator.startWelcome(1, bundle);
    }

    public static void handlePushMessage(GetVideoCallResponse response) {

        if (null == response) {
            return;
        }

        // The id is recorded before the send-time check, so a push rejected for its send time
        // still counts as handled, and a repeat is dropped without a second analytics report.
        synchronized (handledNotificationIds) {
            String notificationId = response.getNotificationId();
            // ArraySet.add returns false for an id already present, which is how duplicates are
            // dropped, including a second null id.
            boolean added = handledNotificationIds.add(notificationId);
            if (!added) {
                return;
            }

            if (response.isInvalidSendTime()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("talent_uid", String.valueOf(response.getUid()));
                params.put("room_id", response.getChannelName());
                params.put("ignore", "send_time");
                AnalyticsTracker2.create("VIDEO_CHAT_RECEIVED_INVALID")
                        .addParams(params)
                        .report();
                return;
            }
        }

        if (!IncomingCallManager.getInstance().isCurrentInPc) {
            dispatchToHandlers(response);
        } else {
            logger.error("DebugOut ==>> handlePushMessage  当前正处在 PC 中");
            if (!TextUtils.isEmpty(response.getConvId())) {
                ConversationHelper.getInstance().getConversation(response.getConvId(), false, new FetchCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                        if (combinedConversationWrapper != null) {
                            // The system message goes out 1.5 seconds after the conversation
                            // arrives; a null or failed fetch sends nothing.
                            ThreadExecutor.postDelayed(() -> {
                                ConversationMessageHelper.sendSystemMessage(combinedConversationWrapper, ResourceUtils.getString(R.string.notification_message_receive_call_while_inpc),
                                        new ResultCallback.UserSaveCallback<>());
                            }, 1500L);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        }
    }

    /**
     * Only the first listener that returns true handles the call. The loop holds handlersLock, so
     * no listener is added or removed mid-iteration. If no listener accepts, or none is
     * registered, the default handler runs outside the lock.
     */
    private static void dispatchToHandlers(GetVideoCallResponse response) {
        synchronized (handlersLock) {
            boolean isCalled = false;
            for (AppFirebaseMessagingService.NotificationListener listener : pushHandlers) {
                isCalled = listener.onNotification(response.getUid(), response.getConvId(), response.getChannelKey(), response.getChannelName(), response.getAcceptPath());
                if (isCalled) {
                    // only call the first one
                    break;
                }
            }
            if (isCalled) {
                return;
            }
        }

        defaultPushHandler.onNotification(response.getUid(), response.getConvId(), response.getChannelKey(), response.getChannelName(), response.getAcceptPath());
    }

    public static void addPushHandler(AppFirebaseMessagingService.NotificationListener listener) {
        synchronized (handlersLock) {
            pushHandlers.add(listener);
        }
    }

    /**
     * Same effect as unregisterPushHandler: removes one occurrence and does nothing if the
     * listener is absent.
     */
    public static void removePushHandler(AppFirebaseMessagingService.NotificationListener listener) {
        synchronized (handlersLock) {
            pushHandlers.remove(listener);
        }
    }

    /**
     * Unlike handlePushMessage, this rejects a null or empty id and checks the send time before
     * recording the id, so an invalid call leaves its id unused. Returns true only for a new id,
     * which replaces any earlier pending call.
     */
    public static boolean tryClaimCall(GetVideoCallResponse response) {
        if (response == null || TextUtils.isEmpty(response.getNotificationId())) {
            return false;
        }

        if (response.isInvalidSendTime()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("talent_uid", String.valueOf(response.getUid()));
            params.put("room_id", response.getChannelName());
            params.put("ignore", "send_time");
            AnalyticsTracker2.create("VIDEO_CHAT_RECEIVED_INVALID")
                    .addParams(params)
                    .report();
            return false;
        }

        synchronized (handledNotificationIds) {
            String notificationId = response.getNotificationId();
            boolean added = handledNotificationIds.add(notificationId);
            if (added) {
                pendingCallResponse = response;
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes the pending call by clearing it before the asynchronous open starts, so an
     * immediate second call returns false.
     */
    public boolean tryOpenPendingCall(boolean isFromPush) {
        GetVideoCallResponse response = pendingCallResponse;
        if (null == response) {
            return false;
        }

        pendingCallResponse = null;
        openIncomingCall(response,
                isFromPush,
                response.getSendTime(),
                true);
        return true;
    }

    /**
     * Returns true when no new answer screen should open: the top activity is invalid, is already
     * a call or answer screen, or is MainActivity on the discover tab while the match stage is
     * active.
     */
    public boolean isCallUiShowing(Activity topActivity) {
        if (ActivityNavigator.isActivityInvalid(topActivity)) {
            return true;
        }

        if (topActivity instanceof VideoCallActivity) {
            return true;
        }

        if (topActivity instanceof AgencyVideoAnswerActivity) {
            return true;
        }

        if (topActivity instanceof VideoAnswerActivity) {
            return true;
        }

        if (topActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) topActivity;
            boolean isDiscoverTabSelected = mainActivity.isDiscoverTabSelected();
            if (isDiscoverTabSelected && MatchStageHelper.getInstance().isActive()) {
                return true;
            }
        }

        return false;
    }

    public void parseAndOpenCall(String payloadArg) {
        if (ActivityNavigator.isAdsActivityShowing()) {
            pendingPayload = payloadArg;
            return;
        }

        Activity ctx = CCApplication.getInstance().getTopActivity();
        // Numbers are read through String.valueOf and Double.parseDouble, so a stored number or
        // string both work; a uid parsed as 1.2345678E7 becomes 12345678 after the long cast. A
        // missing user map, uid or private_call_fee makes parsing throw.
        Map<String, Object> payload = JsonUtil.fromJson(payloadArg, Map.class);
        String source = String.valueOf(payload.get("source"));
        Map<String, Object> userJson = (Map) payload.get("user");
        OldMatchUser user = new OldMatchUser();
        user.setUid((long) Double.parseDouble(String.valueOf(userJson.get("uid"))));
        user.setFirstName(String.valueOf(userJson.get("first_name")));
        user.setMiniAvatar(String.valueOf(userJson.get("icon_mini")));
        user.setAvatar(String.valueOf(userJson.get("icon")));

        // Boolean.parseBoolean gives false for anything but "true" (ignoring case), including a
        // missing key, which String.valueOf turns into "null".
        boolean isQuality = Boolean.parseBoolean(String.valueOf(userJson.get("is_quality")));
        user.setIsQuality(isQuality);
        user.setPrivateCallFee((int) Double.parseDouble(String.valueOf(userJson.get("private_call_fee"))));
        boolean isPrivateCallFee = Boolean.parseBoolean(String.valueOf(userJson.get("is_private_call_fee")));
        user.setIsPrivateCallFee(isPrivateCallFee);

        // Here the payload is not opened and pendingPayload keeps whatever it held, so a deferred
        // payload stays available to retryPendingPayload.
        if (isCallUiShowing(ctx)) {
            return;
        }
        ActivityNavigator.openAgencyVideoAnswer(ctx, JsonUtil.toJson(user), source);
        // Cleared only after the screen has actually been launched.
        pendingPayload = null;
    }

    public void retryPendingPayload() {
        if (TextUtils.isEmpty(pendingPayload)) {
            return;
        }

        parseAndOpenCall(pendingPayload);
    }

    public void clearPendingCall() {
        pendingCallResponse = null;
    }

    private void openIncomingCall(GetVideoCallResponse response,
                                  boolean isFromPush,
                                  long sendTime,
                                  final boolean isFromResume) {

        if (response == null) {
            return;
        }

        // The answer screen opens only if the top activity is still valid when the conversation
        // arrives.
        ConversationHelper.getInstance()
                .getConversation(
                            response.getConvId(), false,
                            new FetchCallback.SimpleFetchCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(final CombinedConversationWrapper combinedConversation) {
                            Activity activity = CCApplication.getInstance().getTopActivity();
                            if (ActivityNavigator.isActivityInvalid(activity)) {
                                return;
                            }


                            ActivityNavigator.openVideoAnswer(activity,
                                    combinedConversation,
                                    response.getChannelKey(),
                                    response.getChannelName(),
                                    false,
                                    response.getAcceptPath());
                            // A WelcomeActivity on top is finished once the answer screen has been
                            // launched.
                            if (activity instanceof WelcomeActivity) {
                                activity.finish();
                            }
                            // Compared by identity, so a newer call claimed while this fetch ran
                            // stays pending.
                            if (pendingCallResponse == response) {
                                pendingCallResponse = null;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            if (pendingCallResponse == response) {
                                pendingCallResponse = null;
                            }
                        }
                    });
    }

    public void unregisterPushHandler(AppFirebaseMessagingService.NotificationListener listener) {
        synchronized (handlersLock) {
            pushHandlers.remove(listener);
        }
    }

    /**
     * Always accepts, so dispatchToHandlers needs no further fallback.
     */
    private static class DefaultPushHandler implements AppFirebaseMessagingService.NotificationListener {
        @Override
        public boolean onNotification(long uid, String convId, String channelKey, String channelName, String acceptPath) {
            openCallWhenReady(uid, convId, channelKey, channelName, acceptPath);
            return true;
        }
    }
}
