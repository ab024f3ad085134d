/*
 * Runs one paid one-to-one video call. It tracks the conversation, matched user and current user,
 * reacts to events from its RTC and message listeners, charges the call once a minute, and reports
 * analytics at connect, timeout, cancel and end. onCallConnected records the start time and starts
 * the billing loop. billPrivateCall sends a charge request and reschedules itself on the shared
 * Handler. A failed charge is retried through retryBilling up to a limit, after which an automatic
 * hangup is flagged. stopCall sends the cancel and session reports, then resets the state, removes
 * pending Handler tasks and detaches both listeners.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import android.os.Handler;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.request.ContinuePrivateCallRequest;
import com.renmeto.videochat.app.data.request.SendVideoChatNotificationRequest;
import com.renmeto.videochat.app.data.response.ContinuePrivateCallResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RtcEventManager;
import com.renmeto.videochat.app.mvp.videocall.VideoCallPresenter;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.TextFormatUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.RelationUser;
import com.lanrario.datawarehouse.util.ApiClient;
import app.analytics.EventTracker;
import app.config.TextHolder;
import im.ConversationListener;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoChatSession {
    /**
     * Shared with the other classes in this package; TranslationCallback logs through it.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(VideoCallPresenter.class);
    private CombinedConversationWrapper conversation;
    private OldMatch match;
    /**
     * Compared against RTC uids by isMatchUser and read directly by the listeners; stopCall sets
     * it to null.
     */
    OldMatchUser matchUser;
    /**
     * Its cached coin balance is replaced after each successful charge. The message listener reads
     * its translator language.
     */
    OldUser currentUser;
    /**
     * Read only by reportPcSession, which reports its text form, passed through trimString, as
     * gift_send.
     */
    private List<Integer> giftSendList;
    private String roomId;
    /**
     * Set when billing cannot continue, either because gems ran out or because retries are used
     * up. reportPcSession uses it to tell an "auto" hangup from a "manual" one.
     */
    private boolean autoHangup;
    private boolean callStarted;
    private boolean clickedGiftIcon;
    private int clickGiftTimes;
    /**
     * Set by the RTC listener when the matched user joins. It chooses between the connect-timeout
     * event and the no-response event in onCallTimeout, and it makes cancelCall do nothing.
     */
    boolean connected;
    /**
     * Removed from the handler and set to null once the call connects.
     */
    private Runnable timeoutRunnable;
    /**
     * Created once in the constructor, so the same instance can later be removed from the handler:
     * removeCallbacks matches by instance.
     */
    private Runnable billingRunnable;
    private final String requestTimeKey = "CHAT_REQUEST_TIME";
    private final long requestTimeoutMs = 15 * 1000;
    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread. The session
     * must therefore be built on a thread that has a Looper, and all billing and retry tasks run
     * on that thread.
     */
    private Handler handler = new Handler();
    private long timeoutMs = 5000;
    /**
     * Local time in milliseconds when the call was requested; 0 means none. onMessageReceived uses
     * it as a cutoff, and buildCallInfo derives waiting_duration from it.
     */
    long requestTime;
    /**
     * Server time taken at the first connection. Before that it is 0, which makes isAfterMatchTime
     * reject every message.
     */
    long matchTime;
    /**
     * Local time in milliseconds at the first connection. 0 means not yet connected, so a
     * reconnection keeps the first value. Billed durations and the reported session duration are
     * measured from it.
     */
    private long callStartTime;
    private long callEndTime;
    /**
     * Held in seconds, since it is subtracted from getNowSeconds.
     */
    private long waitStartTime;
    /**
     * isSendToCurrentUser accepts only messages created strictly after this time.
     */
    private long sessionStartTime;
    private boolean hasBoughtProduct;
    boolean activeHangup;
    /**
     * Counts consecutive failed charges. It is reset to 0 after any success.
     */
    private int retryCount = 0;
    boolean initialized = false;
    /**
     * The receiver's per-call fee, which a valid coupon can lower.
     */
    int privateCallFee = 0;
    private boolean privateCallFeeEnabled;
    private int spentCoins = 0;
    /**
     * Holds the server time of the latest connection, not a length of time. It is passed to
     * coupon.isValidDuration.
     */
    private long validDurationMs = 0;
    private PcCouponTicket coupon;

    /**
     * Starts as true. It is volatile so that listener callbacks on other threads see the latest
     * value.
     */
    volatile boolean stopped = true;

    public VideoChatSession() {
        // Both listeners keep a back-reference to this session and read its package-private fields
        // directly.
        agoraListener = new VideoChatAgoraListener(this);
        messageListener = new VideoChatMessageListener(this);
        giftSendList = new ArrayList<>();
        // Wrapped in lambdas created once, so that removeCallbacks can find these same instances
        // in stopCall and billPrivateCall.
        timeoutRunnable = () -> onCallTimeout();
        billingRunnable = () -> billPrivateCall();
    }

    public boolean isAfterMatchTime(long msgTime) {
        // For example, with matchTime 1000, a message at 1000 is rejected and one at 1001 is
        // accepted.
        return matchTime > 0 && msgTime > matchTime;
    }

    public boolean isCallStarted() {
        return callStarted;
    }

    /**
     * Sends one charge request without blocking; the result arrives later in the callback. The
     * coupon parameter hides the field of the same name inside this method. The callback checks
     * stopped again, because the session may stop while the request is in flight.
     */
    private void continuePrivateCall2(ContinuePrivateCallRequest request, PcCouponTicket coupon) {
        if (stopped) return;

        LOGGER.debug("pc -  : request = {}", request);
        Callback<HttpResponse<ContinuePrivateCallResponse>> callback = new Callback<HttpResponse<ContinuePrivateCallResponse>>() {

            @Override
            public void onResponse(Call<HttpResponse<ContinuePrivateCallResponse>> call,
                                   Response<HttpResponse<ContinuePrivateCallResponse>> response) {
                if (stopped) return;

                // Running out of gems flags an automatic hangup with no retry. Any other server
                // failure goes through retryBilling, as a network failure does in onFailure.
                if (!ResponseUtils.isResponseSuccess(response)) {
                    if (ResponseUtils.isNotEnoughGems(response)) {
                        LOGGER.debug("mika continuePrivateCall noEnoughGemsForCall：{}", spentCoins);
                        autoHangup = true;
                    } else {
                        LOGGER.debug("mika continuePrivateCall callSpendGemsFaild：{}", spentCoins);
                        retryBilling();
                    }
                    return;
                }

                // The count is reset here so that the retry limit applies only to failures in a
                // row.
                retryCount = 0;
                if (conversation == null || handler == null) return;

                // The server returns the balance left after the charge, and the drop from the
                // cached balance is added to spentCoins. For example, 500 cached and 440 returned
                // adds 60, and the cache then becomes 440.
                int updatedMoney = response.body().getData().getMoney();

                // spend money
                spentCoins += currentUser.getMoney() - updatedMoney;

                currentUser.setMoney(updatedMoney);
                CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback<OldUser>());

                // Send message to backend analytics
                privateCallFee = conversation.getConversation().getUser().getPrivateCallFee();
                String price = String.valueOf(privateCallFee);
                // The amount logged is the receiver's fee before any coupon, because the discount
                // is applied only after these events.
                AppConfigHelper.getInstance().logEventWithTwoParams("SPEND_GEMS", "reason", "pc", "amount", price);
                DwhTracker.getInstance().trackEventWith2Params("SPEND_GEMS", "reason", "pc", "amount", price);
                AppsFlyerTracker.getInstance().logEventWithParams("SPEND_GEMS", "reason", "pc", "amount", price);

                if(coupon != null && coupon.isValid()) {
                    privateCallFee = coupon.getDiscountPrice(privateCallFee, privateCallFeeEnabled);
                }

                LOGGER.debug("mika continuePrivateCall totalPrice：{}", spentCoins);
            }

            @Override
            public void onFailure(Call<HttpResponse<ContinuePrivateCallResponse>> call, Throwable t) {
                if (stopped) return;
                retryBilling();
            }
        };
        // enqueue runs the call on the networking library's background threads and delivers the
        // callback later.
        ApiClient2.getApiService().continuePrivateCall(request).enqueue(callback);
    }

    /**
     * Charges for the time elapsed since the call started, in whole seconds: a start at 0 ms and a
     * current time of 125500 ms send 125. The coupon discount is applied only when the receiver's
     * private-call-fee flag is false. isMyGirl reads the same flag as privateCallFeeEnabled. In
     * that case the coupon id is attached even if isValidDuration fails.
     */
    private void billPrivateCall() {
        if (stopped || conversation == null) return;

        privateCallFee = conversation.getConversation().getUser().getPrivateCallFee();
        privateCallFeeEnabled = conversation.getConversation().getUser().getIsPrivateCallFee();
        boolean isMyGirl = conversation.getConversation().getUser().getIsPrivateCallFee();
        ContinuePrivateCallRequest request = new ContinuePrivateCallRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setDuration((TimeUtils.getNowMillis() - callStartTime) / 1000);
        request.setRoomId(roomId);
        request.setTargetUid(conversation.getConversation().getUser().getUid());
        request.setSource("match_blurred");
        if(!isMyGirl && coupon != null) {
            if(coupon.isValidDuration(validDurationMs)) {
                privateCallFee = coupon.getDiscountPrice(privateCallFee, privateCallFeeEnabled);
            }
            request.setCouponId(coupon.getId());
        }

        continuePrivateCall2(request, coupon);
        // Any pending tick is removed before the next one is posted. This keeps at most one
        // billingRunnable queued when this method runs from a retry or a reconnection as well as
        // from the timer.
        handler.removeCallbacks(billingRunnable);
        handler.postDelayed(billingRunnable, 60000);
    }

    /**
     * Allows two retries in a row, each 3 seconds apart. With retryCount at 0 or 1 it increments
     * the count and schedules another charge; at 2 it flags an automatic hangup instead.
     */
    private void retryBilling() {
        if (stopped) return;

        if (retryCount >= 2) {
            autoHangup = true;
        } else {
            retryCount++;
            handler.postDelayed(() -> billPrivateCall(), 3000);
        }
    }

    /**
     * Runs when the other side does not connect in time. It posts a "no answer" relation message,
     * sends a cancel notification, and logs either a connect-timeout or a no-response event. The
     * no-response event uses buildCallInfo(false), so it carries no waiting_duration.
     */
    public void onCallTimeout() {
        if (stopped || conversation == null || conversation.getRelationUser() == null) return;

        ConversationMessageHelper.sendRelationMessage(conversation, ResourceUtils.getString(R.string.chat_message_call_no_answer),
                8, null, new ResultCallback.UserSaveCallback<OldConversationMessage>());

        SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setTargetUid(conversation.getRelationUser().getUid());
        ApiClient2.getApiService().cancelStartVideoCall(request).enqueue(new ApiClient.IgnoreResponseCallback<>());

        if (connected) {
            AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_CONNECT_TIME_OUT", buildCallParams());
            DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_CONNECT_TIME_OUT", buildCallParams());
        } else {
            AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_NO_RESPONSE", buildCallInfo(false));
            DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_NO_RESPONSE", buildCallInfo(false));
        }
    }

    /**
     * Does nothing once the call has connected, so only an unanswered call leaves a missed-call
     * message. The cancel notification also needs the current user and the relation user, and is
     * skipped when either is null.
     */
    private void cancelCall() {
        if (stopped || conversation == null || connected) return;

        String tips = ResourceUtils.getString(R.string.chat_message_call_missed);
        ConversationMessageHelper.sendSystemMessage(conversation, tips, new ResultCallback.UserSaveCallback<>());

        if (currentUser != null && conversation.getRelationUser() != null) {
            SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
            request.setToken(currentUser.getToken());
            request.setTargetUid(conversation.getRelationUser().getUid());
            ApiClient2.getApiService().cancelStartVideoCall(request).enqueue(new ApiClient.IgnoreResponseCallback<>());
        }

        AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_CANCEL", buildCallParams());
        DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_CANCEL", buildCallParams());
    }

    /**
     * Called through ThreadExecutor when the matched user's first frame is decoded. It cancels the
     * pending timeout and sets the start and match times only on the first connection, but
     * refreshes validDurationMs every time. The first charge is made right away; billPrivateCall
     * then repeats it every 60 seconds.
     */
    final void onCallConnected(int uid) {
        if (stopped || this.conversation == null) return;

        handler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;
        if (callStartTime == 0) {
            callStartTime = TimeUtils.getNowMillis();
            matchTime = TimeUtils.getServerTimeMillis(); // match record time
        }
        validDurationMs = TimeUtils.getServerTimeMillis();
        callStarted = true;
        billPrivateCall();

        // analytics
        Map<String, String> params = buildCallParams();
        RelationUser user = this.conversation.getConversation().getUser();
        params.put("receiver_etp", String.valueOf(user.getTalentEtp()));
        // -1 is reported as "unknown", 1 as "true", and any other value as "false".
        params.put("new_pcg", (-1 == user.getNewTalent()) ?
                "unknown" : String.valueOf(user.getNewTalent() == 1));
        params.put("receiver_age", String.valueOf(user.getMAge()));
        params.put("pcg_pc", String.valueOf(user.getTalentPc()));
        if(waitStartTime != 0) {
            // The waiting time is in whole seconds, since both values come from second-based time.
            params.put("waiting_duration", String.valueOf((TimeUtils.getNowSeconds() - waitStartTime)));
        }
        params.put("with_dwh_app_id", String.valueOf(user.getManageAppId()));

        if(coupon != null) {
            params.put("is_used_coupon", String.valueOf(true));
            params.put("task_id", String.valueOf(coupon.getSendTaskId()));
            params.put("prop_id", String.valueOf(coupon.getId()));
        } else {
            params.put("is_used_coupon", String.valueOf(false));
        }

        EventTracker.logEventMappedAndTracked("VIDEO_CHAT_SUCCESS", params);
    }

    public void sendMessage(String message) {
        if (stopped) return;
        // The send result is ignored; the callback body is empty.
        ConversationMessageHelper.sendTempTextMessage(conversation, message, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage message) {
            }
        });
    }

    final boolean isMatchUser(int uid) {
        return !stopped && matchUser != null && matchUser.getUid() == uid;
    }

    final boolean isSendToCurrentUser(OldConversationMessage message) {
        boolean flag = false;
        if (conversation != null && conversation.getConversation() != null) {
            // A message qualifies only if it is not from the current user, is not a pulled
            // message, belongs to this session's conversation, and was created after
            // sessionStartTime. Without a conversation, the method returns false.
            flag = currentUser != null
                    && currentUser.getUid() != message.getSenderUid()
                    && !message.isPull()
                    && message.getConvId().equals(conversation.getConversation().getConvId())
                    && message.getCreateAt() - sessionStartTime > 0;
            LOGGER.debug("isSendToCurrentUser message= {}, flag = {}", message, flag);
        }
        return flag;
    }

    /**
     * Reports only after the call has started and only when the receiver is flagged as a pc girl.
     * It runs before stopCall sets stopped, because it returns early once stopped is set.
     */
    private void reportPcSession() {
        if (stopped || !callStarted) {
            return;
        }

        if (null != conversation
                && conversation.getConversation().getUser().getIsPcGirl()) {
            Map<String, String> params = new HashMap<>();
            // The end time is fixed on the first report, so a second report gives the same
            // duration. For example, 90500 ms between start and end gives "90.5".
            if (callEndTime == 0) {
                callEndTime = TimeUtils.getNowMillis();
            }
            double duration = (callEndTime - callStartTime) / 1000.0;
            String isReCharge = hasBoughtProduct ? "true" : "false";

            String isActiveHangUp = activeHangup ? "true" : "false";

            params.put("duration", String.valueOf(duration));
            params.put("active_hangup", isActiveHangUp);

            int price = conversation.getConversation().getUser().getPrivateCallFee();
            boolean isMyGirl = conversation.getConversation().getUser().getIsPrivateCallFee();
            int myGirlFee = conversation.getConversation().getUser().getPrivateCallSettingFee();
            if(coupon != null) {
                // The current fee and the setting fee are both passed through the same coupon
                // discount.
                price = coupon.getDiscountPrice(price, isMyGirl);
                myGirlFee = coupon.getDiscountPrice(myGirlFee, isMyGirl);
                params.put("discount", String.valueOf(coupon.getExtras().getDiscount()));
                params.put("coupon_id", String.valueOf(coupon.getId()));
            }

            params.put("price", String.valueOf(price));
            params.put("original_price", String.valueOf(myGirlFee));
            params.put("recharge", isReCharge);
            params.put("receiver_id", String.valueOf(conversation.getConversation().getUser().getUid()));
            params.put("is_replace_msg", String.valueOf(3 == conversation.getConversation().getAddScene()));
            if (null != roomId) {
                params.put("room_id", roomId);
            }
            params.put("gift_send", TextFormatUtils.trimString(giftSendList.toString(), "[]"));
            LOGGER.debug("gift_send {}", TextFormatUtils.trimString(giftSendList.toString(), "[]"));
            params.put("source", "match_blurred");
            if (waitStartTime != 0) {
                params.put("waiting_duration", String.valueOf((TimeUtils.getNowSeconds() - waitStartTime)));
            }
            params.put("user_call", "true");
            params.put("receiver_country", conversation.getConversation().getUser().getCountry());
            params.put("receiver_ver", conversation.getConversation().getUser().getAppVersion());
            params.put("receiver_age", String.valueOf(conversation.getConversation().getUser().getMAge()));
            params.put("receiver_os", String.valueOf(conversation.getConversation().getUser().getDeviceType()));
            params.put("spent_coins", String.valueOf(spentCoins));
            params.put("receiver_etp", String.valueOf(conversation.getConversation().getUser().getTalentEtp()));
            params.put("pcg_pc", String.valueOf(conversation.getConversation().getUser().getTalentPc()));
            int n = conversation.getConversation().getUser().getNewTalent();
            params.put("new_pcg", (-1 == n) ?
                    "unknown" : String.valueOf(n == 1 ? true : false));
            // When activeHangup is false the result is "tp". When it is true, the result is "auto"
            // if autoHangup is also set and "manual" otherwise.
            params.put("hangup_result", activeHangup ? autoHangup ? "auto" : "manual" : "tp");
            params.put("favorite", String.valueOf(conversation.getConversation().isStick()));
            if (conversation.getConversation().getUser().getIsPcGirl()) {
                params.put("with_agency_type", String.valueOf(conversation.getConversation().getUser().getPcGirlAgencyType()));
            }
            params.put("click_gift_icon", String.valueOf(clickedGiftIcon));
            params.put("click_gift_times", String.valueOf(clickGiftTimes));
            params.put("click_gift_times", String.valueOf(clickGiftTimes));
            params.put("with_dwh_app_id", String.valueOf(
                    conversation.getConversation().getUser().getManageAppId()));
            AppConfigHelper.getInstance().logEventWithMap("PC_SESSION", params);
            DwhTracker.getInstance().trackEventWithMap("PC_SESSION", params);
        }
    }

    /**
     * Adds the receiver fields only when the conversation, its inner conversation and its user are
     * all non-null. filter and user_call are always added.
     */
    final Map<String, String> buildReceiverParams() {
        Map<String, String> params = new HashMap<>();
        if (null != conversation && null != conversation.getConversation()
                && null != conversation.getConversation().getUser()) {
            RelationUser user = conversation.getConversation().getUser();
            params.put("receiver_country", user.getCountry());
            params.put("receiver_id", String.valueOf(user.getUid()));
            params.put("receiver_pcg", user.getIsPcGirl() ? "true" : "false");
            params.put("with_dwh_app_id", String.valueOf(user.getManageAppId()));
            params.put("is_replace_msg", String.valueOf(3 == conversation.getConversation().getAddScene()));
            if (user.getIsPcGirl()) {
                params.put("with_agency_type", String.valueOf(user.getPcGirlAgencyType()));
            }
        }
        params.put("filter", "false");
        if (null != roomId) {
            params.put("room_id", roomId);
        }
        params.put("user_call", "true");
        if (waitStartTime != 0) {
            params.put("waiting_duration", String.valueOf((TimeUtils.getNowSeconds() - waitStartTime)));
        }
        return params;
    }

    final Map<String, String> buildCallParams() {
        return buildCallInfo(true);
    }

    /**
     * With a null conversation, only filter is returned. waiting_duration is measured in seconds
     * with a fraction from requestTime; for example, 2350 ms gives "2.35". It is left out when
     * includeWaiting is false or when no request time has been set.
     */
    private Map<String, String> buildCallInfo(boolean includeWaiting) {
        Map<String, String> params = new HashMap<>();

        params.put("filter", "false");
        if (null != conversation) {
            if (null != conversation.getConversation()) {
                params.put("favorite", String.valueOf(conversation.getConversation().isStick()));
                params.put("is_replace_msg", String.valueOf(3 == conversation.getConversation().getAddScene()));

                if (null != conversation.getConversation().getUser()) {
                    params.put("receiver_country", conversation.getConversation().getUser().getCountry());
                    params.put("receiver_id", String.valueOf(conversation.getConversation().getUser().getUid()));
                    params.put("receiver_pcg", conversation.getConversation().getUser().getIsPcGirl() ? "true" : "false");
                    if (conversation.getConversation().getUser().getIsPcGirl()) {
                        params.put("with_agency_type", String.valueOf(conversation.getConversation().getUser().getPcGirlAgencyType()));
                    }
                }
            }

            params.put("source", "match_blurred");
            if (null != roomId) {
                params.put("room_id", roomId);
            }
            if (includeWaiting && requestTime != 0) {
                long durationInMillis = TimeUtils.getNowMillis() - requestTime;
                double waitingDuration = durationInMillis / 1000.0;
                params.put("waiting_duration", String.valueOf(waitingDuration));
            }
            if (null != conversation.getConversation() && null != conversation.getConversation().getUser()) {
                String deviceType = conversation.getConversation().getUser().getDeviceType();
                String appVersion = conversation.getConversation().getUser().getAppVersion();
                String behaviorId = String.valueOf(conversation.getConversation().getUser().getManageAppId());
                params.put("receiver_os", deviceType);
                params.put("receiver_ver", appVersion);
                params.put("with_dwh_app_id", behaviorId);
            }
            params.put("user_call", "true");
        }
        return params;
    }

    /**
     * The order of steps matters. cancelCall and reportPcSession run first because both return
     * early once stopped is true. The message listener is removed before conversation is set to
     * null, because removeListener is given the conversation. The Handler tasks are removed after
     * stopped is set, so a task that runs in between still returns early.
     */
    public void stopCall() {
        LOGGER.debug("mika videocall stop");
        if (stopped) return;

        cancelCall(); // send _CANCEL event
        reportPcSession();

        EventBus.getDefault().unregister(this);
        stopped = true;
        match = null;
        matchUser = null;
        connected = false;
        callStartTime = 0;
        requestTime = 0;
        hasBoughtProduct = false;
        activeHangup = false;
        autoHangup = false;
        clickedGiftIcon = false;
        clickGiftTimes = 0;
        callStarted = false;
        handler.removeCallbacks(billingRunnable);
        handler.removeCallbacks(timeoutRunnable);
        AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(agoraListener);
        ConversationMessageHelper.getInstance().removeListener(conversation, messageListener);
        conversation = null;

        // The current user is refreshed last, after billing has changed the cached balance during
        // the call.
        CurrentUserHelper.getInstance().refresh();
    }

    /**
     * Delivered on the main thread by EventBus. Every TextHolder event marks the session as having
     * a purchase, which reportPcSession reports as recharge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyProductSuccess(TextHolder textHolder) {
        hasBoughtProduct = true;
    }

    /**
     * Created in the constructor and detached from the RTC event handler in stopCall.
     */
    private RtcEventManager.RtcEventAdapter agoraListener;
    private ConversationListener messageListener;

    public interface BillingCallback {
    }

}
