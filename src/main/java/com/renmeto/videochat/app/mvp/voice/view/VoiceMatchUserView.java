/*
 * Drives the overlay shown during a voice match: it resets and animates the controls in `show`,
 * tears them down in `hide`, and tracks a two-flag like handshake (`sentLike`, `receivedLike`).
 * Clicks on the bound views arrive through the public on…Click methods and are passed to a
 * `VoiceMatchUserListener`. A main-thread `Handler` schedules the like tip to appear and then
 * vanish. `AudioRouteManager` callbacks adjust the loudspeaker button between `show` and `hide`.
 * `MiniCallManager`'s mini view receives the same add-friend icon state. A bottom-up
 * `RecyclerView` collects chat lines for both sides.
 */
package com.renmeto.videochat.app.mvp.voice.view;

import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.g.AudioRouteManager;
import com.renmeto.videochat.app.manager.AppSettings;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;
import com.renmeto.videochat.app.mvp.voice.min.MiniCallManager;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ViewAnimator;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.StopWatchView;
import com.renmeto.videochat.app.widget.roomchat.MessageBean;
import com.renmeto.videochat.app.widget.roomchat.MessagesAdapter;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceMatchUserView implements VoiceView {
    private static final Logger logger = LoggerFactory.getLogger(VoiceMatchUserView.class);

    ImageView mMatchClose;
    ImageView mMatchMicrophone;
    ImageView mMatchLoudspeaker;
    ImageView mMatchReport;
    StopWatchView mMatchDuration;
    TextView mMatchUserLikeTip;
    View mAddFriendBtn;
    ImageView mAddFriendIcon;
    LottieAnimationView mLottiHeart;
    LottieAnimationView mLottiDot;
    TextView mMatchUserReactionTip;
    View mSendMessageBtn;
    View mToolContent;
    LottieAnimationView mSendGiftSuccessView;
    RecyclerView mChatMessagesView;

    /**
     * Root of the overlay; its visibility decides whether `hide` animates out, and it is nulled by
     * `destroy`, after which the view must not be shown again.
     */
    private View rootView;
    private VoiceMatchUserListener listener;
    private Handler handler;
    /**
     * Milliseconds a like tip stays visible before `hideLikeTipTask` dismisses it.
     */
    private int likeTipDuration = 3000;
    /**
     * Despite the name, this holds the `selfUser` argument of `show`; `sendTextMessage` uses its
     * avatar for outgoing lines.
     */
    private OldUser matchUser;
    private OtherUserWrapper matchUserWrapper;
    /**
     * Handshake flags, both cleared by `show`. `sentLike` plus `receivedLike` means mutual match;
     * later like clicks then do nothing.
     */
    private boolean receivedLike;
    private boolean sentLike;
    private AudioRouteManager.AudioRouteListener audioListener = new AudioRouteManager.AudioRouteListener() {
        @Override
        public void onAudioRouteChanged(boolean speakerphone) {
            updateLoudspeaker(speakerphone);
        }
    };
    private MessagesAdapter messagesAdapter;

    /**
     * Binding must happen before the `RecyclerView` setup because `mChatMessagesView` is null
     * until `ButterKnife` fills it. The `Handler` is created on the constructing thread, so
     * construct this on the main thread.
     */
    public VoiceMatchUserView(View view) {
        this.rootView = view;
        handler = new Handler();
        ButterKnife.bind(this, view);
        // `reverseLayout` is true, so list items are laid out starting from the bottom edge.
        mChatMessagesView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, true));
        messagesAdapter = new MessagesAdapter();
        mChatMessagesView.setAdapter(messagesAdapter);
    }

    /**
     * When the route is speakerphone the button is disabled; otherwise it is enabled and forced to
     * selected. `show` feeds this the headset state, and `audioListener` feeds it route changes.
     */
    private void updateLoudspeaker(boolean speakerphone) {
        mMatchLoudspeaker.setEnabled(!speakerphone);
        if (!speakerphone) {
            mMatchLoudspeaker.setSelected(true);
        }
    }

    public interface VoiceMatchUserListener {
        /**
         * 举报
         */
        void onReport(OtherUserWrapper userWrapper);

        /**
         * 回复
         */
        void onAcceptLike(OtherUserWrapper userWrapper);

        /**
         * 喜欢
         */
        void onLike(OtherUserWrapper userWrapper);

        void onSendMessage();

        void onLoudspeakerSwitched(boolean on);

        void onMicrophoneSwitched(boolean on);

        void onRequestGift();

        void onClose();
    }

    /**
     * Reverses `show`. The stopwatch is reset only if visible, since its visibility doubles as the
     * running flag. Pending tip callbacks and the audio listener are removed so nothing fires
     * against a hidden overlay.
     */
    public void hide() {
        logger.debug("hide :{}", mMatchDuration.getVisibility() == View.VISIBLE);
        if (mMatchDuration.getVisibility() == View.VISIBLE) {
            mMatchDuration.setVisibility(View.GONE);
            mMatchDuration.reset();
            mMatchDuration.setUpdateListener(null);
        }
        mMatchClose.setSelected(false);
        mMatchClose.setClickable(false);
        mMatchMicrophone.setSelected(false);
        mMatchLoudspeaker.setSelected(false);
        mLottiDot.setVisibility(View.GONE);
        mLottiHeart.setVisibility(View.GONE);
        mMatchUserLikeTip.setVisibility(View.GONE);
        mSendMessageBtn.setSelected(false);
        if (rootView.getVisibility() == View.VISIBLE) {
            ViewAnimationHelper.getInstance().hideWithTranslation(0L, DensityUtils.dp2px(50), rootView);
        }

        handler.removeCallbacks(hideLikeTipTask);
        handler.removeCallbacks(showLikeTipTask);
        handler.removeCallbacks(hideReactionTipTask);
        AudioRouteManager.getInstance().removeListener(audioListener);
    }

    /**
     * Entered when the other side accepts; both flags become true, so any later like click falls
     * through without calling the listener.
     */
    public void onMatchAccepted() {
        if (matchUserWrapper == null) return;
        receivedLike = true;
        sentLike = true;
        showMutualMatched(false);
    }

    @Override
    public void destroy() {
        // `hide` must run first: it removes the pending `Runnable`s by reference, which would no
        // longer match once the fields below are nulled.
        hide();
        rootView = null;
        hideLikeTipTask = null;
        showLikeTipTask = null;
        hideReactionTipTask = null;
    }

    /**
     * Ignored until `show` has set a match. If we already liked, this completes the match;
     * otherwise it marks the incoming like. It then restarts the tip timer with the
     * receive-specific delay, replacing the one `show` scheduled.
     */
    public void onLikeReceived() {
        if (matchUserWrapper == null) return;
        receivedLike = true;
        if (sentLike) {
            showMutualMatched(false);
        } else {
            showReceiveLike();
            handler.removeCallbacks(showLikeTipTask);
            handler.postDelayed(showLikeTipTask, AppSettings.getInstance().getReceiveLikeTipDelay());
        }
    }

    public void onCloseClick() {
        if (null != listener) {
            listener.onClose();
        }
    }

    public void onGiftClick() {
        requestGift();
    }

    /**
     * Case by case: not yet sent and already received gives a mutual match plus `onAcceptLike`.
     * Not sent and not received gives the heart plus `onLike`. Already sent but not received only
     * re-shows the waiting tip. Both sent and received does nothing. Any pending delayed tip is
     * cancelled first because the click shows its own. `listener` is used here without a null
     * check.
     */
    public void onLikeRequestClick() {
        if (matchUserWrapper == null) return;
        handler.removeCallbacks(showLikeTipTask);
        if (sentLike) {
            if (!receivedLike) {
                showWaitAcceptTip();
            }
        } else {
            sentLike = true;
            if (receivedLike) {
                showMutualMatched(true);
                listener.onAcceptLike(matchUserWrapper);
            } else {
                showLikedByMe();
                listener.onLike(matchUserWrapper);
            }
        }
    }

    public void onReportUser() {
        if (listener != null && matchUserWrapper != null) {
            listener.onReport(matchUserWrapper);
        }
    }

    /**
     * The button's selected state blocks repeated sends until `updateChatLayout(false, …)` or
     * `hide` clears it.
     */
    public void onSendMsgClick() {
        if (mSendMessageBtn.isSelected()) return;
        mSendMessageBtn.setSelected(true);
        if (listener != null) {
            listener.onSendMessage();
        }
    }

    /**
     * The new state is the inverse of the current selection, so the first tap after `show` (which
     * selects it) reports false.
     */
    public void onSwitchLoudspeaker() {
        boolean on = !mMatchLoudspeaker.isSelected();
        mMatchLoudspeaker.setSelected(on);
        if (listener != null) {
            listener.onLoudspeakerSwitched(on);
        }
    }

    public void onSwitchMicrophone() {
        boolean on = !mMatchMicrophone.isSelected();
        mMatchMicrophone.setSelected(on);
        if (listener != null) {
            listener.onMicrophoneSwitched(on);
        }
    }

    /**
     * Checks the field for null because unbinding can clear it before a queued run; the tip is
     * dismissed only if still visible.
     */
    private Runnable hideLikeTipTask = new Runnable() {
        @Override
        public void run() {
            TextView tipView = mMatchUserLikeTip;
            if (tipView == null) {
                return;
            }
            if (tipView.getVisibility() == View.VISIBLE) {
                ViewAnimationHelper.getInstance().dismiss(mMatchUserLikeTip);
            }
        }
    };

    /**
     * Posted by `show` and `onLikeReceived` after a configured delay; it skips when the tip view
     * has been unbound.
     */
    private Runnable showLikeTipTask = new Runnable() {
        @Override
        public void run() {
            if (mMatchUserLikeTip == null) return;
            showAddFriendTip();
        }
    };

    private Runnable hideReactionTipTask = new Runnable() {
        @Override
        public void run() {
            ViewAnimationHelper.getInstance().dismiss(mMatchUserReactionTip);
        }
    };

    /**
     * A gift request reaches the listener only when `ClickUtils.isFastClick` returns false.
     */
    private void requestGift() {
        if (listener == null) return;
        if (!ClickUtils.isFastClick()) {
            listener.onRequestGift();
        }
    }

    /**
     * Positions the tip 8dp from the right and (re)starts its 3000 ms hide timer. Removing the old
     * callback first means each call restarts the full window rather than stacking hides.
     */
    private void showAddFriendTip() {
        logger.debug("showAddFriendTip");
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mMatchUserLikeTip.getLayoutParams();
        lp.rightMargin = DensityUtils.dp2px(8);
        mMatchUserLikeTip.setLayoutParams(lp);
        mMatchUserLikeTip.setText("");
        mMatchUserLikeTip.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideLikeTipTask);
        handler.postDelayed(hideLikeTipTask, likeTipDuration);
        logger.debug("showAddFriendTip:{}", mMatchUserLikeTip.getText().toString());
    }

    /**
     * Unlike `showAddFriendTip`, this returns early if a tip is already visible, so repeated
     * clicks neither move it nor extend its timer; it uses a 47dp right margin.
     */
    private void showWaitAcceptTip() {
        logger.debug("showWaiteAcceptTip");
        if (mMatchUserLikeTip.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mMatchUserLikeTip.getLayoutParams();
        lp.rightMargin = DensityUtils.dp2px(47);
        mMatchUserLikeTip.setLayoutParams(lp);
        mMatchUserLikeTip.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideLikeTipTask);
        handler.postDelayed(hideLikeTipTask, likeTipDuration);
    }

    public void setListener(VoiceMatchUserListener listener) {
        this.listener = listener;
    }

    /**
     * `show` and `hide` leave the close button unselected and unclickable; it accepts taps only
     * after this call.
     */
    public void enableCloseButton() {
        mMatchClose.setSelected(true);
        mMatchClose.setClickable(true);
    }

    /**
     * Resets every control and both like flags for the new match, then schedules the first like
     * tip. The microphone gets a 12dp margin for VIP users or 68dp otherwise (at density 3, 36px
     * versus 204px). `matchUserWrapper` is taken from the match room's first user.
     */
    public void show(OldMatch newMatch, boolean vipStatus, OldUser selfUser) {
        logger.debug("show :{}", mMatchDuration.getVisibility() == View.GONE);
        this.matchUser = selfUser;
        messagesAdapter.clearMessages();
        mSendMessageBtn.setVisibility(View.VISIBLE);
        mSendMessageBtn.setSelected(false);
        mMatchClose.setVisibility(View.VISIBLE);
        mMatchClose.setSelected(false);
        mMatchClose.setClickable(false);
        int left = DensityUtils.dp2px(vipStatus ? 12 : 68);
        ViewUtils.setMargins(mMatchMicrophone, 0, left, 0, 0);
        mMatchMicrophone.setVisibility(View.VISIBLE);
        mMatchMicrophone.setSelected(false);
        mMatchLoudspeaker.setVisibility(View.VISIBLE);
        mMatchLoudspeaker.setSelected(true);
        mMatchReport.setVisibility(View.VISIBLE);
        receivedLike = false;
        sentLike = false;
        mAddFriendIcon.setImageResource(R.drawable.icon_add_friend_white);
        MiniCallManager.getInstance().getMinView().setAddFriendState(R.drawable.icon_add_friend_mini, false);
        handler.removeCallbacks(showLikeTipTask);
        handler.postDelayed(showLikeTipTask, AppSettings.getInstance().getLikeTipDelay());
        matchUserWrapper = newMatch.getMatchRoom().getFirstMatchUserWrapper();
        // Starts the stopwatch only when it is hidden, so calling `show` again without `hide`
        // keeps the running duration.
        if (mMatchDuration.getVisibility() == View.GONE) {
            mMatchDuration.setUpdateListener(MiniCallManager.getInstance().getMinView());
            mMatchDuration.start();
            mMatchDuration.setVisibility(View.VISIBLE);
        }
        // Resetting the root to `GONE` means `showWithTranslation` always starts from a hidden
        // root.
        rootView.setVisibility(View.GONE);
        ViewAnimationHelper.getInstance().showWithTranslation(0L, DensityUtils.dp2px(50), rootView);
        AudioRouteManager.getInstance().addListener(audioListener);
        // Applies the current headset state right away, since the listener reports only later
        // changes.
        updateLoudspeaker(AudioRouteManager.getInstance().isHeadsetOn());
        updateChatLayout(false, 0);
    }

    /**
     * `likeByMe` is only logged; both paths show the same mutual icon, fade out the heart and dot,
     * and flash the tip.
     */
    private void showMutualMatched(boolean likeByMe) {
        logger.debug("onMutualMatched:{}", likeByMe);
        ViewAnimator.switchImage(mAddFriendIcon, R.drawable.icon_add_friend_mutual_48dp, 400);
        ViewAnimator.fadeOut(mLottiHeart, 200);
        ViewAnimator.fadeOut(mLottiDot, 200);
        showAddFriendTip();
        MiniCallManager.getInstance().getMinView().setAddFriendState(R.drawable.icon_add_friend_mini_match, false);
    }

    /**
     * 点击like了, 需要显示心形图
     */
    private void showLikedByMe() {
        logger.debug("onLikedByMe");
        mAddFriendIcon.setImageResource(R.drawable.icon_add_friend_clicked_48dp_white);
        mLottiHeart.setVisibility(View.VISIBLE);
        mLottiHeart.playAnimation();
        showAddFriendTip();
        MiniCallManager.getInstance().getMinView().setAddFriendState(R.drawable.icon_add_friend_mini_added, false);
    }

    /**
     * 我收到like请求, 需要显示提示点
     */
    private void showReceiveLike() {
        logger.debug("onReceiveLike");
        mAddFriendIcon.setImageResource(R.drawable.icon_add_friend_white);
        mLottiDot.setVisibility(View.VISIBLE);
        showAddFriendTip();
        // This is the only state that passes true as the mini view's second argument, alongside
        // the plain add-friend icon.
        MiniCallManager.getInstance().getMinView().setAddFriendState(R.drawable.icon_add_friend_mini, true);
    }

    /**
     * While the keyboard is open the list sits 50dp above it; otherwise it is 100dp from the
     * bottom. For example, with a 600px keyboard at density 3: 600 + 150 = 750px. If the parent
     * contains `ll_receive_user_info`, the top margin is 60dp while open, or that view's bottom
     * edge when closed. `rootView`'s parent must be a `ViewGroup`.
     */
    public void updateChatLayout(boolean selected, int softKeyboardHeight) {
        mSendMessageBtn.setSelected(selected);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChatMessagesView.getLayoutParams();
        params.bottomMargin = selected ? softKeyboardHeight + DensityUtils.dp2px(50) : DensityUtils.dp2px(100);
        if (((ViewGroup) rootView.getParent()).findViewById(R.id.ll_receive_user_info) != null) {
            params.topMargin = selected ? DensityUtils.dp2px(60) : ((ViewGroup) rootView.getParent()).findViewById(R.id.ll_receive_user_info).getBottom();
        }
        mChatMessagesView.setLayoutParams(params);
    }

    /**
     * Outgoing line with our own avatar and no translation; the same event name goes to both
     * analytics trackers.
     */
    public void sendTextMessage(String text) {
        if (matchUser == null) return;
        AnalyticsTracker2.getInstance().trackEvent("MATCH_TEXT_MSG_SENT", "room_type", "voice");
        DwhAnalyticUtil.getInstance().trackEvent("MATCH_TEXT_MSG_SENT", "room_type", "voice");
        messagesAdapter.addMessage(new MessageBean(matchUser.getMiniAvatar(), text, null));
    }

    /**
     * Incoming line with the matched user's avatar; ignored before `show` sets `matchUserWrapper`.
     */
    public void sendChatMessage(String text, String translation) {
        if (matchUserWrapper == null) return;
        messagesAdapter.addMessage(new MessageBean(matchUserWrapper.getMiniAvatar(), text, translation));
    }

    /**
     * The avatar argument is the drawable resource id converted to a string, paired with the
     * localized reminder text.
     */
    public void sendTranslationReminder() {
        messagesAdapter.addMessage(new MessageBean(String.valueOf(R.drawable.icon_official_head_124), ResourceUtils.getString(R.string.translation_reminder_text), null));
    }

    public void setToolContentMargin(int margin) {
        ViewUtils.setMargins(mToolContent, 0, 0, 0, margin);
    }
}
