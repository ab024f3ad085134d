/*
 * Drives the overlay shown on top of a matched video chat. The constructor binds the views, places
 * the chat list and sets up the list adapter. Each new match goes through showMatchUser, which
 * clears the chat, sets the friend-request flags and fades the overlay in. The message methods add
 * bubbles to the shared MessagesAdapter, and taps are forwarded to a MatchUserListener. resetState
 * and destroy undo visibility, the splash foreground and posted Handler callbacks, and destroy
 * must come last because it nulls rootView.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Handler;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.manager.AppSettings;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.GiftAnimUtil;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.widget.roomchat.MessageBean;
import com.renmeto.videochat.app.widget.roomchat.MessagesAdapter;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchUserViewHolla implements DestroyableView {
    private static final Logger LOGGER = LoggerFactory.getLogger(MatchUserViewHolla.class);

    private View rootView;

    /**
     * Created in the constructor with no Looper argument, so it posts to the looper of the thread
     * that built this object; tasks posted here are removed again in resetState.
     */
    private Handler handler;

    /**
     * The two flags pick the like-tip text in showAddFriendTip, and showMatchUser sets both of
     * them on every new match.
     */
    private boolean friendRequestSent;
    private boolean friendRequestReceived;


    View mTurnCameraBtn;

    View mSendMessageBtn;

    View mReportBtn;

    View mMatchUserReactionContent;

    TextView mMatchUserLikeTip;

    View mMatchUserLikeTipContent;

    LottieAnimationView mSendGiftSuccessView;

    RecyclerView mChatMessagesView;

    View mMatchUserGiftView;

    private MatchUserListener listener;
    private Runnable pendingTask;

    private OldUser matchUser;
    private OtherUserWrapper matchedUser;
    private MessagesAdapter messagesAdapter;

    public MatchUserViewHolla(View rootView) {
        this.rootView = rootView;
        handler = new Handler();
        // Binding must come before any field use below, since mChatMessagesView and the other
        // views are only assigned by the binder; without it the cast on the next lines throws a
        // NullPointerException.
        ButterKnife.bind(this, rootView);

        // adjust chat container margin top
        ViewGroup.MarginLayoutParams rvParams = (ViewGroup.MarginLayoutParams) mChatMessagesView.getLayoutParams();
        // The top margin leaves the lower 40% of the screen, less 72dp, for the list. Example: a
        // 2000px screen at density 3 gives 2000 - 800 - 216 = 984px.
        rvParams.topMargin = ScreenUtils.getScreenHeight() - (int) (ScreenUtils.getScreenHeight() * 0.4f) - DensityUtils.dp2px(72.0F);

        // reverseLayout is true, so adapter position 0 is drawn at the bottom edge; that is why
        // scrollToLatestMessage targets position 0.
        mChatMessagesView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, true));

        messagesAdapter = new MessagesAdapter();
        mChatMessagesView.setAdapter(messagesAdapter);

    }

    private void notifyReactionTap() {
        // The fast-double-click check filters repeat taps on top of the binder's debouncing
        // listener; nothing is sent when no listener is set.
        if (listener != null && !ClickUtils.isFastDoubleClick()) {
            listener.onReactionClick();
        }
    }

    private void showAddFriendTip() {
        LOGGER.debug("showAddFriendTip");
        // Sent only gives the "sent" text and received only gives the "receive" text. Both or
        // neither leave resId at 0, so the text is cleared but the tip container is still made
        // visible.
        int resId = 0;
        if (friendRequestSent && friendRequestReceived) {
            resId = 0;
        } else if (friendRequestSent && !friendRequestReceived) {
            resId = R.string.match_friends_request_sent;
        } else if (!friendRequestSent && friendRequestReceived) {
            resId = R.string.match_friends_request_receive;
        }

        if (resId > 0) {
            mMatchUserLikeTip.setText(resId);
        } else {
            mMatchUserLikeTip.setText("");
        }

        mMatchUserLikeTipContent.setVisibility(View.VISIBLE);
        LOGGER.debug("showAddFriendTip:{}", mMatchUserLikeTip.getText().toString());
    }

    /**
     * Re-runs showAddFriendTip from the current flags, and returns early once unbind has nulled
     * the tip view.
     */
    private Runnable hideLikeTipTask = new Runnable() {
        @Override
        public void run() {
            if (mMatchUserLikeTip == null) return;
            showAddFriendTip();
        }
    };


    /**
     * Puts the overlay back into its hidden default: no bottom inset, tip and gift animation
     * hidden, send latch released, splash removed, and queued Handler tasks dropped.
     */
    public void resetState() {
        setBottomInset(0);
        mMatchUserLikeTipContent.setVisibility(View.GONE);
        mSendMessageBtn.setSelected(false);
        mSendGiftSuccessView.setVisibility(View.GONE);

        setSplashEffect(false);
        rootView.setVisibility(View.GONE);

        handler.removeCallbacks(hideLikeTipTask);
        handler.removeCallbacks(pendingTask);
    }

    public void hideReactionContent() {
        View reactionView = mMatchUserReactionContent;
        if (reactionView == null) return;
        // Slides out only a visible panel, so a second call during or after the slide does
        // nothing.
        if (reactionView.getVisibility() != View.VISIBLE) return;

        Animation slideOutAnim = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.slide_out_to_left);

        reactionView.startAnimation(slideOutAnim);
        slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Re-reads the field because unbind may have nulled it while the animation ran.
                View reactionView = mMatchUserReactionContent;
                if (reactionView == null) return;
                reactionView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private Runnable hideReactionTask = new Runnable() {
        @Override
        public void run() {
            hideReactionContent();
        }
    };

    @Override
    public void destroy() {

        // resetState needs rootView and the bound views, so it has to run before the references
        // are cleared.
        resetState();
        rootView = null;
        pendingTask = null;
    }

    public void onReactionClapClick() {
        dispatchReaction("clap");
    }

    public void onReactionClick() {
        notifyReactionTap();
    }

    public void onReactionFistClick() {
        dispatchReaction("fist");
    }

    public void onReactionHeartClick() {
        dispatchReaction("heart");
    }


    public void onReactionJoyClick() {
        dispatchReaction("joy");
    }

    public void onReportUser() {
       if (listener != null)
        listener.onReportUser();
    }

    /**
     * The selected state works as a latch: after the first tap, further taps are ignored until
     * setSendButtonSelected(false), showMatchUser or resetState clears it. The latch is set even
     * when no listener is attached.
     */
    public void onSendMsgClick() {
        if (mSendMessageBtn.isSelected()) return;
        mSendMessageBtn.setSelected(true);
        if (listener != null) {
            scrollToLatestMessage(false);
            listener.onSendMessageClick();
        }
    }


    public void setListener(MatchUserListener listener) {
        this.listener = listener;
    }

    public void setBottomInset(int insetHeight) {
        ViewUtils.setMargins(rootView, 0, 0, 0, insetHeight);
    }

    public void setSendButtonSelected(boolean selected, int padding) {
        mSendMessageBtn.setSelected(selected);
    }

    public void showMatchUser(OldMatch match, OldUser matchUser) {
        // Preconditions: rootView must not be destroyed, and match.getMatchRoom() must be non-null
        // for the matched-user lookup.
        LOGGER.debug("new match user show :{}", match.isMatchWithNearby());
        messagesAdapter.clearMessages();

        mSendMessageBtn.setVisibility(View.VISIBLE);
        mSendMessageBtn.setSelected(false);
        mReportBtn.setVisibility(View.VISIBLE);

        setSplashEffect(false);

        // A nearby match counts as already friends both ways, so showAddFriendTip would yield an
        // empty tip. Any other match clears both flags and cancels a queued tip task.
        if (match.isMatchWithNearby()) {
            friendRequestSent = true;
            friendRequestReceived = true;
        } else {
            friendRequestSent = false;
            friendRequestReceived = false;

            handler.removeCallbacks(hideLikeTipTask);
        }

        mMatchUserGiftView.setVisibility(AppSettings.getInstance().isGiftEnabled() ? View.VISIBLE : View.GONE);

        this.matchUser = matchUser;
        // The remote user is the first wrapper in the match room; addRemoteMessage takes its
        // avatar from this value.
        matchedUser = match.getMatchRoom().getFirstMatchUserWrapper();

        rootView.setVisibility(View.VISIBLE);

        Animation fadeInAnim = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.fade_in);
        rootView.startAnimation(fadeInAnim);

        if (AppSettings.getInstance().isPcGirlReactionEnabled() && matchUser.getIsPcGirl()) {
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    if (rootView == null) return;
                }
            };
            // Multiplying by 1000L turns the delay setting from seconds into milliseconds in long
            // arithmetic, e.g. 3 gives 3000 ms.
            handler.postDelayed(pendingTask, AppSettings.getInstance().getReactionDelaySeconds() * 1000L);
        }
    }


    private void dispatchReaction(String type) {
        if (listener != null) {
            listener.onReaction(type);
        }
    }

    public void scrollToLatestMessage(boolean animation) {
        if (mChatMessagesView == null) return;
        // Does nothing on an empty list. Otherwise it jumps or smooth-scrolls to position 0, the
        // bottom row in the reversed layout.
        if (messagesAdapter == null || messagesAdapter.getItemCount() == 0) return;

        if (animation) {
            mChatMessagesView.smoothScrollToPosition(0);
        } else {
            mChatMessagesView.scrollToPosition(0);
        }
    }

    private AnimatorListenerAdapter giftAnimListener;

    public void playGiftAnimation(AppConfigInformation.Gift gift) {
        if (mSendGiftSuccessView == null || gift == null) return;

        GiftAnimUtil.playGiftAnim(mSendGiftSuccessView, gift);

        // Built lazily once, so each call removes and re-adds the same instance; on end it hides
        // the gift animation view.
        if (giftAnimListener == null) {
            giftAnimListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mSendGiftSuccessView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            };
        }

        // re-register the listener so it is attached only once
        mSendGiftSuccessView.removeAnimatorListener(giftAnimListener);
        mSendGiftSuccessView.addAnimatorListener(giftAnimListener);
    }

    public void sendTextMessage(String message) {
        AnalyticsTracker2.getInstance().trackEvent("MATCH_TEXT_MSG_SENT");
        DwhAnalyticUtil.getInstance().trackEvent("MATCH_TEXT_MSG_SENT");
        // matchUser is set only by showMatchUser, so calling this before any match throws a
        // NullPointerException. Local messages carry no translation.
        messagesAdapter.addMessage(new MessageBean(matchUser.getMiniAvatar(), message, null));
    }

    public void addRemoteMessage(String message, String translation) {
        // Remote messages are dropped until a match has set matchedUser.
        if (matchedUser == null) return;
        messagesAdapter.addMessage(new MessageBean(matchedUser.getMiniAvatar(), message, translation));
    }

    public void addTranslationReminder() {
        // Passes the launcher icon's resource id, as a decimal string, in the avatar slot of the
        // bubble.
        messagesAdapter.addMessage(new MessageBean(String.valueOf(R.mipmap.ic_launcher_round),
                ResourceUtils.getString(R.string.translation_reminder_text), null));
    }

    public void setSplashEffect(boolean showOn) {
        View rootView =  this.rootView;
        if (rootView == null) return;
        // View.setForeground on a plain View needs API 23, so below that the effect is skipped
        // both ways.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(showOn) {
                AnimatedVectorDrawableCompat splashDrawable = AnimatedVectorDrawableCompat.create(rootView.getContext(), R.drawable.report_splash_anim);
                this.rootView.setForeground(splashDrawable);
                if (splashDrawable != null) {
                    splashDrawable.start();
                }
            } else {
                // A running animated vector drawable is stopped before the foreground is cleared.
                if(rootView.getForeground() instanceof AnimatedVectorDrawableCompat) {
                    ((AnimatedVectorDrawableCompat)this.rootView.getForeground()).stop();
                }
                this.rootView.setForeground(null);
            }
        }
    }
}
