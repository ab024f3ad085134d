/*
 * Drives the nearby screen: browsing nearby user cards, the matching flow, a live video chat with
 * text messages and reactions, and the dialogs around them. A NearbyListener presenter does the
 * work and calls back into the NearbyMainView methods here, while clicks, text input and lifecycle
 * events are forwarded to it. The host must call setActivityContext, setCardListView,
 * setParentFragment and then setPresenter before onCreate, because setPresenter builds the card,
 * dialog and chat helpers from cardListView and onCreate calls presenter.init(). The local camera
 * preview is one reused surface view that moves between a temporary container, a mini overlay and
 * a full-screen container. The keyboard listener, videoSwapped and the saved-state flag are shared
 * across callbacks.
 */
package com.renmeto.videochat.app.mvp.nearby.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.NearbyOption;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.GetOldOtherUserV2Response;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.discover.fragment.NearbyOnBoardingView;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;
import com.renmeto.videochat.app.mvp.match.MatchConnectCardNearbyFragment;
import com.renmeto.videochat.app.mvp.nearby.CardListView;
import com.renmeto.videochat.app.mvp.nearby.NearbyAccessChecker;
import com.renmeto.videochat.app.mvp.nearby.NearbyListener;
import com.renmeto.videochat.app.mvp.nearby.NearbyMainView;
import com.renmeto.videochat.app.mvp.nearby.dialog.NearbyFilterDialog;
import com.renmeto.videochat.app.mvp.nearby.dialog.NearbyProfileReportDialog;
import com.renmeto.videochat.app.mvp.nearby.helper.NearbyCardFragments;
import com.renmeto.videochat.app.mvp.nearby.helper.NearbyChatController;
import com.renmeto.videochat.app.mvp.nearby.helper.NearbyDialogManager;
import com.renmeto.videochat.app.mvp.nearby.listener.NearbyLifecycleListener;
import com.renmeto.videochat.app.util.ActivityListenerHolder;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.CameraSurfaceView;
import com.renmeto.videochat.app.widget.card.CardViewHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyMainFragment extends BaseFragment implements NearbyAccessChecker, NearbyMainView {

    private static final Logger LOG = LoggerFactory.getLogger(NearbyMainFragment.class);

    /**
     * Set by setCardListView and read by setPresenter, so it must be assigned before the presenter
     * is set or the card helper gets null.
     */
    private CardListView cardListView;
    /**
     * Assigned in setPresenter and nulled in onDestroy; openCamera and stopCamera check it for
     * null, most other callers do not.
     */
    private NearbyListener presenter;
    /**
     * Dialog, chat and card helpers are all created together in setPresenter from the same
     * presenter and this view.
     */
    private NearbyDialogManager dialogs;
    private NearbyChatController chatController;
    private NearbyCardFragments cardFragments;

    /**
     * Shown with a yellow rounded background when onNetworkChanged gets a negative signal level,
     * hidden otherwise.
     */
    @BindView(R.id.c_nearby_no_net_txt)
    View noNetworkView;

    /**
     * Holds whichever video fills the screen during a chat, remote by default or the local camera
     * once swapped.
     */
    @BindView(R.id.ft_camera_voice_full_layout)
    FrameLayout fullLayout;

    /**
     * Small overlay holding the other video during a chat; clickable only while it holds a view.
     */
    @BindView(R.id.ft_camera_voice_mini_layout)
    FrameLayout miniLayout;

    /**
     * Holds the local camera preview while no chat is running; cleared when a chat starts because
     * the camera moves to the mini overlay.
     */
    @BindView(R.id.voice_chat_ft_parent)
    FrameLayout cameraTempView;

    @BindView(R.id.c_nearby_exit_btn)
    ImageView mExitBtn;

    @BindView(R.id.c_input_layout)
    LinearLayout mInputLayout;

    @BindView(R.id.c_edit_attractive_msg)
    EditText mEditChatMessage;

    @BindView(R.id.c_send_btn)
    ImageButton mBtnChatMessage;

    @BindView(R.id.c_nearby_msg)
    TextView mChatMessage;

    /**
     * Wrapper around the preview card container; shown and hidden as a unit with a slide-in
     * animation.
     */
    @BindView(R.id.ripple)
    LinearLayout mPreviewLayer;

    @BindView(R.id.next_match_card_container)
    FrameLayout mPreviewCardContainer;

    /**
     * Overlay shown while the keyboard is open; its first touch drops focus from the chat input.
     */
    @BindView(R.id.chat_bg)
    LinearLayout mTouchableView;

    @BindView(R.id.btn_filter)
    View mFilterIcon;

    @BindView(R.id.animation_joy)
    LottieAnimationView mReactionJoyAnimView;

    @BindView(R.id.animation_clam)
    LottieAnimationView mReactionClamAnimView;

    @BindView(R.id.animation_heart)
    LottieAnimationView mReactionHeartAnimView;
    @BindView(R.id.animation_fist_send)
    LottieAnimationView mReactionFistSendAnimView;

    @BindView(R.id.animation_fist_receive)
    LottieAnimationView mReactionFistReceiveAnimView;

    /**
     * Set by setActivityContext, returned by getActivityContext and nulled in onDestroy; many
     * methods dereference it without a check.
     */
    private BaseActivity activityContext;

    /**
     * Created in onViewCreated; holds keyboardListener only while a video chat runs and null
     * otherwise.
     */
    private ActivityListenerHolder activityListenerHolder;

    private View rootView;
    /**
     * False means the remote video is full screen and the camera is mini; flipped by
     * onSwitchSmallAndFullVideo and read by onOpenCameraSuccess.
     */
    private boolean videoSwapped;
    /**
     * Created once in onOpenCameraSuccess and then only moved between containers, never recreated.
     */
    private CameraSurfaceView cameraView;

    /**
     * Becomes true when a negative height arrives while keyboardShown is false; while true, zero
     * heights are ignored.
     */
    private boolean keyboardDismissing;
    /**
     * Tracks whether the chat input last gained focus, as set in onInputFocusChanged.
     */
    private boolean keyboardShown;

    private NearbyLifecycleListener lifecycleListener;
    /**
     * True between onSaveInstanceState and the next onResume; canShow returns its negation.
     */
    private boolean stateSaved;

    /**
     * Passed to showDailyTaskBar; set to an empty string once the bar has been shown.
     */
    private String pendingMessage;


    /**
     * A positive height means the keyboard is open: the input bar gets that height as bottom
     * margin and the message panel is raised by the height plus the typing bar height, so a height
     * of 700 with a bar of 120 gives an offset of 820. Zero or negative heights close the input
     * and reset the offset to 0.
     */
    private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
        @Override
        public void onKeyboardHeightChanged(int height, int orientation) {
            LOG.debug("onKeyboardHeightChanged height:{}", height);
            // Events arriving before binding or before setPresenter built the chat controller are
            // dropped.
            if (mInputLayout != null && chatController != null) {
                if (height > 0) {
                    ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
                    mInputLayout.setVisibility(View.VISIBLE);
                    mTouchableView.setVisibility(View.VISIBLE);
                    mTouchableView.setFocusableInTouchMode(true);
                    // One-shot listener: on the first touch it hides the overlay, removes itself
                    // and makes the input unfocusable; returning false lets the touch reach the
                    // views below.
                    mTouchableView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (mTouchableView == null) {
                                return false;
                            }
                            mTouchableView.setVisibility(View.GONE);
                            mTouchableView.setFocusableInTouchMode(false);
                            mTouchableView.setOnTouchListener(null);

                            mEditChatMessage.setFocusableInTouchMode(false);
                            mEditChatMessage.setFocusable(false);
                            return false;
                        }
                    });

                    chatController.getMessagePanel().setBottomOffset(height + ResourceUtils.getDimension(R.dimen.common_type_message_height));
                    chatController.getMessagePanel().setInputVisible(true);
                } else {
                    if (height == 0 && keyboardDismissing) {
                        // a zero height right after a negative one is ignored
                        return;
                    }

                    // Closing path for zero or negative heights; the height is used unchanged as
                    // bottom margin and the typed text is discarded.
                    ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
                    mInputLayout.setVisibility(View.GONE);
                    mTouchableView.setVisibility(View.GONE);
                    mTouchableView.setFocusableInTouchMode(false);
                    mTouchableView.setOnTouchListener(null);

                    mEditChatMessage.setText("");
                    mEditChatMessage.setFocusableInTouchMode(false);
                    mEditChatMessage.setFocusable(false);
                    chatController.getMessagePanel().setBottomOffset(0);
                    chatController.getMessagePanel().setInputVisible(false);
                }

                // Updated only after handling, so it affects the next event. Trace with
                // keyboardShown false: -1 hides the input and sets the flag; a following 0 returns
                // early, leaving the flag set; a later positive height clears it.
                if (!keyboardShown && height < 0) {
                    keyboardDismissing = true;
                } else {
                    keyboardDismissing = false;
                }

            }
        }
    };


    /**
     * Checks the container as a sign the views are bound, then hides the whole preview layer.
     */
    private void hidePreviewCard() {
        if (mPreviewCardContainer == null) {
            return;
        }
        mPreviewLayer.setVisibility(View.GONE);
    }

    /**
     * Delegates to hideHostLoading inherited from BaseFragment.
     */
    private void hideLoadingDialog() {
        LOG.debug("hideLoadingDialog");
        hideHostLoading();
    }

    /**
     * Removes the video, makes the overlay non-clickable and hides it.
     */
    private void clearMiniLayout() {
        miniLayout.removeAllViews();
        miniLayout.setClickable(false);
        miniLayout.setVisibility(View.GONE);
    }

    /**
     * Detaches the camera preview from the temporary container and hides it.
     */
    private void clearCameraTempView() {
        cameraTempView.removeAllViews();
        cameraTempView.setVisibility(View.GONE);
    }

    @Override
    public void onVoiceCallRejected() {
        LOG.debug("onRejectedVoiceCall");
        getMatchPanel().hideVoiceCallReceive();
    }

    /**
     * true hides the match card with animation and resumes matching after a delay; false hides it
     * at once and does not resume. Both paths re-enable swiping and the filter icon, then try the
     * daily task bar.
     */
    @Override
    public void onCardStateChanged(boolean isCreated) {
        if (isCreated) {
            cardFragments.getMatchCardFragment().hideWithAnimation();

            // Runs 300 ms later; a null getView() means the view was destroyed meanwhile, so
            // nothing is touched.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // check if finished
                    if (getView() == null) {
                        return;
                    }
                    getMatchPanel().setSwipeEnabled(true);
                    mFilterIcon.setVisibility(View.VISIBLE);
                    presenter.resumeMatch();
                }
            }, 300);
        } else {
            cardFragments.getMatchCardFragment().hideImmediately();
            // check if finished
            if (getView() != null) {
                getMatchPanel().setSwipeEnabled(true);
                mFilterIcon.setVisibility(View.VISIBLE);
            }

        }
        showDailyTaskBar(pendingMessage);
    }

    @Override
    public void showReportDialog() {
        dialogs.getReportDialog().showDialog(getChildFragmentManager());
    }


    /**
     * Hides loading, calls the empty onNoMatchFound, and marks the parent panel as failed to load.
     */
    @Override
    public void onMatchDataWithMatchFailed() {
        LOG.debug("onGetMatchDataWithMatchFailed");
        hideLoadingDialog();
        onNoMatchFound();
        getMatchPanel().setLoadFailed(true);
    }


    @Override
    public void onNoMatchFound() {

    }

    /**
     * Resets the bottom margin before focusing; the keyboard listener re-applies the real keyboard
     * height once it reports one.
     */
    @Override
    public void focusChatInput() {
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
        mEditChatMessage.setFocusable(true);
        mEditChatMessage.setFocusableInTouchMode(true);
        mEditChatMessage.requestFocus();
    }


    @Override
    public void onCameraOpened() {
        LOG.debug("onOpenCameraFinished");
    }

    /**
     * Made visible again when the page scrolls back in.
     */
    @Override
    public void onScrollIn() {
        LOG.debug("onScrollIn");
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the layout's space; leaving the page also hides the parent's main content
     * and skips the current match with the reason "skipped".
     */
    @Override
    public void onScrollOut() {
        LOG.debug("onScrollOut");
        rootView.setVisibility(View.INVISIBLE);
        getMatchPanel().hideMainFragment();
        presenter.skip("skipped");
    }

    @Override
    public boolean isNearby() {
        return true;
    }

    /**
     * Shows the exit button and lets the parent panel allow skipping.
     */
    @Override
    public void enableSkipVideoChat() {
        LOG.debug("onEnableSkipVideoChat");
        mExitBtn.setVisibility(View.VISIBLE);
        getMatchPanel().setSkipEnabled(true);

    }

    @Override
    public void onNearbyResumed() {

    }

    @Override
    public void onNearbyPaused() {

    }

    @Override
    public void onNearbyReady() {

    }

    @Override
    public void onNearbyStopped() {
    }

    @Override
    public boolean isCardScrollable() {
        return cardListView.hasSwipeableCards();
    }

    /**
     * Shows the exit confirmation first and then tells the presenter it is on screen.
     */
    @Override
    public void onExitMatchRequested() {
        dialogs.getExitDialog().showDialog(getChildFragmentManager());
        presenter.onExitDialogShown();
    }

    /**
     * Logs whether the camera view is still missing; nothing happens until onOpenCameraSuccess has
     * created it.
     */
    public void startCamera() {
        LOG.debug("camera start:{}", cameraView == null);
        if (cameraView != null) {
            cameraView.enableCameraPreview(true);
        }
    }

    @Override
    public void refreshNearbyState() {
        refreshIfVisible();
    }

    @Override
    public void onMatchEnded() {
        getMatchPanel().setMatchingTipsVisible(false);
    }

    /**
     * Detaches the camera view from its container, so a later show call re-adds it; the presenter
     * is told even when no camera view exists.
     */
    public void stopCamera() {
        LOG.debug("camera stop:{}", cameraView == null);
        if (cameraView != null) {
            cameraView.enableCameraPreview(false);
            ViewUtils.removeFromParent(cameraView);
        }
        if (presenter != null) {
            presenter.onCameraStopped();
        }
    }

    /**
     * Lookups are scoped to the inflated root, so this only works after onCreateView.
     */
    @Override
    public View findViewById(int idRes) {
        return rootView.findViewById(idRes);
    }

    @Override
    public void onRefreshRequested() {
        presenter.refresh();
    }

    @Override
    public void showOptionsDialog() {
        dialogs.getOptionsDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public void dismissExitDialog() {
        dialogs.getExitDialog().dismissSafely();
    }

    @Override
    public void refreshNearbyList() {
        cardListView.refreshCardView();
    }

    @Override
    public void onMatchStarted() {
        getMatchPanel().setMatchingTipsVisible(true);
    }


    /**
     * Reloads with the new options before dismissing the options dialog.
     */
    @Override
    public void onOptionsChanged() {
        presenter.reload(true, true);
        dialogs.getOptionsDialog().dismissSafely();
    }

    /**
     * Tears a chat down to the browsing state: both video containers are emptied, the camera goes
     * back to the temporary container, the parent panel leaves match mode, the keyboard listener
     * is detached, and the message panel, preview card and chat views are cleared.
     */
    @Override
    public void resetToNearby(OldUser otherUser) {
        fullLayout.setVisibility(View.GONE);
        fullLayout.removeAllViews();
        clearMiniLayout();
        showTempVideoView(cameraView);

        mFilterIcon.setVisibility(View.VISIBLE);

        getMatchPanel().setInMatch(false);
        getMatchPanel().setSwipeEnabled(true);

        getMatchPanel().showCircleContent(true, otherUser, false);
        getMatchPanel().setMatchReceived(false);
        getMatchPanel().resetViewPagerScroll();
        activityListenerHolder.setListener(null);
        mExitBtn.setVisibility(View.GONE);
        chatController.getMessagePanel().clear();
        hidePreviewCard();


        mChatMessage.setVisibility(View.GONE);
        mInputLayout.setVisibility(View.GONE);
        mEditChatMessage.setText("");
    }

    /**
     * Updates the parent panel with the user. The filter icon is shown only once onboarding is
     * done, meaning the counter is at least 1 or the onboarding view was dismissed, and only when
     * no card is on screen; with a counter of 0 and no dismissal the icon is left as it was.
     */
    @Override
    public void onMatchDataLoaded(OldUser otherUser) {
        LOG.debug("onGetMatchDataSuccess nearby:{}, currentUser={}", isNearby(), otherUser);

        getMatchPanel().onUserUpdated(otherUser, false);
        getMatchPanel().showCircleContent(true, otherUser, false);
        if (PreferenceStore.getDefaultInstance().getInt("NEARBY_ON_BOARDING_TIMES") < 1 && !NearbyOnBoardingView.dismissed) {
            //hide when tutorial is showing
        } else {
            if (!cardListView.isCardShowing()) {
                mFilterIcon.setVisibility(View.VISIBLE);
            }
        }

        refreshIfVisible();
    }

    @OnClick(R.id.iv_close_card_next)
    public void onCloseCardClick() {
        hidePreviewCard();
    }

    /**
     * presenter.init() needs setPresenter to have run before this; the lifecycle listener made
     * here is registered as the permission callback in onViewCreated and onViewDidAppear.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.init();
        lifecycleListener = new NearbyLifecycleListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        LOG.debug("onCreateView");
        rootView = inflater.inflate(R.layout.frag_nearby_main, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Order matters: the permission callback is cleared through getActivityContext before
     * activityContext is nulled below. After this, methods that check presenter or dialogs for
     * null turn into no-ops for those parts.
     */
    @Override
    public void onDestroy() {
        getActivityContext().setPermissionCallback(null);
        if (activityListenerHolder != null) {
            activityListenerHolder.close();
        }
        presenter.onDestroy();
        chatController.destroy();
        presenter = null;
        dialogs = null;
        cardListView = null;
        activityContext = null;
        super.onDestroy();
    }

    /**
     * Accepts the IME send action, or a hardware Enter key-down; for example IME_ACTION_DONE with
     * a null event returns false and the editor keeps the action.
     */
    @OnEditorAction(R.id.c_edit_attractive_msg)
    public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN ||
                    event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }

        }

        // The input is hidden before sending; the presenter's result tells the editor whether the
        // action was consumed.
        if (chatController != null) {
            chatController.getMessagePanel().setInputVisible(false);
        }

        return presenter.sendMessage();
    }

    @OnClick(R.id.c_nearby_exit_btn)
    public void onExitMatchBtnClicked(View view) {
        dialogs.getExitMatchDialog().showDialog(getChildFragmentManager());
    }

    @OnClick(R.id.btn_filter)
    public void onFilterIconClick() {
        presenter.editNearbyOption();
    }

    /**
     * Forces the soft keyboard open on focus and hides it on blur, recording the state in
     * keyboardShown for the keyboard listener.
     */
    @OnFocusChange(R.id.c_edit_attractive_msg)
    public void onInputFocusChanged(EditText view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getActivityContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean result;
        if (hasFocus) {
            result = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
            keyboardShown = true;
            LOG.debug("show keyboard {}",result);
        } else {
            result = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            keyboardShown = false;
            LOG.debug("hide keyboard {}",result);
        }
    }

    /**
     * Fast repeated taps are ignored; re-enabling focus and requesting it fires
     * onInputFocusChanged, which opens the keyboard.
     */
    @OnClick(R.id.c_input_layout)
    public void onInputLayoutClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (mEditChatMessage != null) {
            mEditChatMessage.setFocusable(true);
            mEditChatMessage.setFocusableInTouchMode(true);
            mEditChatMessage.requestFocus();
        }
    }

    /**
     * Whitespace-only text counts as empty, so the send button gets the disabled image and stops
     * taking clicks.
     */
    @OnTextChanged(value = R.id.c_edit_attractive_msg,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onInputMessageChanged() {
        if (TextUtils.isEmpty(mEditChatMessage.getText().toString().trim())) {
            mBtnChatMessage.setImageResource(R.drawable.send_disable);
            mBtnChatMessage.setClickable(false);
        } else {
            mBtnChatMessage.setImageResource(R.drawable.send_able);
            mBtnChatMessage.setClickable(true);
        }
    }

    /**
     * Clearing stateSaved lets dialogs be shown again through canShow.
     */
    @Override
    public void onResume() {
        super.onResume();

        dialogs.onResume();

        stateSaved = false;

        if (cameraView != null) {
            cameraView.onResume();
        }
    }

    /**
     * Flag set before super so canShow already returns false while the state is being saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        LOG.debug("onSaveInstanceState");
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * The button is made unclickable at once so a second tap cannot resend; onInputMessageChanged
     * makes it clickable again once non-blank text is typed.
     */
    @OnClick(R.id.c_send_btn)
    public void onSendMessageBtnClicked(View view) {
        view.setClickable(false);
        presenter.sendMessage();
    }

    /**
     * Both video areas forward to the presenter, which decides how to swap the views.
     */
    @OnClick({R.id.ftvp_finished_interactions_fl, R.id.ftvp_fl_mini_relative_layout})
    public void onSmallVideoClicked(View view) {
        LOG.debug("onSmallVideoClicked()");
        presenter.switchVideo();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    /**
     * The camera preview is paused before the presenter is stopped.
     */
    @Override
    public void onStop() {
        if (cameraView != null) {
            cameraView.onPause();
        }
        presenter.onStop();
        super.onStop();
    }

    /**
     * The permission callback is registered here and again in onViewDidAppear. The listener holder
     * starts in a post, so it runs only after the current setup pass.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivityContext().setPermissionCallback(lifecycleListener);
        activityListenerHolder = new ActivityListenerHolder(getActivityContext());
        rootView.post(new Runnable() {
            @Override
            public void run() {
                activityListenerHolder.start();
            }
        });

        // Lottie loads the images for each reaction animation from this assets folder.
        mReactionJoyAnimView.setImageAssetsFolder("images/");
        mReactionClamAnimView.setImageAssetsFolder("images/");
        mReactionHeartAnimView.setImageAssetsFolder("images/");
        mReactionFistSendAnimView.setImageAssetsFolder("images/");
        mReactionFistReceiveAnimView.setImageAssetsFolder("images/");
    }

    @Override
    public boolean isInstanceStateSaved() {
        return stateSaved;
    }

    /**
     * Does nothing but show the container if the view is already its first child; otherwise the
     * container is emptied and the view is detached from its old parent first, since a View can
     * have only one parent and addView throws otherwise.
     */
    private void showTempVideoView(View view) {
        if (view == null) {
            return;
        }
        if (cameraTempView == null) {
            return;
        }

        View firstChildV = cameraTempView.getChildAt(0);
        cameraTempView.setVisibility(View.VISIBLE);
        if (view == firstChildV) {
            return;
        }
        LOG.debug("showTempVideoView isfirst:{}", view == firstChildV);
        cameraTempView.removeAllViews();
        ViewUtils.removeFromParent(view);
        cameraTempView.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the filter icon, updates the parent panel with the user, then tells the presenter the
     * data is ready.
     */
    @Override
    public void onMatchDataWithMatchSuccess(OldUser otherUser) {
        LOG.debug("onGetMatchDataWithMatchSuccess currentUser={}", otherUser);
        mFilterIcon.setVisibility(View.VISIBLE);
        getMatchPanel().onUserUpdated(otherUser, false);
        getMatchPanel().showCircleContent(true, otherUser, false);
        presenter.onMatchDataReady();
    }

    @Override
    public boolean hasPendingCards() {
        return cardListView.hasPendingCards();
    }

    @Override
    public void onMatchDataFailed() {
        LOG.debug("onGetMatchDataFailed");
        hideLoadingDialog();
        onNoMatchFound();
        getMatchPanel().setLoadFailed(true);
    }

    @Override
    public void onVideoCallRejected() {
        LOG.debug("onRejectedVideoCall");
        getMatchPanel().hideVideoCallReceive();
    }

    @Override
    public boolean isCardShowing() {
        return cardListView.isCardShowing();
    }

    @Override
    public void onMatchDataFinished() {
        LOG.debug("onGetMatchDataFinished");
        hideLoadingDialog();
    }

    /**
     * Hides loading before the card list handles the dismissal.
     */
    @Override
    public void onCardDismissed() {
        hideLoadingDialog();
        cardListView.onCardDismissed();
    }

    @Override
    public void dismissChatMessage() {
        ViewAnimationHelper.getInstance().fadeOut(mChatMessage);
    }

    /**
     * The report dialog is always dismissed; nearby cards resume only when the chat was
     * auto-accepted.
     */
    @Override
    public void onVideoChatFinished(boolean autoAccept) {
        dialogs.getReportDialog().dismissSafely();

        if (autoAccept) {
            cardListView.resumeNearbyCards();
        }
    }

    /**
     * Called by the host when the page becomes visible. In the foreground it opens the camera and
     * requests a refresh; with permission it redraws the cards. If onboarding is not done it shows
     * the onboarding view, otherwise it loads nearby users. The presenter is told last.
     */
    public void onViewDidAppear() {
        LOG.debug("onViewDidAppear");
        getActivityContext().setPermissionCallback(lifecycleListener);
        if (getActivityContext().isForeground()) {
            openCamera();
            onRefreshRequested();
        }
        if (PermissionUtils.isPermissionGranted()) {
            cardListView.refreshCardView();
        }
        if (PreferenceStore.getDefaultInstance().getInt("NEARBY_ON_BOARDING_TIMES") < 1 && !NearbyOnBoardingView.dismissed) {
            cardListView.showOnBoardingView();
        } else {
            presenter.loadNearby();
        }
        presenter.onViewAppeared();
    }

    @Override
    public void showSettingsDialog() {
        if (dialogs == null) {
            return;
        }
        dialogs.getSettingsDialog().showDialog(getChildFragmentManager());
    }

    /**
     * Stops matching and closes the options dialog when the page leaves the screen.
     */
    public void onViewDidDisappear() {
        LOG.debug("onViewDidDisappear");
        presenter.stopMatch();
        dialogs.getOptionsDialog().dismissSafely();
    }

    /**
     * Only runs in the foreground; clearing the load-failed flag first means a new failure is
     * shown fresh.
     */
    public void refreshIfVisible() {
        if (getActivityContext().isForeground()) {
            getMatchPanel().setLoadFailed(false);
            presenter.loadMatchData();
        }
    }

    /**
     * The message panel's onSend runs even for blank input. Blank or whitespace text returns false
     * without sending; otherwise the untrimmed text is sent and the field is cleared and
     * unfocused.
     */
    @Override
    public boolean onSendMessage() {
        chatController.getMessagePanel().onSend();
        String content = mEditChatMessage.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            return false;
        }
        presenter.sendTextMessage(content);

        mEditChatMessage.setText("");
        mEditChatMessage.clearFocus();
        return true;
    }

    /**
     * Every page is handed to the card list, but the card view is redrawn only for the first page.
     */
    @Override
    public void onNearbyUsersLoaded(List<NearbyCardUser> users, boolean hasMore, boolean firstPage) {
        LOG.debug("load nearby user:{}", users.size());
        hideLoadingDialog();
        cardListView.setNearbyCards(users, hasMore);
        if (firstPage) {
            cardListView.refreshCardView();
        }
    }

    @Override
    public void openCamera() {
        if (presenter == null) {
            return;
        }
        presenter.openCamera();
    }

    @Override
    public void onConfigUpdated(AppConfigInformation appConfig) {
        cardListView.onAppConfigUpdated(appConfig);
    }

    @Override
    public BaseActivity getActivityContext() {
        return activityContext;
    }

    /**
     * Builds the card, dialog and chat helpers from this presenter; cardListView is captured now,
     * so setCardListView must already have been called.
     */
    public void setPresenter(NearbyListener presenter) {
        this.presenter = presenter;
        cardFragments = new NearbyCardFragments(presenter, this, cardListView);
        dialogs = new NearbyDialogManager(presenter, this);
        chatController = new NearbyChatController(presenter, this);
        new Handler();
    }


    /**
     * Shared teardown after leaving a match: the parent pages back and leaves match mode, the
     * match card hides with animation, the keyboard listener is detached, the camera returns to
     * the temporary container, and the input, chat text, message panel and preview card are
     * cleared.
     */
    @Override
    public void onSelfLeftMatch(OldMatch match, OldUser otherUser) {
        LOG.debug("onMeLeave");
        getMatchPanel().scrollToPreviousPage();
        cardFragments.getMatchCardFragment().hideWithAnimation();
        activityListenerHolder.setListener(null);
        getMatchPanel().setInMatch(false);
        getMatchPanel().setSwipeEnabled(true);
        getMatchPanel().setMatchReceived(false);
        getMatchPanel().showCircleContent(true, otherUser, false);
        fullLayout.setVisibility(View.GONE);
        fullLayout.removeAllViews();
        clearMiniLayout();
        showTempVideoView(cameraView);

        mInputLayout.setVisibility(View.GONE);
        activityListenerHolder.setListener(null);
        mEditChatMessage.setText("");

        mChatMessage.setVisibility(View.GONE);

        getMatchPanel().refreshCardView();
        getMatchPanel().setSkipEnabled(false);

        // Removes the keep-screen-on flag added in onMatchStartSuccess.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mFilterIcon.setVisibility(View.VISIBLE);
        mExitBtn.setVisibility(View.GONE);
        chatController.getMessagePanel().clear();
        hidePreviewCard();
    }


    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout.
     */
    public void setFilterIconVisible(boolean visible) {
        if (mFilterIcon != null)
            mFilterIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Handled exactly like the user leaving the match themselves.
     */
    @Override
    public void onMatchLeft(OldMatch match, OldUser currentUser) {

        onSelfLeftMatch(match, currentUser);
    }

    /**
     * Shows a toast whose text getLeaveText builds from the leaver flag and the match, then runs
     * the same teardown.
     */
    @Override
    public void onMatchUserLeave(OldMatch match, OldUser otherUser, boolean me) {
        LOG.debug("onMatchUserLeave");
        String label = ResourceUtils.getLeaveText(me, match);
        getMatchPanel().showToast(label);
        onSelfLeftMatch(match, otherUser);
    }

    /**
     * Keeps the screen on for the match and clears leftovers from an earlier one: mini video,
     * messages, exit button, input bar and preview card.
     */
    @Override
    public void onMatchStartSuccess(OldUser otherUser, NearbyOption nearbyOption) {
        LOG.debug("onMatchStartSuccess");
        clearMiniLayout();
        getMatchPanel().setLoadFailed(false);
        chatController.getMessagePanel().clear();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mExitBtn.setVisibility(View.GONE);
        mInputLayout.setVisibility(View.GONE);
        hidePreviewCard();
    }

    /**
     * The presenter is paused and swiping is disabled while the card is up; onCardStateChanged
     * undoes both.
     */
    @Override
    public void showMatchCard(NearbyCardUser match, OldUser currentUser, AppConfigInformation appConfig) {
        presenter.pause();
        getMatchPanel().setSwipeEnabled(false);
        mFilterIcon.setVisibility(View.INVISIBLE);

        MatchConnectCardNearbyFragment cardPanel = cardFragments.getMatchCardFragment();
        cardPanel.setNearbyData(match, currentUser, appConfig);
        cardPanel.show();
    }

    /**
     * The camera surface is created only on first success. In full-screen mode it goes full or
     * mini depending on videoSwapped; as mini it is put on top in Z order so it draws over the
     * full-screen surface. Otherwise it returns to the temporary container.
     */
    @Override
    public void onOpenCameraSuccess(OldUser currentUser, boolean isFullScreen, boolean resume) {
        LOG.debug("onOpenCameraSuccess {}", currentUser);
        if (cameraView == null)

        {
            cameraView = new CameraSurfaceView(activityContext);
            cameraView.enableCameraPreview(true);
            cameraView.setZOrderOnTop(false);
            cameraView.setZOrderMediaOverlay(false);
        }
        if (isFullScreen)

        {
            getMatchPanel().showCircleContent(false, currentUser, true);
            if (videoSwapped) {
                showFullVideoView(cameraView);
            } else {
                showMiniVideoView(cameraView);
                cameraView.setZOrderOnTop(true);
                cameraView.setZOrderMediaOverlay(true);
            }
        } else

        {
            clearMiniLayout();
            showTempVideoView(cameraView);
            getMatchPanel().showCircleContent(true, currentUser, false);
        }

    }

    /**
     * Acts only for the reason "nearby_success": it inflates a top bar that opens the daily task
     * screen when clicked and passes it to showTopBar with 5000 as the duration argument.
     * pendingMessage is cleared only when the bar was actually shown.
     */
    public void showDailyTaskBar(String reason) {
        if ("nearby_success".equals(reason)) {
            View view = getLayoutInflater().inflate(R.layout.daily_task_grab_top_bar, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click can arrive after the fragment is detached, when getContext() is
                    // null.
                    if (getContext() != null) {
                        ActivityNavigator.openDailyTask(getContext());
                    }
                }
            });
            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showTopBar(view, 5000);
                pendingMessage = "";
            }
        }
    }

    /**
     * The card is bound only while the container is empty, so later calls reuse the first bound
     * card and just replay the slide-in animation.
     */
    private void showPreviewCard(OldMatchUser matchUser) {
        if (mPreviewCardContainer == null) {
            return;
        }
        if (mPreviewCardContainer.getChildCount() == 0) {
            final NearbyCardUser card = matchUser.getNearbyUser(false, true);
            CardViewHelper.bindCard(getActivityContext(), mPreviewCardContainer, card, true, null, false);
        }
        mPreviewLayer.setVisibility(View.VISIBLE);
        final Animation slideInAnimation = AnimationUtils.loadAnimation(getActivityContext(),
                R.anim.slide_in_from_bottom);
        mPreviewLayer.startAnimation(slideInAnimation);
    }

    @Override
    public void refreshExitDialog() {
        dialogs.getExitDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public void onMatchPreviewReady(OldMatchUser matchUser) {
        showPreviewCard(matchUser);
    }

    @Override
    public void applyConfig(AppConfigInformation appConfig) {
        cardListView.refreshMatchingTips(appConfig);

    }

    /**
     * The background fragment gets the match before it is shown; hiding needs no match.
     */
    @Override
    public void onBackgroundChanged(boolean visible, OldMatch match, OldUser currentUser) {
        if (visible) {
            NearbyEnterBackgroundFragment backgroundPanel = cardFragments.getBackgroundFragment();
            backgroundPanel.setMatch(match);
            backgroundPanel.show();
        } else {
            cardFragments.getBackgroundFragment().hide();
        }
    }

    /**
     * Runs the same setup as onMatchStartSuccess and then tries the daily task bar.
     */
    @Override
    public void onMatchStartFinished(OldUser otherUser, NearbyOption nearbyOption) {
        LOG.debug("onMatchStartFinished");

        onMatchStartSuccess(otherUser, nearbyOption);
        showDailyTaskBar(pendingMessage);
    }

    /**
     * Ignored when the activity is not in the foreground. Otherwise the parent enters match mode
     * with swiping off, and the matched user is inserted into the card list as an online nearby
     * match.
     */
    @Override
    public void onMatchReceived(OldMatch match, OldUser currentUser) {
        LOG.debug("onMatchReceived");
        if (!getActivityContext().isForeground()) {
            return;
        }
        getMatchPanel().setSwipeEnabled(false);
        getMatchPanel().setInMatch(true);
        getMatchPanel().setMatchReceived(true);

        mFilterIcon.setVisibility(View.GONE);

        // Reads the first user entry, so the match must hold at least one; an empty list throws
        // here.
        NearbyCardUser otherUser = GetOldOtherUserV2Response.convert(match.getMatchUserResponseList().get(0));
        otherUser.setOnline(true);
        otherUser.setType(0);
        otherUser.setMatchNearby(true);
        cardListView.insertCard(otherUser);
        getMatchPanel().showCircleContent(false, currentUser, true);
        chatController.getMessagePanel().setBottomOffset(0);
    }

    public void setActivityContext(BaseActivity activityContext) {
        this.activityContext = activityContext;
    }

    public void setCardListView(CardListView cardListView) {
        this.cardListView = cardListView;
    }

    /**
     * Set through setParentFragment and returned by getMatchPanel; the many calls through it need
     * it set first.
     */
    private NearbyFragment parentFragment;

    public void setParentFragment(NearbyFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The card screen that hosts this page: its pager, radar circle and call prompts.
     */
    private NearbyFragment getMatchPanel() {
        return parentFragment;
    }

    /**
     * Shows are refused between onSaveInstanceState and onResume.
     */
    @Override
    public boolean canShow() {
        return !isInstanceStateSaved();
    }

    /**
     * Loads the match into the shared match card fragment and shows it.
     */
    @Override
    public void onMatchAccepted(OldMatch match, OldUser currentUser, boolean shouldStart, AppConfigInformation appConfig) {
        LOG.debug("onMatchAccepted");
        MatchConnectCardNearbyFragment f = cardFragments.getMatchCardFragment();
        f.setMatchData(match, currentUser, 2, shouldStart, appConfig);
        f.show();
    }


    /**
     * The camera moves from the temporary container into the mini overlay, on top in Z order,
     * while the remote surface fills the screen. The keyboard listener is attached only for the
     * chat. cameraView must exist, so onOpenCameraSuccess has to have run first.
     */
    @Override
    public void onVideoChatStart(OldMatch match, SurfaceView remoteSurfaceView, OldUser currentUser, boolean sendSystemText) {
        LOG.debug("onVideoChatStart");
        clearCameraTempView();
        cardFragments.getMatchCardFragment().hideImmediately();

        activityListenerHolder.setListener(keyboardListener);

        cameraView.enableCameraPreview(true);
        cameraView.setZOrderOnTop(true);
        cameraView.setZOrderMediaOverlay(true);
        showMiniVideoView(cameraView);

        showFullVideoView(remoteSurfaceView);
        if (!sendSystemText) {
            return;
        }
        chatController.getMessagePanel().addSystemMessage(match, currentUser);
    }

    /**
     * A negative level shows the no-network banner and stops matching; any other level hides it
     * and reloads if the activity is in the foreground.
     */
    @Override
    public void onNetworkChanged(int signalLevel) {
        LOG.debug("onReceiveNetworkChangeMessage");
        if (signalLevel < 0) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_12dp_yellow_ffea03_solid));
            if (presenter != null) {
                presenter.stopMatch();
            }
        } else {
            noNetworkView.setVisibility(View.GONE);
            refreshIfVisible();
        }
    }

    /**
     * The filter dialog is filled with the current options and user before it is shown.
     */
    @Override
    public void editNearbyOption(NearbyOption nearbyOption, OldUser currentUser) {
        LOG.debug("onEditNearbyOption");
        NearbyFilterDialog dialog = dialogs.getFilterDialog();
        dialog.setOptions(nearbyOption, currentUser);
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * Clears the incoming video call prompt, then opens the video call screen.
     */
    @Override
    public void onAcceptedVideoCall(CombinedConversationWrapper conversationWrapper, String name, String photoUrl, String gender, boolean autoAccept) {
        LOG.debug("onAcceptedVideoCall auto accept :{}", autoAccept);
        getMatchPanel().hideVideoCallReceive();
        ActivityNavigator.openVideoCall(getActivity(), conversationWrapper, name, photoUrl,
                autoAccept, gender);
    }

    /**
     * Clears the incoming voice call prompt and starts the voice call screen with the same
     * arguments.
     */
    @Override
    public void onVideoCallConnected(CombinedConversationWrapper conversationWrapper, String name, String photoUrl, String gender, boolean autoAccept) {
        getMatchPanel().hideVoiceCallReceive();
        ActivityNavigator.startVoiceCall(getActivity(), conversationWrapper, name, photoUrl,
                autoAccept, gender);
    }

    /**
     * Plays the animation for the given reaction and hides the others; "clap" plays the view bound
     * to the clam animation, "fist" picks the send or receive view by sender, and any other string
     * changes nothing.
     */
    @Override
    public void onReactionAppeared(boolean showFromMe, String content) {
        LOG.debug("onAppearReaction byMe:{}, reaction:{}", showFromMe, content);
        switch (content) {
            case "joy":
                playReaction(mReactionJoyAnimView);
                mReactionClamAnimView.setVisibility(View.GONE);
                mReactionHeartAnimView.setVisibility(View.GONE);
                mReactionFistSendAnimView.setVisibility(View.GONE);
                mReactionFistReceiveAnimView.setVisibility(View.GONE);
                break;
            case "heart":
                playReaction(mReactionHeartAnimView);
                mReactionJoyAnimView.setVisibility(View.GONE);
                mReactionClamAnimView.setVisibility(View.GONE);
                mReactionFistSendAnimView.setVisibility(View.GONE);
                mReactionFistReceiveAnimView.setVisibility(View.GONE);
                break;
            case "clap":
                playReaction(mReactionClamAnimView);
                mReactionJoyAnimView.setVisibility(View.GONE);
                mReactionHeartAnimView.setVisibility(View.GONE);
                mReactionFistSendAnimView.setVisibility(View.GONE);
                mReactionFistReceiveAnimView.setVisibility(View.GONE);
                break;
            case "fist":
                if (showFromMe) {
                    playReaction(mReactionFistSendAnimView);
                    mReactionFistReceiveAnimView.setVisibility(View.GONE);
                } else {
                    playReaction(mReactionFistReceiveAnimView);
                    mReactionFistSendAnimView.setVisibility(View.GONE);
                }
                mReactionJoyAnimView.setVisibility(View.GONE);
                mReactionClamAnimView.setVisibility(View.GONE);
                mReactionHeartAnimView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The user is set on the report dialog before it is shown.
     */
    public void reportUser(NearbyCardUser user) {
        NearbyProfileReportDialog reportDialog = dialogs.getReportDialog();
        reportDialog.setUser(user);
        reportDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onSendTextMessage(String content) {
        LOG.debug("onSendTextMessage :{}", content);
        chatController.getMessagePanel().addMessage(content);
    }

    /**
     * Unlike the full-screen container, this always empties and re-adds, even when the view is
     * already inside; the view is detached from its old parent first.
     */
    private void showMiniVideoView(View view) {
        if (view == null) {
            return;
        }
        miniLayout.removeAllViews();
        miniLayout.setClickable(true);
        miniLayout.setVisibility(View.VISIBLE);
        ViewUtils.removeFromParent(view);
        miniLayout.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Alpha is reset to 1 before fading in, in case an earlier fade-out left it transparent.
     */
    @Override
    public void onReceiveTextMessage(OldMatchMessage message) {
        LOG.debug("onReceiveTextMessage");
        mChatMessage.setVisibility(View.VISIBLE);
        mChatMessage.setAlpha(1.0f);
        mChatMessage.setText(message.getBody());
        ViewAnimationHelper.getInstance().fadeIn(mChatMessage);
    }

    /**
     * Trace with videoSwapped false: the camera loses top Z order and goes full screen, the remote
     * view gets top Z order and goes mini, then the flag becomes true; the next call reverses
     * this. Z order is set before the views are re-added so the mini surface draws above the full
     * one.
     */
    @Override
    public void onSwitchSmallAndFullVideo(SurfaceView remoteVideoView) {
        if (remoteVideoView == null || cameraView == null) {
            return;
        }
        LOG.debug("onSwitchSmallAndFullVideo");
        cameraView.setZOrderOnTop(videoSwapped);
        cameraView.setZOrderMediaOverlay(videoSwapped);

        remoteVideoView.setZOrderOnTop(!videoSwapped);
        remoteVideoView.setZOrderMediaOverlay(!videoSwapped);
        if (videoSwapped) {
            showFullVideoView(remoteVideoView);
            showMiniVideoView(cameraView);
        } else {
            showFullVideoView(cameraView);
            showMiniVideoView(remoteVideoView);
        }
        videoSwapped = !videoSwapped;
    }

    /**
     * Only shows the container if the view is already its first child; otherwise empties it,
     * detaches the view from its old parent and adds it full size.
     */
    private void showFullVideoView(View view) {
        if (view == null) {
            return;
        }
        if (fullLayout == null) {
            return;
        }

        View firstChild = fullLayout.getChildAt(0);
        fullLayout.setVisibility(View.VISIBLE);
        if (view == firstChild) {
            return;
        }
        LOG.debug("showFullVideoView isfirst:{}", view == firstChild);
        fullLayout.removeAllViews();
        ViewUtils.removeFromParent(view);
        fullLayout.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Each play adds a listener that removes itself when the animation ends, so listeners do not
     * pile up across plays; the view is then hidden again.
     */
    private void playReaction(final LottieAnimationView animationView) {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.removeAnimatorListener(this);
                animationView.cancelAnimation();
                animationView.setVisibility(View.GONE);
            }
        });
    }
}
