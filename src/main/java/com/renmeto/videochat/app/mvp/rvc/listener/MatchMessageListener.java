/*
 * Receives match commands from the IM command dispatcher and routes each one to the presenter.
 * Most callbacks forward the OldMatchMessage unchanged to one presenter method, and the
 * face-detected, foreground and background events all go to onMessageIgnored. onMatchMessage is
 * the only one that parses. It reads the JSON envelope, decodes its inner data string into an
 * OldMatch and rebuilds the match users into a MatchRoom. It then hands the match to the presenter
 * with the channel id, the message type id and the analytics data.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.IMMessageType;
import com.renmeto.videochat.app.data.MatchRoom;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.data.response.GetOldOtherUserV2Response;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.rvc.entry.IMMatchMessageData;
import com.renmeto.videochat.app.util.JsonUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.EventTracker;
import app.im.command.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchMessageListener extends CommandDispatcher.MatchListenerAdapter {

    private MatchConversationView presenter;

    private static final Logger logger = LoggerFactory.getLogger(MatchMessageListener.class);

    public MatchMessageListener(MatchConversationView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFaceDetected(OldMatchMessage message) {
        presenter.onMessageIgnored(message);
    }

    @Override
    public void onMatchMessage(String body, String channelId) {
        // The body is decoded twice: here into the envelope, whose data field holds the match as a
        // nested JSON string, and later into IMMessageType for the type id.
        IMMatchMessageData matchMessageData = JsonUtil.fromJson(body, IMMatchMessageData.class);
        // A body that fails to parse, or whose data is null or empty, is tracked as
        // RECEIVER_MATCH_DISABLED and dropped, and the presenter hears nothing.
        if (matchMessageData == null || TextUtils.isEmpty(matchMessageData.getData())) {
            EventTracker.logEventWithParamAgain("RECEIVER_MATCH_DISABLED",
                    "reason", "match message unAvailable");
            return;
        }
        try {
            OldMatch match = JsonUtil.fromJson(matchMessageData.getData(), OldMatch.class);
            // A match with no user list is dropped silently, with no tracking event.
            if (match != null && match.getMatchUserResponseList() != null) {
                // Each server user record is converted to an OldMatchUser, keeping the response's
                // order.
                List<OldMatchUser> oldMatchUserList = new ArrayList<>();
                for (GetOldOtherUserV2Response other : match.getMatchUserResponseList()) {
                    oldMatchUserList.add(other.toOldMatchUser());
                }
                // The room is built locally from the converted users and attached to the match
                // before the presenter sees it. Its second argument is passed as null.
                MatchRoom room = new MatchRoom(oldMatchUserList, null);
                match.setMatchRoom(room);
                if (presenter != null) {
                    IMMessageType type = JsonUtil.fromJson(body, IMMessageType.class);
                    presenter.onMatchReceived(match, channelId, type.getId(),
                            matchMessageData.getAnalyticsResponse());
                }
            }
        } catch (Exception e) {
            // Any exception from parsing, converting or the presenter call itself ends up here. It
            // is logged, recorded to Crashlytics and tracked with reason exception, and the
            // message is dropped.
            logger.warn("can not convert {} to OldMatch", e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
            EventTracker.logEventWithParamAgain("RECEIVER_MATCH_DISABLED",
                    "reason", "exception");
        }
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
        presenter.onMessageIgnored(message);
    }

    @Override
    public void onMatchRequestSent(OldMatchMessage message) {
        presenter.onMatchRequestSent(message);
    }

    @Override
    public void onAskGift(OldMatchMessage message) {
        presenter.onAskGiftMessage(message);

    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
        presenter.onMessageIgnored(message);
    }

    @Override
    public void onLikeMatched(OldMatchMessage message) {
        presenter.onFriendRequestAccepted(message);
    }

    @Override
    public void onRequestToPc(OldMatchMessage message) {
        presenter.onDeclineMatchMessage(message);
    }

    @Override
    public void onTextMessage(OldMatchMessage message) {
        if (presenter != null) {
            presenter.onLockedTextMessage(message);
        }
    }

    /**
     * A match warning carries no payload, so the presenter is only asked to fetch the account
     * switch.
     */
    @Override
    public void onMatchWarn() {
        if (presenter != null) {
            presenter.fetchAccountSwitch();
        }
    }

    @Override
    public void onMatchBan(PornBanInfo pornBanInfo) {
        if (presenter != null) {
            presenter.onPornBanMatch(pornBanInfo);
        }
    }

    @Override
    public void onReportUser(OldMatchMessage message) {
        presenter.onReportReceived(message);
    }

    @Override
    public void onLeaveRoom(OldMatchMessage message) {
        presenter.onMatchCancelled(message);
    }

    @Override
    public void onRoomEvent(OldMatchMessage message) {
        presenter.onRiskMessageReceived(message);
    }

    @Override
    public void onReceiveTextMessage(OldMatchMessage message) {
        presenter.onTextMessage(message);
    }

    @Override
    public void onPayGem(OldMatchMessage message) {
        presenter.onGemMessage(message);
    }

    @Override
    public void onRoomAccepted(OldMatchMessage message) {
        presenter.onAcceptMatchMessage(message);
    }

    @Override
    public void onLikeRequest(OldMatchMessage message) {
        presenter.onFriendRequestReceived(message);
    }
}
