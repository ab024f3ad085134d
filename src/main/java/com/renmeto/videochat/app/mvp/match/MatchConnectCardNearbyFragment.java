/*
 * Shows the mutual-like card on the nearby screen, either for a nearby user (matchState 1) with a
 * message box, or for a match (matchState 2) with a radar or a connecting animation. The host must
 * call setNearbyData or setMatchData before the view is created. onViewCreated reads the current
 * user, the app config and, by state, the nearby user or the match partner. After the first layout
 * pass the chosen state is shown, and in state 1 a keyboard height listener keeps the message row
 * above the soft keyboard. Dots on the tip text come from one shared ValueAnimator.
 */
package com.renmeto.videochat.app.mvp.match;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.core.im.source.entities.OldConversationMessage;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.mvp.chatmessage.view.ChatMessageSender;
import com.renmeto.videochat.app.mvp.nearby.fragment.BaseNearbyFragment;
import com.renmeto.videochat.app.util.ActivityListenerHolder;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.widget.swipecard.loading.RadarView;
import com.renmeto.videochat.app.widget.swipecard.swipe.SwipeAnimConfig;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchConnectCardNearbyFragment extends BaseNearbyFragment {

    private static final Logger logger = LoggerFactory.getLogger(MatchConnectCardNearbyFragment.class);

    // 1: nearby card, 2: match
    int matchState = 1;

    TextView mTvKeepSwiping;
    TextView mTvSendMessage;
    MatchView mMatchAvatar;
    LinearLayout mllSendMessage;
    EditText mEtMessage;
    TextView mTipView;
    RadarView mMatchRadar;
    LottieAnimationView mMatchLottie;
    TextView mMatchTip;
    ViewGroup mRoot;
    LinearLayout mllRoot;
    TextView mOutDateTip;
    LinearLayout mLlNearbyBottom;

    private ValueAnimator animator;
    private OtherUserWrapper otherUserWrapper;
    private OldUser currentUser;
    private NearbyCardUser nearbyUser;
    private boolean isConnecting;
    private AppConfigInformation appConfig;

    /**
     * Reused as the output buffer for getLocationInWindow on every keyboard callback; index 1
     * holds the row's y position in the window.
     */
    private int[] sendButtonLocation = new int[2];
    /**
     * Moves the bottom panel so the send row clears the keyboard. It measures the row's gap to the
     * display bottom, adds the panel's current translation back, and shifts up by however much the
     * keyboard exceeds that gap. Example: with a display height of 2000, the row top at 1700, a
     * translation of −100 and a row height of 100, the gap is 300 − 100 − 100 = 100. A 400 px
     * keyboard then sets the translation to −300, and a keyboard of 100 or less resets it to 0.
     */
    private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
        @Override
        public void onKeyboardHeightChanged(int currentKeyBoardHeight, int orientation) {
            // Keyboard changes are ignored unless matchState is 1, the only state in which
            // onViewCreated registers this listener.
            if (matchState == 1) {
                if (mllSendMessage == null) {
                    return;
                }
                mllSendMessage.getLocationInWindow(sendButtonLocation);
                int sendButtonDistanceToBottom = getActivity().getWindowManager().getDefaultDisplay().getHeight() - sendButtonLocation[1];
                int distanceToTop = (int) mLlNearbyBottom.getTranslationY();
                int currentKeyboardToTop = sendButtonDistanceToBottom + distanceToTop - mllSendMessage.getHeight();
                if (currentKeyboardToTop < currentKeyBoardHeight) {
                    mLlNearbyBottom.setTranslationY(currentKeyboardToTop - currentKeyBoardHeight);
                } else {
                    mLlNearbyBottom.setTranslationY(0);
                }
            }
        }
    };
    private ActivityListenerHolder keyboardHelper;


    /**
     * For a match that is not yet connecting: the avatars move apart and the radar is shown in its
     * default colour, with dots on mTipView.
     */
    private void showRadarSearching() {
        mMatchAvatar.animateApart();
        mMatchRadar.setPaintColor(RadarView.DEFAULT_PAINT_COLOR);
        mMatchRadar.setVisibility(View.VISIBLE);
        mTipView.setTextColor(ResourceUtils.getColor(R.color.main_text));
        startDotsAnimation(mTipView);
    }

    private void hideMatchViews() {
        if (getView() != null) {
            mMatchAvatar.resetAnimation();
            mMatchRadar.setVisibility(View.INVISIBLE);
            mMatchLottie.setVisibility(View.INVISIBLE);
            mLlNearbyBottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For a match that is already connecting: the Lottie animation replaces the radar and the dots
     * run on mMatchTip. setMatchData also calls this once the views exist.
     */
    private void showConnectingState() {
        mMatchAvatar.animateTogether();
        mMatchLottie.setVisibility(View.VISIBLE);
        mMatchRadar.setVisibility(View.INVISIBLE);
        mMatchLottie.playAnimation();
        mTipView.setTextColor(ResourceUtils.getColor(R.color.black_3d242323));
        startDotsAnimation(mMatchTip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.debug("MatchFragment onCreateView");
        View view = inflater.inflate(R.layout.frag_match, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // keyboardHelper is only created in onViewCreated, so it is null if the view was never
        // created.
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        // The shared dots animator is stopped and its listener dropped so it no longer writes to
        // the tip views.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

    /**
     * Closes the card through the host and logs the same event to both analytics trackers.
     */
    public void onKeepSwipingClicked() {
        host.closeMatchCard(true);
        AnalyticsTracker2.getInstance().trackEvent("MUTUAL_LIKE_SCREEN", "action", "keep_swiping");
        DwhAnalyticUtil.getInstance().trackEvent("MUTUAL_LIKE_SCREEN", "action", "keep_swiping");
    }

    /**
     * Sends the box's text to the nearby user's uid, so setNearbyData must have run. The card
     * closes through the host only when the sender reports the message ready. The no-avatar case
     * is passed on to the host, and a received reply is only logged.
     */
    public void onSendMessageClicked() {
        ChatMessageSender.getInstance().sendMessage(mEtMessage.getText().toString(), nearbyUser.getUid(), new ChatMessageSender.SendCallback() {
            @Override
            public void onSendMessageReady() {
                logger.debug("onSendMessageReady:");
                if (host != null) {
                    host.closeMatchCard(true);
                }
            }

            @Override
            public void onNoAvatarLimitGuide() {
                logger.debug("onNoAvatarLimitGuide:");
                if (host != null) {
                    host.onNoAvatarLimitGuide();
                }
            }

            @Override
            public void onReceiveChatMessage(OldConversationMessage oldConversationMessage) {
                logger.debug("onReceiveChatMessage:");
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mllRoot.setBackgroundResource(R.color.white_normal);
        hideMatchViews();
        // In state 2 the second avatar comes from the match partner and otherwise from the nearby
        // user, so the setter that matches matchState must have run.
        mMatchAvatar.loadAvatars(currentUser.getMiniAvatar(), matchState == 2 ? otherUserWrapper.getMiniAvatar() : nearbyUser.getMiniAvatar());

        //头像根据按钮的高度定位
        double offset = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(52f) - DensityUtils.dp2px(56f);
        // Same placement as the match card: with a 2000 px screen at density 3, offset is 2000 −
        // 156 − 168 = 1676. The top margin is then 670 − 168 = 502 px.
        ViewUtils.setMargins(mMatchAvatar, 0, (int) (offset * 0.4 - DensityUtils.dp2px(56f)), 0, 0);
        // Created for every view but started only in state 1 below; onDestroyView releases it
        // either way.
        keyboardHelper = new ActivityListenerHolder(getActivity());
        ResourceUtils.getString(R.string.string_hours,
                (int) (Long.valueOf(appConfig.getMatchValidSeconds()) / 60 / 60));
        // The out-of-date tip appears only for a nearby card.
        mOutDateTip.setVisibility(matchState == 1 ? View.VISIBLE : View.GONE);
        // Deferred until after layout; if the view is destroyed first, the runnable does nothing.
        // In state 1 it also starts the keyboard helper, hooks up keyboardListener and wires the
        // message box.
        view.post(new Runnable() {
            @Override
            public void run() {
                if(getView() == null) {
                    return;
                }
                if (matchState == 2) {
                    if (isConnecting) {
                        showConnectingState();
                    } else {
                        showRadarSearching();
                    }
                } else if (matchState == 1) {
                    showNearbyBottom();
                    keyboardHelper.start();
                    keyboardHelper.setKeyboardHeightListener(keyboardListener);
                    mEtMessage.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The send button is enabled only while the box has text, and this is
                            // checked after every edit.
                            mTvSendMessage.setEnabled(s.length() > 0);
                        }
                    });
                    mEtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Only the IME send action is handled; other actions, and a send with
                            // an empty box, return false so the action is not consumed.
                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                if (TextUtils.isEmpty(v.getText())) {
                                    return false;
                                }
                                onSendMessageClicked();
                                // After sending, the soft keyboard is hidden from the edited
                                // view's window.
                                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                                return true; // consume.
                            }
                            return false;
                        }
                    });
                }
            }
        });
    }

    public void showNearbyBottom() {
        // The Lottie view is made visible first because hideMatchViews left it INVISIBLE.
        mMatchLottie.setVisibility(View.VISIBLE);
        mMatchLottie.playAnimation();
        mMatchAvatar.animateTogether();
        mMatchRadar.setVisibility(View.INVISIBLE);
        mTipView.setTextColor(ResourceUtils.getColor(R.color.black_3d242323));
        mLlNearbyBottom.setVisibility(View.VISIBLE);
        mLlNearbyBottom.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_bottom));
    }

    /**
     * Stores the match data. If the views are already bound and the match is connecting, it
     * switches to the connecting display at once. Before the view exists, the deferred runnable in
     * onViewCreated shows the state instead. nearbyUser is not set here.
     */
    public void setMatchData(OldMatch oldMatch, OldUser oldUser, int state, boolean isConnecting, AppConfigInformation appConfig) {
        this.otherUserWrapper = oldMatch.getMatchRoom().getFirstMatchUserWrapper();
        this.currentUser = oldUser;
        this.appConfig = appConfig;
        this.matchState = state;
        this.isConnecting = isConnecting;
        if (mMatchAvatar != null) {
            if (isConnecting) {
                showConnectingState();
            }
        }
    }

    /**
     * Fixes matchState to 1 for a nearby card; otherUserWrapper is not touched, and state 1 reads
     * only the nearby user's avatar.
     */
    public void setNearbyData(NearbyCardUser nearbyCardUser, OldUser currentUser, AppConfigInformation appConfigInformation) {
        this.nearbyUser = nearbyCardUser;
        this.currentUser = currentUser;
        this.appConfig = appConfigInformation;
        this.matchState = 1;
    }

    /**
     * Drives trailing dots on one tip view at a time. The shared animator is created once with
     * values 0 to 4 repeating forever, and a later call cancels it and removes the old listener so
     * only the new view updates. The base text is captured once per call. Value 4 matches no case,
     * so the three-dot text holds until the cycle restarts.
     */
    private void startDotsAnimation(TextView textView) {
        final String text = textView.getText().toString();
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 1, 2, 3, 4);
            animator.setDuration(SwipeAnimConfig.DURATION * 4);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mMatchTip != null) {
                    int num = (int) animation.getAnimatedValue();
                    switch (num) {
                        case 0:
                            textView.setText(text);
                            break;
                        case 1:
                            textView.setText(String.format("%s.", text));
                            break;
                        case 2:
                            textView.setText(String.format("%s..", text));
                            break;
                        case 3:
                            textView.setText(String.format("%s...", text));
                            break;
                    }
                }
            }
        });
        animator.start();
        textView.setVisibility(View.VISIBLE);
    }
}
