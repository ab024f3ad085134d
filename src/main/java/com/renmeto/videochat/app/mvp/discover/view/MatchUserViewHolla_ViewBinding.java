/*
 * Connects MatchUserViewHolla to its layout. The constructor looks up each required view by id,
 * fills the holder's package-private fields, and attaches debouncing click listeners that call the
 * holder's report, reaction, send-message and four per-reaction handlers. The clickable views are
 * kept here so unbind can detach their listeners. unbind then nulls the holder's fields and works
 * only once.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;

public class MatchUserViewHolla_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind uses null as the "already cleared" marker.
     */
    private MatchUserViewHolla target;

    private View reportBtnView;
    private View reactionView;
    private View sendMsgView;
    private View joyView;
    private View clapView;
    private View heartView;
    private View fistView;

    public MatchUserViewHolla_ViewBinding(final MatchUserViewHolla target, View source) {
        this.target = target;

        // If the id is missing from the layout, the lookup throws, and the quoted description
        // names the field in the error.
        target.mTurnCameraBtn = Utils.findRequiredView(source, R.id.iv_discover_new_match_user_turn_camera, "field 'mTurnCameraBtn'");
        target.mSendMessageBtn = Utils.findRequiredView(source, R.id.iv_discover_new_match_user_send_msg, "field 'mSendMessageBtn'");
        // The report button is both a holder field and a click target, so the same view is kept in
        // reportBtnView for detaching.
        target.mReportBtn = Utils.findRequiredView(source, R.id.iv_discover_new_match_user_report, "field 'mReportBtn' and method 'onReportUser'");

        reportBtnView = target.mReportBtn;
        reportBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportUser();
            }
        });

        target.mMatchUserReactionContent = Utils.findRequiredView(source, R.id.ll_discover_match_new_user_reaction_content, "field 'mMatchUserReactionContent'");
        target.mMatchUserLikeTip = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_new_user_like_tips, "field 'mMatchUserLikeTip'", TextView.class);
        target.mMatchUserLikeTipContent = Utils.findRequiredView(source, R.id.ll_discover_match_user_like_tip_content, "field 'mMatchUserLikeTipContent'");
        target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.v_send_gift_success, "field 'mSendGiftSuccessView'", LottieAnimationView.class);
        target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.rv_chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
        // This container is assigned to mMatchUserGiftView, which showMatchUser shows or hides by
        // the gift setting, and its taps go to onReactionClick and from there to the listener's
        // onReactionClick.
        target.mMatchUserGiftView = Utils.findRequiredView(source, R.id.rl_discover_match_new_user_reaction, "field 'mMatchUserGiftView' and method 'onReactionClick'");
        reactionView = target.mMatchUserGiftView;
        reactionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReactionClick();
            }
        });


        // Taps land on the rl_ container, while onSendMsgClick sets the selected latch on the
        // separate iv_ view held in mSendMessageBtn.
        sendMsgView = Utils.findRequiredView(source, R.id.rl_discover_new_match_user_send_msg, "method 'onSendMsgClick'");
        sendMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMsgClick();
            }
        });

        // The four reaction views are bound only for clicks; each forwards a fixed type string
        // through the holder's dispatchReaction.
        joyView = Utils.findRequiredView(source, R.id.iv_discover_match_new_user_reaction_joy, "method 'onReactionJoyClick'");
        joyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReactionJoyClick();
            }
        });

        clapView = Utils.findRequiredView(source, R.id.iv_discover_match_new_user_reaction_clap, "method 'onReactionClapClick'");
        clapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReactionClapClick();
            }
        });

        heartView = Utils.findRequiredView(source, R.id.iv_discover_match_new_user_reaction_heart, "method 'onReactionHeartClick'");
        heartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReactionHeartClick();
            }
        });


        fistView = Utils.findRequiredView(source, R.id.iv_discover_match_new_user_reaction_fist, "method 'onReactionFistClick'");
        fistView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReactionFistClick();
            }
        });


    }

    @Override
    public void unbind() {
        MatchUserViewHolla target = this.target;
        // A second unbind call fails here rather than dereferencing the already nulled view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so that any later call hits the guard above.
        this.target = null;

        target.mTurnCameraBtn = null;
        target.mSendMessageBtn = null;
        target.mReportBtn = null;
        target.mMatchUserReactionContent = null;
        target.mMatchUserLikeTip = null;
        target.mMatchUserLikeTipContent = null;
        target.mSendGiftSuccessView = null;
        target.mChatMessagesView = null;
        target.mMatchUserGiftView = null;


        // Removing the listeners drops the anonymous classes that still capture the final target
        // parameter.
        reportBtnView.setOnClickListener(null);
        reportBtnView = null;

        reactionView.setOnClickListener(null);
        reactionView = null;

        sendMsgView.setOnClickListener(null);
        sendMsgView = null;

        joyView.setOnClickListener(null);
        joyView = null;

        clapView.setOnClickListener(null);
        clapView = null;

        heartView.setOnClickListener(null);
        heartView = null;

        fistView.setOnClickListener(null);
        fistView = null;

    }
}
