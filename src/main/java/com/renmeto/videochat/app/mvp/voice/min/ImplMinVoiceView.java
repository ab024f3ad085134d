/*
 * Draws the small floating voice-call window and switches its contents between the stages of a
 * call: preparing, matching with a swinging phone icon, a received match with an avatar and accept
 * progress, and an ongoing chat with a volume visualizer and an add-friend button. The constructor
 * inflates the layout and binds its views, and after that the caller drives the window through the
 * MinVoiceView methods. Taps on the window go to the action listener, or to MiniCallManager when
 * no listener is set. Incoming text appears in a bubble added to this view's parent, and a
 * runnable on the main handler removes it three seconds later.
 */
package com.renmeto.videochat.app.mvp.voice.min;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.manager.AppSettings;
import com.renmeto.videochat.app.mvp.vipstore.VIPStatusInfo;
import com.renmeto.videochat.app.mvp.voice.view.VoiceMatchUserView;
import com.renmeto.videochat.app.util.MainHandler;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.widget.voicematch.CircleBarVisualizer;
import com.renmeto.videochat.app.widget.voicematch.VoiceMatchingProgress;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ImplMinVoiceView extends FrameLayout implements MinVoiceView{

    private Logger logger = LoggerFactory.getLogger(ImplMinVoiceView.class);

    /**
     * Shared by every avatar load in this class, and each load sets the default-avatar placeholder
     * on it first.
     */
    private RequestOptions requestOptions;
    /**
     * Loaded once and reused. changeToMatchingState attaches a listener that restarts it each time
     * it ends, and changeToPrepareState removes that listener.
     */
    private Animation rotateAnim;
    private MinVoiceListener actionListener;
    /**
     * Created with the first text message and reused, so a later message can cancel its pending
     * post before posting it again.
     */
    private Runnable hideTextRunnable;

    ViewGroup windowView;
    View mCircleLineView;
    ImageView mPhoneIconView;
    FrameLayout mMatchingWrapper;
    FrameLayout mRootView;
    CircleBarVisualizer mVoiceVisualizer;
    CircleImageView mCivUserAvatar;
    VoiceMatchingProgress mAcceptProgress;
    FrameLayout mRlVoiceMatchReceiveOneUserAvatar;
    TextView mIvVoiceMinName;
    LinearLayout mLlVoiceMatchUserInfo;
    LinearLayout mReceiveUserInfo;
    ImageView mImageFlag;
    CircleImageView mIvAddFriend;
    FrameLayout mAddFriendBtn;
    View mAddFriendRedDot;

    private VoiceMatchUserView matchUserView;
    TextView receivedMessageText;
    View receiveTextView;
    /**
     * True once showMatchReceived has started loading the real avatar, so showMatchAccepted does
     * not load it a second time; resetState sets it back to false.
     */
    private boolean avatarSet;

    public ImplMinVoiceView(Context context) {
        super(context);
        requestOptions = new RequestOptions().dontAnimate().centerCrop();
        rotateAnim = AnimationUtils.loadAnimation(CCApplication.getInstance(),R.anim.left_right_rotate_anim);
        initView();
    }

    // Places the received-text bubble above or below this view, on the side of the parent it sits in
    private ViewGroup.LayoutParams createTextLayoutParams(){
        // The bubble goes below this view when the view's center is in the upper half of the
        // parent, and above it otherwise. Example: in a parent 1000 high, a view at y 700 with
        // height 100 has its center at 750, which is past 500, so the bubble gets BOTTOM gravity
        // and a bottom margin of 1000 - 700 = 300, which ends it at the view's top edge. At y 100
        // the bubble gets TOP gravity and a top margin of 200, which starts it at the view's
        // bottom edge. The same test on x picks the right or left edge. Without a parent, plain
        // wrap-content params are returned.
        FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup rootView = (ViewGroup)getParent();
        if(rootView != null){
            boolean isVertical = (getY() + getHeight()/2) > rootView.getHeight()/2;
            boolean isHorizontal = (getX() + getWidth()/2) > rootView.getWidth()/2;
            int vertical = isVertical ? Gravity.BOTTOM : Gravity.TOP;
            int horizontal = isHorizontal ? Gravity.RIGHT : Gravity.LEFT;
            if(isVertical){
                textLp.bottomMargin = (int) (rootView.getHeight() - getY());
            }else{
                textLp.topMargin = (int)(getY() + getHeight());
            }
            textLp.gravity = horizontal | vertical;
        }
        return textLp;
    }

    private void initView() {
        // Inflated without attaching, so that it can be added below at match-parent size before
        // binding.
        windowView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_min_voice_window_layout, this, false);
        // All bound fields stay null until the bind on the next line.
        addView(windowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this,windowView);
        // The listener sits on this view itself, which is why onClick compares the clicked view
        // with ImplMinVoiceView.this.
        setOnClickListener(viewClickListener);
        mVoiceVisualizer.setLineHeight(DensityUtils.dpToPx(10.0F));
    }

    @Override
    public void changeToVoiceChatState() {
        logger.debug("changeToVoiceChatState ()");
        mAcceptProgress.setVisibility(GONE);
        mVoiceVisualizer.setVisibility(VISIBLE);
        mAddFriendBtn.setVisibility(VISIBLE);
        // Emptied here, and onTimeUpdate then writes the running call time into this line.
        mIvVoiceMinName.setText("");
    }

    /**
     * Returns the window to a blank match: default avatar, no flag, an empty and hidden
     * visualizer, and a hidden add-friend button. It also drops the match view and the action
     * listener, so a caller that needs tap handling must set the listener again after
     * showMatchReceived or showFriendCall, since both call this first.
     */
    public void resetState() {
        logger.debug("clear()");
        requestOptions.placeholder(R.drawable.icon_match_default_avatar);
        com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(R.drawable.icon_match_default_avatar).apply(requestOptions).into(mCivUserAvatar);
        // Resource id 0 leaves the flag with no image.
        mImageFlag.setImageResource(0);
        mVoiceVisualizer.clear();
        mVoiceVisualizer.setVisibility(GONE);
        mAddFriendBtn.setVisibility(GONE);
        mIvVoiceMinName.setText("");
        avatarSet = false;
        matchUserView = null;
        setActionListener((MinVoiceListener) null);
    }

    /**
     * Cancels the pending auto-hide and takes the bubble off its parent at once. It also works
     * before any text has arrived, because each field is checked for null first.
     */
    public void hideReceiveText() {
        if(hideTextRunnable != null){
            MainHandler.getInstance().removeCallbacks(hideTextRunnable);
        }
        if(receivedMessageText != null){
            receivedMessageText.setText("");
        }
        if(receiveTextView != null && receiveTextView.getParent() != null){
            ((ViewGroup)receiveTextView.getParent()).removeView(receiveTextView);
        }
    }

    private OnClickListener viewClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if(ClickUtils.isFastClick()) return;
            if(view == ImplMinVoiceView.this){
                if(actionListener != null){
                    actionListener.onMinViewClick();
                }else {
                    MiniCallManager.getInstance().showMaxVoice();
                }
            }
        }
    };

    /**
     * Bound to the add-friend button by the generated binding. It does nothing until
     * setMatchUserView supplies a view, and resetState clears that view again.
     */
    public void onClickAddFriend(View v){
        if(matchUserView != null){
            matchUserView.onLikeRequestClick();
        }
    }

    @Override
    public void changeToPrepareState() {
        logger.debug("changeToPrepareState ()");
        mReceiveUserInfo.setVisibility(GONE);
        mMatchingWrapper.setVisibility(VISIBLE);
        mAddFriendBtn.setVisibility(GONE);
        // The listener is removed before the animation is cleared, so the end of the rotation does
        // not start it again.
        rotateAnim.setAnimationListener(null);
        mPhoneIconView.clearAnimation();
        mCircleLineView.setVisibility(GONE);

    }

    @Override
    public void changeToMatchingState() {
        logger.debug("changeToMatchingState ()");
        mReceiveUserInfo.setVisibility(GONE);
        mMatchingWrapper.setVisibility(VISIBLE);
        mAddFriendBtn.setVisibility(GONE);
        mPhoneIconView.setVisibility(VISIBLE);
        // The listener must be attached before the animation starts so that every end restarts the
        // swing.
        rotateAnim.setAnimationListener(rotateAnimListener);
        mPhoneIconView.startAnimation(rotateAnim);
        // The next line assumes that the circle line's background is an AnimationDrawable, and
        // starts its frames.
        mCircleLineView.setVisibility(VISIBLE);
        ((AnimationDrawable)mCircleLineView.getBackground()).start();
    }

    @Override
    public void showMatchReceived(OldMatch match,OldUser user, VIPStatusInfo statusInfo) {
        logger.debug("onMatchReceived ()");
        // Clears the previous match first, which also drops the action listener and the match
        // view.
        resetState();
        mMatchingWrapper.setVisibility(GONE);
        mReceiveUserInfo.setVisibility(VISIBLE);
        // Only the first matched user of the room is shown.
        OtherUserWrapper userWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
        mImageFlag.setImageResource(userWrapper.getCountryFlag(CCApplication.getInstance()));
        // When neither the setting nor VIP status allows it, the default image stays and avatarSet
        // remains false, so showMatchAccepted loads the real avatar later.
        if(AppSettings.getInstance().isShowMatchAvatar() || statusInfo.isVip()) {
            avatarSet = true;
            requestOptions.placeholder(R.drawable.icon_match_default_avatar);
            com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(userWrapper.getMiniAvatar()).apply(requestOptions).into(mCivUserAvatar);
        }else{
            mCivUserAvatar.setImageResource(R.drawable.icon_match_default_avatar);
        }
        mAcceptProgress.setVisibility(VISIBLE);
        // Starts empty; setAcceptProgress advances it afterwards.
        mAcceptProgress.setProgress(0.0F);
    }

    @Override
    public void setVisualizerLevel(float volume) {
        mVoiceVisualizer.setVolume(volume);
    }

    @Override
    public void setMinVoiceName(String content) {
        // Null-checked because unbind clears the bound fields.
        if(mIvVoiceMinName != null){
            mIvVoiceMinName.setText(content);
        }
    }

    @Override
    public void showMatchAccepted(OldMatch match) {
        logger.debug("onMatchAccepted ()");
        OtherUserWrapper userWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
        // Skipped when showMatchReceived has already loaded this avatar.
        if(!avatarSet){
            requestOptions.placeholder(R.drawable.icon_match_default_avatar);
            com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(userWrapper.getMiniAvatar()).apply(requestOptions).into(mCivUserAvatar);
        }

    }

    @Override
    public void setAcceptProgress(float progress) {
        mAcceptProgress.setProgress(progress);
    }

    @Override
    public void setMatchUserView(VoiceMatchUserView view) {
        this.matchUserView = view;
    }

    @Override
    public void setAddFriendState(int iconId, boolean showRedDot) {
        if(mIvAddFriend != null){
            mIvAddFriend.setImageResource(iconId);
        }
        if(mAddFriendRedDot != null){
            mAddFriendRedDot.setVisibility(showRedDot? View.VISIBLE: View.GONE);
        }
    }

    @Override
    public void showReceiveText(String content) {
        logger.debug("onReceiveTextMessage: message = {}", content);
        // Nothing happens until this view has a parent, because the bubble is placed inside that
        // parent.
        ViewGroup rootView = (ViewGroup)getParent();
        if(getContext() != null && rootView != null){
            // The bubble is inflated once and kept for later messages.
            if(receiveTextView == null){
                receiveTextView = LayoutInflater.from(getContext()).inflate(R.layout.min_voice_receive_text_layout,(ViewGroup)getParent(),false);
                receivedMessageText = (TextView)receiveTextView.findViewById(R.id.tv_received_message);
            }
            receivedMessageText.setText(content);
            // A view can have only one parent, and addView throws if the previous bubble is still
            // attached, so it is removed first.
            if(receiveTextView.getParent() != null){
                ((ViewGroup)receiveTextView.getParent()).removeView(receiveTextView);
            }
            // The params are computed at add time, so the bubble follows wherever this view
            // currently sits.
            rootView.addView(receiveTextView, createTextLayoutParams());
            logger.debug("onReceiveTextMessage: addView ");
            // Each new message restarts the 3000 ms countdown. Example: messages at 0 ms and 2000
            // ms leave the bubble up until 5000 ms.
            if(hideTextRunnable == null) {
                hideTextRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (receivedMessageText != null) {
                            receivedMessageText.setText("");
                        }
                        if (receiveTextView != null && receiveTextView.getParent() != null) {
                            ((ViewGroup) receiveTextView.getParent()).removeView(receiveTextView);
                        }
                    }
                };
            }else{
                MainHandler.getInstance().removeCallbacks(hideTextRunnable);
            }
            MainHandler.getInstance().postDelayed(hideTextRunnable,3000);
        }
    }

    @Override
    public void showFriendCall(RelationUserWrapper friend) {
        logger.debug("changeToFriendCall ()");
        // A friend call skips the matching stages and goes straight to the visualizer, with no
        // accept progress and no add-friend button.
        resetState();
        requestOptions.placeholder(R.drawable.icon_match_default_avatar);
        com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(friend.getMiniAvatar()).apply(requestOptions).into(mCivUserAvatar);
        mAcceptProgress.setVisibility(GONE);
        mVoiceVisualizer.setVisibility(VISIBLE);
        mAddFriendBtn.setVisibility(GONE);
        mIvVoiceMinName.setText("");
        mImageFlag.setImageResource(friend.getCountryFlag(CCApplication.getInstance()));
        mMatchingWrapper.setVisibility(GONE);
        mReceiveUserInfo.setVisibility(VISIBLE);
    }

    @Override
    public void setActionListener(MinVoiceListener listener) {
        this.actionListener = listener;
    }

    /**
     * The running call time is shown in the name line.
     */
    @Override
    public void onTimeUpdate(String timeStr, long second) {
        setMinVoiceName(timeStr);
    }

    // Restarts the rotation each time it ends, so the phone icon keeps swinging
    private Animation.AnimationListener rotateAnimListener = new Animation.AnimationListener(){

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Starting the animation again from its end callback keeps the icon swinging until
            // this listener is removed.
            mPhoneIconView.startAnimation(rotateAnim);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
}
