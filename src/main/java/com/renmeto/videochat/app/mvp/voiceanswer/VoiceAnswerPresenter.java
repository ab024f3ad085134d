package com.renmeto.videochat.app.mvp.voiceanswer;

import android.os.Handler;
import android.os.Looper;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.CommandMessageSender;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RtcEventManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.sendGift.BaseSendGiftPresenter;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.OldConversationMessage;

import app.im.command.MessageDispatcher.MessageListener;
import app.im.command.MessageDispatcher.MessageListenerAdapter;

import callback.ResultCallback;
import callback.UserCallbacks;

import io.agora.rtc2.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The answering side of a voice call, the same flow as VideoAnswerPresenter without video: the
 * peer's cancel, reject, end and text messages come over the conversation; accepting joins the
 * Agora channel and the peer joining connects the call.
 */
public class VoiceAnswerPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(VoiceAnswerPresenter.class);

    private VoiceAnswerView view;
    private BaseActivity activity;
    private CombinedConversationWrapper conversation;
    private String channelKey;
    private String channelName;
    private boolean accepted;
    private String acceptPath;
    private OldUser user;
    private Handler handler;
    private boolean answered;
    private boolean closed;
    /**
     * Messages created at or before this time are ignored, so signals of an earlier call cannot
     * end this one.
     */
    private long createdAt;

    private final MessageListener conversationMessageListener = new MessageListenerAdapter() {

        private boolean isCurrentMessage(OldConversationMessage msg) {
            return user != null
                    && user.getUid() != msg.getSenderUid()
                    && !msg.isPull()
                    && !msg.isLoadFromStart()
                    && msg.getCreateAt() - createdAt > 0;
        }

        @Override
        public void onType7(OldConversationMessage msg, CombinedConversationWrapper conversation) {
            // the peer cancelled before this side answered
            if (!isCurrentMessage(msg) || isFinished()) return;
            view.onNoAnswer();
            close();
            view.closeScreen();
        }

        @Override
        public void onType8(OldConversationMessage msg, CombinedConversationWrapper conversation) {
            if (!isCurrentMessage(msg)) return;
            rejectCall(false);
        }

        @Override
        public void onType6(OldConversationMessage msg, CombinedConversationWrapper conversation) {
            if (!isCurrentMessage(msg) || isFinished()) return;
            close();
            view.onHangUp();
        }

        @Override
        public void onType1(OldConversationMessage msg, CombinedConversationWrapper conversation) {
            if (!isCurrentMessage(msg) || isFinished()) return;
            view.appendPeerMessage(VoiceAnswerPresenter.this.conversation, msg.getBody());
        }
    };

    private final RtcEventManager.RtcEventListener rtcListener = new RtcEventManager.RtcEventAdapter() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinished() || answered) return;
                    answered = true;
                    view.onConnected();
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinished()) return;
                    close();
                    view.onHangUp();
                }
            });
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinished()) return;
                    view.updateVoiceLevel(totalVolume);
                }
            });
        }
    };

    private final BaseSendGiftPresenter giftSender = BaseSendGiftPresenter.create(new BaseSendGiftPresenter.SendGiftHost() {
        @Override
        public void openStore(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift) {
            if (isFinished()) return;
            view.openStore(StoreSource.common, channel);
        }

        @Override
        public void onGiftSent(AppConfigInformation.Gift gift, boolean isSelfSend) {
            if (isFinished() || user == null) return;
            view.onGiftReceived(gift, isSelfSend, user, conversation);
        }
    }, false, "voice_call", null, "voice");

    public void init(CombinedConversationWrapper conversation, String channelKey, String channelName,
                     boolean accepted, String acceptPath, VoiceAnswerView view, BaseActivity activity) {
        this.conversation = conversation;
        this.channelKey = channelKey;
        this.channelName = channelName;
        this.accepted = accepted;
        this.acceptPath = acceptPath;
        this.view = view;
        this.activity = activity;
    }

    public void prepare() {
        handler = new Handler(Looper.getMainLooper());
        createdAt = TimeUtils.getNowMillis();
        ConversationMessageHelper.getInstance().addListener(conversation, conversationMessageListener);
        AgoraEngineWorkerHelper.getInstance().getEventHandler().addListener(rtcListener);
    }

    /**
     * Like the video answer screen: after the call is answered, coming back to the foreground
     * tells the peer to resume and going to the background tells it to pause.
     */
    public void onStart() {
        if (answered) {
            CommandMessageSender.sendEndNotice(conversation, channelName);
        }
        CurrentUserHelper.getInstance().get(new UserCallbacks() {
            @Override
            public void onLoaded(OldUser u) {
                if (isFinished()) return;
                user = u;
                giftSender.onConversationBound(u, conversation, channelName);
                view.showPeerInfo(u, conversation);
                if (!accepted && !answered) {
                    view.showWaitingState(u, conversation);
                }
            }

            @Override
            public void onNeedLogin() {
                if (isFinished()) return;
                view.onNeedLogin();
            }
        });
    }

    public void onStop() {
        if (answered && user != null) {
            CommandMessageSender.sendNotice(conversation, channelName);
        }
    }

    public void acceptCall() {
        if (isFinished()) return;
        accepted = true;
        view.onAccepted();
        view.startConnecting();
    }

    /**
     * Joins the Agora channel; the call is connected once the peer joins too.
     */
    public void connect() {
        if (isFinished()) return;
        AgoraEngineWorkerHelper.getInstance().setCurrentChannelUserCount(2);
        AgoraEngineWorkerHelper.getInstance().joinChannel(channelKey, channelName);
        CommandMessageSender.sendWarning(conversation);
    }

    /**
     * byMe true: this side refused, and the reject tip goes to the conversation.
     */
    public void rejectCall(boolean byMe) {
        if (isFinished()) return;
        if (byMe && conversation != null) {
            ConversationMessageHelper.sendSystemMessage(conversation, ResourceUtils.getString(R.string.reject_tips),
                    new ResultCallback.UserSaveCallback<>());
        }
        view.onRejected();
        close();
        view.closeScreen();
    }

    public void switchMicrophone(boolean enable) {
        AgoraEngineWorkerHelper.getInstance().enableMic(enable);
    }

    public void switchLoudspeaker(boolean enable) {
        AgoraEngineWorkerHelper.getInstance().enableSpeaker(enable);
    }

    public void sendGift() {
        giftSender.showGiftDialog("VoiceAnswer");
    }

    public void sendMessage(String text) {
        if (user == null || conversation == null) return;
        ConversationMessageHelper.sendTempTextMessage(conversation, text, new ResultCallback.UserSaveCallback<OldConversationMessage>());
        view.appendUserMessage(user, text);
    }

    /**
     * The user ends the call: a connected call is hung up, one not yet answered is refused.
     */
    public void stop() {
        if (isFinished()) return;
        if (answered) {
            close();
            view.onHangUp();
        } else {
            rejectCall(true);
        }
    }

    public void handleNeedLogin() {
        close();
    }

    public void onDestroy() {
        close();
        ConversationMessageHelper.getInstance().removeListener(conversation, conversationMessageListener);
        AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(rtcListener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        view = null;
        activity = null;
    }

    private void close() {
        if (closed) return;
        closed = true;
        answered = false;
        giftSender.reset();
        AgoraEngineWorkerHelper.getInstance().leaveChannel();
    }

    private boolean isFinished() {
        return view == null || activity == null || closed;
    }
}
