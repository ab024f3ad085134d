/*
 * Parses raw IM command strings as JSON and hands each one to the registered match and
 * conversation listeners, or handles it in place. The envelope's type picks the route. "match_msg"
 * goes straight to every match listener with the raw text. Any other envelope is dropped if its id
 * was seen before; "conversation" envelopes are then routed by msgType and "VideoRoomMessage"
 * envelopes by their inner type. Listeners live as keys of concurrent maps, so they can be added
 * or removed while a dispatch is iterating. Some conversation callbacks return a boolean that ends
 * delivery for that message, while match callbacks reach every listener.
 */
package app.im.command;

import android.text.TextUtils;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.IMConversationMessageWrapper;
import com.renmeto.videochat.app.data.IMMatchMessageWrapper;
import com.renmeto.videochat.app.data.IMMessageType;
import com.renmeto.videochat.app.data.IMVideoAnswerMessageWrapper;
import com.renmeto.videochat.app.data.LogData;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.data.parameter.AdsNoticeReward;
import com.renmeto.videochat.app.data.parameter.AdsRewardParameter;
import com.renmeto.videochat.app.helper.AccountManager;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.BanManager;
import com.renmeto.videochat.app.helper.IncomingCallManager;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.util.GenderMatchTimesManager;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.LogDataManager;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.widget.dialog.commdialog.BasicDeploymentDialogMessage;
import com.renmeto.videochat.app.widget.dialog.commdialog.DeploymentDialogQueue;
import com.core.im.source.entities.OldConversationMessage;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.config.AdsFreeMatchRewardParameter;
import app.config.UserModeChangeParameter;
import callback.FetchCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandDispatcher {
    /**
     * Named by the simple class name, so log lines carry "CommandDispatcher" without the package.
     */
    private static final Logger logger = LoggerFactory.getLogger(CommandDispatcher.class.getSimpleName());
    /**
     * Used as a concurrent set: the Integer value is always 0 and only the keys matter.
     * Registering the same listener twice leaves one entry, judged by its equals and hashCode.
     * Iteration follows hash order, not registration order.
     */
    private final ConcurrentHashMap<MatchCommandListener, Integer> matchListeners = new ConcurrentHashMap<>();
    /**
     * Same set-like use as the match listeners. Because some conversation callbacks can end
     * delivery, the hash-based iteration order decides which listener gets the first chance at a
     * message.
     */
    private final ConcurrentHashMap<ConversationCommandListener, Integer> conversationListeners = new ConcurrentHashMap<>();
    /**
     * Every non-empty envelope id that has passed the duplicate check. Nothing in this class
     * removes entries, so an id is rejected for the dispatcher's whole lifetime, however late it
     * comes back.
     */
    private final ConcurrentSkipListSet<String> processedIds = new ConcurrentSkipListSet<>();

    /**
     * Returns true when the message should be processed. A null or empty id always returns true,
     * so id-less messages are never deduplicated. Otherwise the atomic add decides: the first
     * "abc" returns true and a later "abc" returns false, even when two threads race.
     */
    private boolean markIdIfNew(String id) {
        if (TextUtils.isEmpty(id)) {
            return true;
        }
        return processedIds.add(id);
    }

    public CommandDispatcher() {
    }

    /**
     * Callbacks returning a boolean stop the delivery to the remaining listeners when they return true.
     */
    public interface ConversationCommandListener {
        /**
         * Called for msgType 170 and 241. Like every void callback here, it goes to all listeners
         * and cannot end delivery.
         */
        void onMsgType170Or241(OldConversationMessage data);
        /**
         * Shared by msgType 8 and 83. Returning true keeps the remaining listeners from seeing the
         * message.
         */
        boolean onMsgType8Or83(OldConversationMessage data);
        /**
         * Receives getRewardFreeMatchCount() from the AdsFreeMatchRewardParameter parsed out of a
         * msgType 188 parameter.
         */
        void onFreeMatchReward(int rewardCount);
        /**
         * Receives the msgType 183 parameter after it is parsed into AdsNoticeReward, whatever
         * JsonUtil.fromJson returns for it.
         */
        void onAdsNoticeReward(AdsNoticeReward parameter);
        /**
         * Receives the msgType 182 parameter after it is parsed into AdsRewardParameter. Every
         * listener gets the same parsed instance.
         */
        void onAdsReward(AdsRewardParameter parameter);
        boolean onMsgType41(OldConversationMessage data);

        boolean onMsgType40(OldConversationMessage data);

        boolean onMsgType7(OldConversationMessage data);

        /**
         * Delivered to all listeners for msgType 125; there is no return value to end delivery.
         */
        void onMsgType125(OldConversationMessage data);

        boolean onMsgType216(OldConversationMessage data);

        boolean onMsgType37(OldConversationMessage data);

        /**
         * Shared by msgType 1 and 84, which reach the same callback and cannot be told apart
         * except through data.getMsgType().
         */
        boolean onMsgType1Or84(OldConversationMessage data);

        boolean onMsgType9(OldConversationMessage data);

        boolean onMsgType6Or82(OldConversationMessage data);

        boolean onMsgType39(OldConversationMessage data);

        /**
         * Delivered to all listeners for msgType 171.
         */
        void onMsgType171(OldConversationMessage data);

        /**
         * Reached for any msgType that no case label in onCommandReceived names. Returning true
         * ends delivery for that message.
         */
        boolean onOtherMessage(OldConversationMessage data);
    }

    /**
     * No-op base for conversation listeners. Every boolean callback returns false, so a listener
     * that overrides nothing never ends delivery for the others. The two forwarding overrides
     * route defaults to onGenericMessage and onBroadcastMessage.
     */
    public static class ConversationListenerAdapter implements ConversationCommandListener {

        @Override
        public void onFreeMatchReward(int rewardCount) {

        }

        @Override
        public void onAdsNoticeReward(AdsNoticeReward parameter) {

        }

        @Override
        public void onAdsReward(AdsRewardParameter parameter) {

        }

        @Override
        public boolean onMsgType216(OldConversationMessage data) {
            return false;
        }

        @Override
        public boolean onMsgType37(OldConversationMessage data) {
            return false;
        }

        @Override
        public boolean onMsgType1Or84(OldConversationMessage data) {
            return false;
        }

        @Override
        public boolean onMsgType9(OldConversationMessage data) {
            return false;
        }

        @Override
        public boolean onMsgType6Or82(OldConversationMessage data) {
            return false;
        }

        @Override
        public boolean onMsgType39(OldConversationMessage data) {
            return false;
        }

        @Override
        public void onMsgType171(OldConversationMessage data) {

        }

        @Override
        public boolean onMsgType40(OldConversationMessage data) {
            return false;
        }

        @Override
        public boolean onMsgType8Or83(OldConversationMessage data) {
            return false;
        }

        @Override
        public boolean onMsgType7(OldConversationMessage data) {
            return false;
        }

        @Override
        public void onMsgType125(OldConversationMessage data) {

        }

        @Override
        public boolean onOtherMessage(OldConversationMessage data) {
            // Subclasses that override onGenericMessage get unrouted msgTypes, and its result
            // decides whether delivery stops.
            return onGenericMessage(data);
        }

        @Override
        public boolean onMsgType41(OldConversationMessage data) {
            return false;
        }

        @Override
        public void onMsgType170Or241(OldConversationMessage data) {
            // Lets subclasses take both broadcast types through one onBroadcastMessage override.
            onBroadcastMessage(data);
        }

        /*
         * Callbacks under the names the conversation handlers use (ConversationMessageHandler,
         * InAppNotificationHelper, the operation banner model). Messages of other types reach
         * onGenericMessage and broadcasts (types 170 and 241) onBroadcastMessage; the rest are not
         * routed to a type here.
         */
        public boolean onGenericMessage(OldConversationMessage message) {
            return false;
        }

        public void onBroadcastMessage(OldConversationMessage message) {
        }

        public boolean onRoomStateMessage(OldConversationMessage message) {
            return false;
        }

        public boolean onRoomLeft(OldConversationMessage message) {
            return false;
        }

        public boolean onRoomMessage(OldConversationMessage message) {
            return false;
        }

        public boolean onInviteMessage(OldConversationMessage message) {
            return false;
        }

        public boolean onDefaultMessage(OldConversationMessage message) {
            return false;
        }

        public boolean onPendingMessage(OldConversationMessage message) {
            return false;
        }

        public boolean onCallMessage(OldConversationMessage message) {
            return false;
        }

        public boolean onMatchUpdate(OldConversationMessage message) {
            return false;
        }

        public void onRoomUpdate(OldConversationMessage message) {
        }

        public void onRoomClosed(OldConversationMessage message) {
        }

        public boolean onEventCancelled(OldConversationMessage message) {
            return false;
        }

        public boolean onEventEnded(OldConversationMessage message) {
            return false;
        }
    }

    /**
     * A conversation listener for the ad rewards: the reward of a watched ad and the free-match
     * reward count.
     */
    public static class SimpleListener extends ConversationListenerAdapter {
        /**
         * Forwards to onAdsRewardParameter, so subclasses override that name rather than the
         * interface method.
         */
        @Override
        public void onAdsReward(AdsRewardParameter parameter) {
            onAdsRewardParameter(parameter);
        }

        /**
         * Forwards the count to onFreeMatchNotice unchanged; for example, a parsed reward count of
         * 3 arrives there as 3.
         */
        @Override
        public void onFreeMatchReward(int rewardCount) {
            onFreeMatchNotice(rewardCount);
        }

        public void onAdsRewardParameter(AdsRewardParameter parameter) {
        }

        public void onFreeMatchNotice(int notice) {
        }
    }

    /**
     * Every callback is void, and each dispatch loop over match listeners calls all registered
     * listeners with no early exit. A few callbacks come from conversation messages rather than
     * VideoRoomMessage envelopes.
     */
    public interface MatchCommandListener {
        /**
         * VideoRoomMessage type 1. Type 1001 goes to onReceiveTextMessage instead.
         */
        void onTextMessage(OldMatchMessage data);
        void onRoomNotice(OldMatchMessage data);
        void onMatchAccepted(OldMatchMessage data);
        /**
         * Called without data for conversation msgType 154.
         */
        void onMatchNotify();
        /**
         * No dispatch path in onCommandReceived calls this callback.
         */
        void onMatchReset();
        void onFaceDetected(OldMatchMessage data);
        void onReceiveTextMessage(OldMatchMessage data);
        void onLocalCameraSendResult(OldMatchMessage data);
        void onLocalCameraDataResult(OldMatchMessage data);
        void onPayGem(OldMatchMessage data);

        /**
         * Called without data for conversation msgType 73.
         */
        void onMatchWarn();
        void onRoomEvent(OldMatchMessage data);
        void onLocalCameraViewResult(OldMatchMessage data);

        /**
         * Conversation msgType 81 arrives here with the conversation message itself rather than a
         * match message.
         */
        void onMatchConversationMessage(OldConversationMessage data);

        void onRoomAccepted(OldMatchMessage msg);
        void onLikeRequest(OldMatchMessage msg);
        void onLeaveRoom(OldMatchMessage msg);
        void onEnterBackground(OldMatchMessage msg);

        void onPeerAccepted(OldMatchMessage msg);

        void onRequestToPc(OldMatchMessage msg);

        void onEnterForeground(OldMatchMessage data);
        void onReportUser(OldMatchMessage data);

        void onLikeMatched(OldMatchMessage data);

        void onAskGift(OldMatchMessage data);

        void onDetectedSmile(OldMatchMessage data);

        void onMatchRequestSent(OldMatchMessage data);

        /**
         * Conversation msgType 137. Only a non-null parsed ban is passed, and only after
         * BanManager has been updated.
         */
        void onMatchBan(PornBanInfo pornBanInfo);

        /**
         * Gets every "match_msg" envelope before any parsing beyond the type. msg is the raw JSON
         * and the second argument receives the source label passed to onCommandReceived as type.
         */
        void onMatchMessage(String msg, String tips);
    }

    /**
     * Empty implementations of every match callback, so listeners override only the events they
     * use.
     */
    public static class MatchListenerAdapter implements MatchCommandListener {

        @Override
        public void onTextMessage(OldMatchMessage data) {

        }

        @Override
        public void onRoomNotice(OldMatchMessage data) {

        }

        @Override
        public void onMatchAccepted(OldMatchMessage data) {

        }

        @Override
        public void onMatchNotify() {

        }

        @Override
        public void onMatchReset() {

        }

        @Override
        public void onFaceDetected(OldMatchMessage data) {

        }

        @Override
        public void onReceiveTextMessage(OldMatchMessage data) {

        }

        @Override
        public void onLocalCameraSendResult(OldMatchMessage data) {

        }

        @Override
        public void onLocalCameraDataResult(OldMatchMessage data) {

        }

        @Override
        public void onPayGem(OldMatchMessage data) {

        }

        @Override
        public void onMatchWarn() {

        }

        @Override
        public void onRoomEvent(OldMatchMessage data) {

        }

        @Override
        public void onLocalCameraViewResult(OldMatchMessage data) {

        }

        @Override
        public void onMatchConversationMessage(OldConversationMessage data) {

        }

        @Override
        public void onRoomAccepted(OldMatchMessage msg) {

        }

        @Override
        public void onLikeRequest(OldMatchMessage msg) {

        }

        @Override
        public void onLeaveRoom(OldMatchMessage msg) {

        }

        @Override
        public void onEnterBackground(OldMatchMessage msg) {

        }

        @Override
        public void onPeerAccepted(OldMatchMessage msg) {

        }

        @Override
        public void onRequestToPc(OldMatchMessage msg) {

        }

        @Override
        public void onEnterForeground(OldMatchMessage data) {

        }

        @Override
        public void onReportUser(OldMatchMessage data) {

        }

        @Override
        public void onLikeMatched(OldMatchMessage data) {

        }

        @Override
        public void onAskGift(OldMatchMessage data) {

        }

        @Override
        public void onDetectedSmile(OldMatchMessage data) {

        }

        @Override
        public void onMatchRequestSent(OldMatchMessage data) {

        }

        @Override
        public void onMatchBan(PornBanInfo pornBanInfo) {

        }

        @Override
        public void onMatchMessage(String msg, String tips) {

        }
    }


    /**
     * A repeated add only overwrites the value with 0 again. A listener added while a dispatch
     * loop is running may or may not get the message in flight, because ConcurrentHashMap
     * iterators are weakly consistent.
     */
    public void addConversationListener(ConversationCommandListener listener) {
        conversationListeners.put(listener, 0);
    }

    /**
     * Same rules as addConversationListener: set semantics and no ordering guarantee.
     */
    public void addMatchListener(MatchCommandListener listener) {
        matchListeners.put(listener, 0);
    }

    /**
     * Removing an unregistered listener does nothing. Removal during a dispatch loop does not
     * throw, but the loop may still reach that listener.
     */
    public void removeConversationListener(ConversationCommandListener listener) {
        conversationListeners.remove(listener);
    }

    /**
     * Same weakly consistent behaviour as removeConversationListener.
     */
    public void removeMatchListener(MatchCommandListener listener) {
        matchListeners.remove(listener);
    }


    /**
     * msg is the raw JSON command, and type is a source label that is only logged and passed on to
     * onMatchMessage. Processing runs on the caller's thread, and listener callbacks run on that
     * thread too.
     */
    public void onCommandReceived(String msg, String type) {
        logger.debug("source:{} , onCommandReceived :{} ", type, msg);
        IMMessageType messageType = null;
        // A parse failure is reported to Crashlytics and leaves messageType null, so the command
        // is dropped below without further logging.
        try {
            messageType = JsonUtil.fromJson(msg, IMMessageType.class);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Without a type there is no route, so such commands are dropped before the id is
        // recorded.
        if (messageType == null || TextUtils.isEmpty(messageType.getType())) {
            return;
        }
        // Match messages skip the id check, so a repeated "match_msg" is delivered again each
        // time. The log entry is saved only after every listener has returned.
        if (messageType.getType().equals("match_msg")) {
            for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                entry.getKey().onMatchMessage(msg, type);
            }
            LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(), "Match Message:", msg, 4));
            return;
        }
        // skip messages whose id was already handled
        if (!markIdIfNew(messageType.getId())) {
            return;
        }
        // The envelope is serialized again here only for logging, and only for commands that
        // passed the duplicate check.
        logger.debug("source:{} , onMatchMsgCommandReceived :{} ", type, JsonUtil.toJson(messageType));

        // Envelope types other than "conversation" and "VideoRoomMessage" fall through silently,
        // but their id stays recorded.
        switch (messageType.getType()) {
            case "conversation":
                try {
                    // The whole string is parsed a second time into the conversation wrapper; the
                    // first parse only read type and id.
                    IMConversationMessageWrapper wrapper = JsonUtil.fromJson(msg, IMConversationMessageWrapper.class);
                    if (wrapper != null) {
                        OldConversationMessage data = wrapper.getData();
                        if (data != null) {
                            // Every conversation message is logged with its msgType before
                            // routing, including the types that no listener receives.
                            LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(), "IM command Room:" + data.getMsgType(), msg, 4));
                            switch (data.getMsgType()) {
                                // These msgTypes are logged above and then dropped without
                                // reaching any listener.
                                case 0:
                                case 4:
                                case 52:
                                case 53:
                                case 54:
                                case 55:
                                case 56:
                                case 57:
                                    break;
                                case 1:
                                case 84:
                                    // First-true-wins delivery: the inner break leaves only the
                                    // for loop, and the outer break then leaves the switch. With
                                    // listeners A and B, if A returns true then B never sees the
                                    // message. Which listener comes first depends on hash order.
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType1Or84(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                case 6:
                                case 82:
                                    // Same first-true-wins pattern as msgType 1 and 84.
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType6Or82(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                case 7:
                                    // First-true-wins delivery. The adapter's default of false
                                    // passes the message on.
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType7(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                case 8:
                                case 83:
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType8Or83(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                case 9:
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType9(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                // The parameter holds a nested JSON document. A call is handed to
                                // IncomingCallManager only when the nested type equals "10", its
                                // data is present and the application reports a visible activity.
                                // Otherwise nothing happens and no listener is told.
                                case 21: {
                                    logger.debug(data.toString());
                                    // Any exception thrown while parsing or reading this nested
                                    // message is caught by the handler around the conversation
                                    // branch, which logs a warning.
                                    IMVideoAnswerMessageWrapper answerWrapper = JsonUtil.fromJson(data.getParameter(), IMVideoAnswerMessageWrapper.class);
                                    if (answerWrapper.type.equals("10") && answerWrapper.data != null
                                            && CCApplication.getInstance().hasVisibleActivity()) {
                                        IncomingCallManager.handlePushMessage(answerWrapper.data);
                                    }
                                    break;
                                }
                                case 37:
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType37(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                case 39:
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType39(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                case 40:
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType40(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                case 41:
                                    // First-true-wins delivery. The adapter returns false, so only
                                    // subclasses that override it can end delivery.
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType41(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                // Delivered to match listeners rather than conversation listeners,
                                // with no payload, so every match listener is called.
                                case 73:
                                    logger.debug("request match warn message {}", data);
                                    for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                        entry.getKey().onMatchWarn();
                                    }
                                    break;
                                // A conversation message routed to match listeners with its data
                                // intact.
                                case 81:
                                    for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                        entry.getKey().onMatchConversationMessage(data);
                                    }
                                    break;
                                // Handled inside the dispatcher: the account is cleared before the
                                // logged-out flag is set, and no listener is notified.
                                case 120:
                                    AccountManager.INSTANCE.clearAccount();
                                    AccountManager.INSTANCE.setLoggedOut(true);
                                    break;
                                case 125:
                                    // Void callback, so every conversation listener receives
                                    // msgType 125.
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        entry.getKey().onMsgType125(data);
                                    }
                                    break;
                                case 137:
                                    logger.debug("request match ban message {}", data);
                                    // The parameter is parsed once, and the ban manager is updated
                                    // once, whether or not match listeners are registered. Ban
                                    // type 1 applies the ban, 2 clears it, and any other value
                                    // only notifies listeners.
                                    if (!TextUtils.isEmpty(data.getParameter())) {
                                        PornBanInfo banInfo = JsonUtil.fromJson(data.getParameter(), PornBanInfo.class);
                                        if (banInfo != null) {
                                            if (1 == banInfo.getBanImType()) {
                                                BanManager.NotificationManagerHolder.getInstance().handleBan(banInfo);
                                            } else if (2 == banInfo.getBanImType()) {
                                                BanManager.NotificationManagerHolder.getInstance().clearBan();
                                            }
                                            // Listeners run after BanManager has handled or
                                            // cleared the ban, so they can rely on its updated
                                            // state. A ban type other than 1 or 2 reaches only the
                                            // listeners.
                                            for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                                entry.getKey().onMatchBan(banInfo);
                                            }
                                        }
                                    }
                                    break;
                                case 154:
                                    // Every match listener is called with no data; the message
                                    // content is logged but not passed on.
                                    for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                        entry.getKey().onMatchNotify();
                                    }
                                    break;
                                case 170:
                                case 241:
                                    // Both broadcast types go to every listener.
                                    // ConversationListenerAdapter passes them on to
                                    // onBroadcastMessage.
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        entry.getKey().onMsgType170Or241(data);
                                    }
                                    break;
                                case 171:
                                    // Delivered to every listener without the option to end
                                    // delivery.
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        entry.getKey().onMsgType171(data);
                                    }
                                    break;
                                case 182: {
                                    // Parsed once and shared by every listener, and delivered
                                    // whatever fromJson returns. A parse exception skips all
                                    // listeners and ends in the catch below.
                                    AdsRewardParameter adRewardParameter = JsonUtil.fromJson(data.getParameter(), AdsRewardParameter.class);
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        entry.getKey().onAdsReward(adRewardParameter);
                                    }
                                    break;
                                }
                                case 183: {
                                    // Same single-parse, deliver-to-all pattern as msgType 182.
                                    AdsNoticeReward noticeReward = JsonUtil.fromJson(data.getParameter(), AdsNoticeReward.class);
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        entry.getKey().onAdsNoticeReward(noticeReward);
                                    }
                                    break;
                                }
                                // A parseable, non-null parameter starts a config refresh; the
                                // parsed values themselves are not read. refresh() runs before the
                                // fetch, so the callback can see updated configuration.
                                case 187: {
                                    String parameter = data.getParameter();
                                    if (parameter != null && !TextUtils.isEmpty(parameter)) {
                                        UserModeChangeParameter changeParameter = JsonUtil.fromJson(parameter, UserModeChangeParameter.class);
                                        if(changeParameter != null){
                                            AppInformationHelper.getInstance().refresh();
                                            AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
                                                @Override
                                                public void onFetched(AppConfigInformation data) {
                                                    // The mode header defaults to the user mode and
                                                    // becomes 2 when UGC is not supported. For example,
                                                    // user mode 1 with supportUgc false sends "2" as
                                                    // model_type. The callback then registers the money
                                                    // listener with AdsManager.
                                                    if(data == null)return;
                                                    int modeType = data.getUserMode();
                                                    if(!data.isSupportUgc()){
                                                        modeType = 2;
                                                    }
                                                    UserModeChangeParameter.post(data.getUserMode());
                                                    GenderMatchTimesManager.getInstance().setHeaderParam("model_type",String.valueOf(modeType));
                                                    AdsManager.INSTANCE.registerMoneyListener();
                                                }

                                                // A failed fetch leaves the mode header and the ads
                                                // listener as they were, with nothing logged.
                                                @Override
                                                public void onError(String error) {

                                                }
                                            });
                                        }
                                    }
                                    break;
                                }
                                case 188: {
                                    String parameter = data.getParameter();
                                    // An empty or null parameter skips delivery. A null parse
                                    // result returns from onCommandReceived, which has the same
                                    // effect as break because nothing follows the switch.
                                    if (parameter != null && !TextUtils.isEmpty(parameter)) {
                                        AdsFreeMatchRewardParameter rewardParameter = JsonUtil.fromJson(parameter, AdsFreeMatchRewardParameter.class);
                                        if(rewardParameter == null)return;
                                        for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                            // Listeners get only the count, and every listener
                                            // receives it.
                                            entry.getKey().onFreeMatchReward(rewardParameter.getRewardFreeMatchCount());
                                        }
                                    }
                                    break;
                                }
                                case 201: {
                                    // The parsed dialog message goes straight into the
                                    // DeploymentDialogQueue singleton, with no listener involved.
                                    BasicDeploymentDialogMessage dialogMessage = JsonUtil.fromJson(data.getParameter(), BasicDeploymentDialogMessage.class);
                                    DeploymentDialogQueue.INSTANCE.enqueue(dialogMessage);
                                    break;
                                }
                                case 216:
                                    // First-true-wins delivery, the same as the other boolean
                                    // callbacks.
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if (entry.getKey().onMsgType216(data)) {
                                            break;
                                        }
                                    }
                                    break;
                                default:
                                    // Any msgType not listed above ends up here.
                                    // ConversationListenerAdapter forwards it to onGenericMessage,
                                    // whose result decides whether later listeners see it.
                                    for (Map.Entry<ConversationCommandListener, Integer> entry : conversationListeners.entrySet()) {
                                        if(entry.getKey().onOtherMessage(data)){
                                            break;
                                        }
                                    }
                                    break;
                            }

                        }
                    }
                } catch (Exception e) {
                    // An exception from parsing or from any listener ends routing for this
                    // message, so listeners not yet reached miss it. The id stays recorded, so a
                    // resend with the same id is dropped.
                    logger.warn("convert conv  message failed");
                }
                break;
            case "VideoRoomMessage":
                try {
                    // Parsed again as a match wrapper. Its inner type chooses the callback, and
                    // the match listeners all receive it.
                    IMMatchMessageWrapper wrapper = JsonUtil.fromJson(msg, IMMatchMessageWrapper.class);
                    if (wrapper != null) {
                        OldMatchMessage data = wrapper.getData();
                        if (data != null) {
                            // Logged with the inner type before routing, including types that the
                            // switch below ignores.
                            LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(), "IM command Room:" + data.getType(), msg, 4));
                                switch (data.getType()) {
                                    // Every case below calls all match listeners with no early
                                    // exit, so the order between listeners is never a stop
                                    // condition.
                                    case 1:
                                        logger.debug("onReceiveTextMessage message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onTextMessage(data);
                                        }
                                        break;
                                    case 30:
                                        logger.debug("onMatchAccepted message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onMatchAccepted(data);
                                        }
                                        break;
                                    case 221:
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onRoomNotice(data);
                                        }
                                        break;
                                    case 1001:
                                        logger.debug("onReceiveTextMessage message {}", data);
                                        // Distinct from type 1, which goes to onTextMessage. A
                                        // listener must override both callbacks to see both kinds
                                        // of text.
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onReceiveTextMessage(data);
                                        }
                                        break;
                                    case 1002:
                                        logger.debug("onDetectedSmile message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onDetectedSmile(data);
                                        }
                                        break;
                                    case 1008:
                                        logger.debug("onFaceDetected message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onFaceDetected(data);
                                        }
                                        break;
                                    case 1009:
                                        logger.debug("onLeaveRoom message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onLeaveRoom(data);
                                        }
                                        break;
                                    case 1010:
                                        logger.debug("onMatchAccepted message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            // Type 1010 maps to onRoomAccepted, type 30 to
                                            // onMatchAccepted and type 1027 to onPeerAccepted,
                                            // even though their log lines use the same text.
                                            entry.getKey().onRoomAccepted(data);
                                        }
                                        break;
                                    case 1013:
                                        logger.debug("onEnterBackground");
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onEnterBackground(data);
                                        }
                                        break;
                                    case 1014:
                                        logger.debug("onEnterForeground");
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onEnterForeground(data);
                                        }
                                        break;
                                    case 1019:
                                        logger.debug("receive like request");
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onLikeRequest(data);
                                        }
                                        break;
                                    case 1020:
                                        logger.debug("receive like matched");
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onLikeMatched(data);
                                        }
                                        break;
                                    case 1021:
                                        logger.debug("receive pay gem");
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onPayGem(data);
                                        }
                                        break;
                                    case 1022:
                                        logger.debug("report user");
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onReportUser(data);
                                        }
                                        break;
                                    case 1027:
                                        logger.debug("onMatchAccepted message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onPeerAccepted(data);
                                        }
                                        break;
                                    case 1028:
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onRoomEvent(data);
                                        }
                                        break;
                                    case 1031:
                                        logger.debug("receiveLocalCameraViewResult message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onLocalCameraViewResult(data);
                                        }
                                        break;
                                    case 1032:
                                        logger.debug("receiveLocalCameraDataResult message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onLocalCameraDataResult(data);
                                        }
                                        break;
                                    case 1033:
                                        logger.debug("receiveLocalCameraDataResult message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onLocalCameraSendResult(data);
                                        }
                                        break;
                                    case 1035:
                                        logger.debug("adk gift");
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            // Each match listener receives onAskGift with the
                                            // unparsed message. The parameter parse that follows
                                            // runs once for each listener.
                                            entry.getKey().onAskGift(data);
                                            OldMatchMessage.Parameter parameter = JsonUtil.fromJson(data.getParameter(), OldMatchMessage.Parameter.class);

                                        }
                                        break;
                                    case 1036:
                                        logger.debug("request to pc message {}", data);
                                        for (Map.Entry<MatchCommandListener, Integer> entry : matchListeners.entrySet()) {
                                            entry.getKey().onRequestToPc(data);
                                        }
                                        break;
                                    // Match message types not listed are logged above and then
                                    // dropped.
                                    default:
                                        break;
                                }
                        }
                    }
                } catch (Exception e) {
                    // A parse or listener exception stops delivery for this match message. Its id
                    // stays recorded in the set of processed ids.
                    logger.warn("convert command match message failed");
                    break;
                }
                break;
        }
    }


}
