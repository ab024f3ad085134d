/*
 * Connects `VoiceMatchUserView` to its layout. The constructor looks up each view by id under
 * `source`, casts it to the field's type, and stores it in the target's package-private fields. It
 * also attaches debounced click listeners that forward taps to the matching target methods. Each
 * view that received a listener is kept here so `unbind` can detach it. `unbind` clears every
 * field, detaches the listeners, and is valid once.
 */
package com.renmeto.videochat.app.mvp.voice.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.StopWatchView;

public class VoiceMatchUserView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by `unbind`, which uses it to detect a second call.
     */
    private VoiceMatchUserView target;

    /**
     * Views holding click listeners, kept so `unbind` can remove them without looking them up
     * again.
     */
    private View closeView;
    private View microphoneView;
    private View loudspeakerView;
    private View reportView;
    private View addFriendView;
    private View sendMessageView;
    private View giftView;

    /**
     * Must be given the overlay's root view; a required id that is missing, or a view of the wrong
     * type, makes `Utils` throw with the description string naming the field or method.
     */
    public VoiceMatchUserView_ViewBinding(final VoiceMatchUserView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_voice_match_user_close, "field 'mMatchClose' and method 'onCloseClick'");
        target.mMatchClose = Utils.castView(view, R.id.iv_voice_match_user_close, "field 'mMatchClose'", ImageView.class);
        closeView = view;
        // `DebouncingOnClickListener` drops taps that arrive in quick succession before calling
        // `doClick`, so close cannot fire twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice_match_user_microphone, "field 'mMatchMicrophone' and method 'onSwitchMicrophone'");
        target.mMatchMicrophone = Utils.castView(view, R.id.iv_voice_match_user_microphone, "field 'mMatchMicrophone'", ImageView.class);
        microphoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchMicrophone();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice_match_user_loudspeaker, "field 'mMatchLoudspeaker' and method 'onSwitchLoudspeaker'");
        target.mMatchLoudspeaker = Utils.castView(view, R.id.iv_voice_match_user_loudspeaker, "field 'mMatchLoudspeaker'", ImageView.class);
        loudspeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchLoudspeaker();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice_match_user_report, "field 'mMatchReport' and method 'onReportUser'");
        target.mMatchReport = Utils.castView(view, R.id.iv_voice_match_user_report, "field 'mMatchReport'", ImageView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportUser();
            }
        });
        // Views that need no click handling are found and cast in one call and are not tracked for
        // unbinding.
        target.mMatchDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_match_user_duration, "field 'mMatchDuration'", StopWatchView.class);
        target.mMatchUserLikeTip = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_new_user_like_tips, "field 'mMatchUserLikeTip'", TextView.class);
        // Stored as a plain `View`, since only its click and no widget-specific method is used.
        view = Utils.findRequiredView(source, R.id.fl_add_friend_btn, "field 'mAddFriendBtn' and method 'onLikeRequestClick'");
        target.mAddFriendBtn = view;
        addFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLikeRequestClick();
            }
        });
        target.mAddFriendIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_friend_icon, "field 'mAddFriendIcon'", ImageView.class);
        target.mLottiHeart = Utils.findRequiredViewAsType(source, R.id.lottie_add_friend_heart, "field 'mLottiHeart'", LottieAnimationView.class);
        target.mLottiDot = Utils.findRequiredViewAsType(source, R.id.lottie_add_friend_dot, "field 'mLottiDot'", LottieAnimationView.class);
        target.mMatchUserReactionTip = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_new_user_reaction_tips, "field 'mMatchUserReactionTip'", TextView.class);
        // Kept as a plain `View` because `VoiceMatchUserView` only reads and sets its selected
        // state.
        view = Utils.findRequiredView(source, R.id.iv_voice_match_user_send_msg, "field 'mSendMessageBtn' and method 'onSendMsgClick'");
        target.mSendMessageBtn = view;
        sendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMsgClick();
            }
        });
        target.mToolContent = Utils.findRequiredView(source, R.id.ll_discover_match_new_user_tool_content, "field 'mToolContent'");
        target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.v_send_gift_success, "field 'mSendGiftSuccessView'", LottieAnimationView.class);
        target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.rv_chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
        // The gift button gets a listener but no target field; `giftView` is the only reference to
        // it.
        view = Utils.findRequiredView(source, R.id.iv_discover_match_new_user_gift, "method 'onGiftClick'");
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGiftClick();
            }
        });
    }

    @Override
    public void unbind() {
        VoiceMatchUserView target = this.target;
        // A second `unbind` fails fast instead of silently touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMatchClose = null;
        target.mMatchMicrophone = null;
        target.mMatchLoudspeaker = null;
        target.mMatchReport = null;
        target.mMatchDuration = null;
        target.mMatchUserLikeTip = null;
        target.mAddFriendBtn = null;
        target.mAddFriendIcon = null;
        target.mLottiHeart = null;
        target.mLottiDot = null;
        target.mMatchUserReactionTip = null;
        target.mSendMessageBtn = null;
        target.mToolContent = null;
        target.mSendGiftSuccessView = null;
        target.mChatMessagesView = null;

        // Removing the listeners drops the anonymous classes that capture `target`, so the views
        // no longer reach the overlay.
        closeView.setOnClickListener(null);
        closeView = null;
        microphoneView.setOnClickListener(null);
        microphoneView = null;
        loudspeakerView.setOnClickListener(null);
        loudspeakerView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        addFriendView.setOnClickListener(null);
        addFriendView = null;
        sendMessageView.setOnClickListener(null);
        sendMessageView = null;
        giftView.setOnClickListener(null);
        giftView = null;
    }
}
