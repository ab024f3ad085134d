/*
 * Acts as the view half of the discover matching screen. The PlaybackController presenter drives
 * it through callbacks for match data, match start and receipt, video chat, leaving, stopping,
 * bans, purchases and calls, and each callback becomes visibility, animation, dialog or text
 * changes on the inflated layout. User clicks mostly go through ClickUtils.isFastClick and are
 * then handed to the presenter or to ActivityNavigator. setPresenter builds the VideoHelper,
 * DialogFactory, ViewManager, Handler and StateListener, and onCreate calls the presenter, so
 * setPresenter (and setBaseActivity) must come first. The camera preview is created on first use
 * and moved between the fullLayout and minLayout containers, and FLAG_KEEP_SCREEN_ON is added when
 * a match starts and cleared when it ends or fails.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.contract.discover.DiscoverView;
import com.renmeto.videochat.app.contract.discover.PlaybackController;
import com.renmeto.videochat.app.contract.discover.matchstate.CameraListener;
import com.renmeto.videochat.app.contract.discover.matchstate.StateListener;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppNearbyOptionInformation;
import com.renmeto.videochat.app.data.AppNoticeInformation;
import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.DailyTask;
import com.renmeto.videochat.app.data.MatchTag;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.data.RebuyMatchGem;
import com.renmeto.videochat.app.data.response.CoinsMatchProductResponse;
import com.renmeto.videochat.app.data.response.GetCoinProductsResponse;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.discover.dialog.AdPlayConfirmDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.AppNotificationDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.DiscoverRebuyDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.DiscoverVoiceReportDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.ForceUpdateDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.GenderOptionDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.MatchNewFilterTopDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.OnlineOptionDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.RecommendUpdateDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.ReportMatchUserDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.RowdaysDailyTaskDialog;
import com.renmeto.videochat.app.mvp.discover.helper.DialogFactory;
import com.renmeto.videochat.app.mvp.discover.helper.MatchEventHelper;
import com.renmeto.videochat.app.mvp.discover.helper.VideoHelper;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;
import com.renmeto.videochat.app.mvp.discover.helper.ViewManager;
import com.renmeto.videochat.app.mvp.discover.view.DiscoverBannedView;
import com.renmeto.videochat.app.mvp.discover.view.PayToUnbanView;
import com.renmeto.videochat.app.mvp.discover.view.PunishWarnView;
import com.renmeto.videochat.app.mvp.limittimestore.LimitTimeManager;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.mvp.vipstore.VIPStatusInfo;
import com.renmeto.videochat.app.util.ActivityListenerHolder;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.IconAnimator;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.CameraSurfaceView;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.renmeto.videochat.app.widget.ticker.NumberTickerView;
import com.renmeto.videochat.app.widget.voicematch.CircleBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverMainFragmentHolla extends DiscoverBaseFragment {
	private static final Logger LOG = LoggerFactory.getLogger(DiscoverMainFragmentHolla.class);
	/**
	 * The view fields below are read only after onCreateView has inflated the layout and called
	 * ButterKnife.bind with this fragment. Touching them earlier hits null fields.
	 */
	EditText mEditChatMessage;
	ImageButton mBtnChatMessage;
    LinearLayout mInputLayout;
    FrameLayout fullLayout;
    View fullLayoutHit;
    LinearLayout mTouchableView;
    View mStartMiddleToast;
    View mStartMiddleToastText;
    View mStageOneToolView;
    View mChatDot;
    View mNotificationDot;
    View mMatchExitView;
    View mStageSixBackgroundView;
    View mStageSixTouchView;
    CircleImageView mStageSixUserAvatar;
    TextView mStageSixUserName;
    ImageView mStageSixUserGender;
    View mStageSixUserBlur;

    FrameLayout minLayout;

    View noNetworkTipView;

    View mStageOneGenderView;
    TextView mGenderText;
    TextView mGenderCost;
    ImageView mGenderIcon;

    TextView mEnterBackgroundDes;

    ImageView mFilterIconView;
    TextView mMatchFilterText;
    View mFilterRedDotView;

    View mNavigationWrapper;
    View mGenderTips;
    LinearLayout mNavigationOption;
    NumberTickerView mNavigationOptionMoneyText;
    View mFemalePreference;
    View mDailyTaskRedDot;
    RelativeLayout mTopIconsTable;
    View mHollaTeamIcon;

    View mQuickMsgBtn;
    View mLimitTimeBtn;
    TextView mLimitTimeCount;
    View mDailyTaskView;
    View mDiscoverRebuy;
    View mRebuyRed;
    View mRecentBtn;
    View mRecentRedDot;
    TextView mCoinsText;
    View mPrimeBtn;
    View mPrimeNoAdView;
    CustomTextView mPrimeTipText;
    View mPrimeTipView;

    View mGoddessWallEnt;
    ImageView mGoddessWallImg;
    ImageView mNearbyEntrance;

    View mStageOneStoreView;
    View mAdSideBtn;

    ImageView mFemalePromotionDes;

    View mMatchProcessUserView;
    CircleImageView mAvatar;
    TextView mName;
    TextView mAge;
    ImageView mLgbtq;
    ImageView mCountryFlag;
    TextView mCountryDes;

    CircleBarVisualizer mVoiceBar;

    View mMatchUserEventTagContent;
    View mMatchUserTopicTagContent;
    View mMatchUserTagContent;
    View mVoiceTip;

    View mMatchTagTipContent;
    ImageView mMatchUserEventTagIcon;
    ImageView mMatchUserTopicTagIcon;
    TextView mMatchUserEventTagName;
    TextView mMatchUserTopicTagName;

    PunishWarnView mPunishWarnView;

    View mTaskCompleteBar;
    TextView mTaskCompleteText;

    LottieAnimationView mReactionJoyAnimView;
    LottieAnimationView mReactionClamAnimView;
    LottieAnimationView mReactionHeartAnimView;
    LottieAnimationView mReactionFistSendAnimView;
    LottieAnimationView mReactionFistReceiveAnimView;

    /**
     * Set only by setPresenter and set back to null in onDestroy. Only some callbacks check it for
     * null, so calls that arrive after onDestroy are safe only where such a check exists.
     */
    private PlaybackController presenter;
    /**
     * Created in setPresenter. onViewWillAppear and onViewWillDisappear return at once while it is
     * null, so they do nothing before a presenter is attached.
     */
    private Handler handler;
    /**
     * Created in onViewCreated and closed in onDestroy. Its keyboard-height listener is attached
     * in showMatchUserInfo and onVideoChatStart and removed in onMeLeave and reset.
     */
    private ActivityListenerHolder activityListenerHolder;

    private BaseActivity baseActivity;
    private DialogFactory dialogFactory;
    private VideoHelper videoHelper;
    private ViewManager viewManager;

    /**
     * Inflated layout root. findViewById on this fragment delegates to it, so every lookup needs
     * onCreateView to have run.
     */
    private View rootView;
    /**
     * Stays null until onOpenCameraSuccess creates it, which is why refreshCamera, pauseCamera,
     * onResume, onStop and the camera start and stop callbacks check it first.
     */
    private CameraSurfaceView cameraView;

    /**
     * True between a focus gain and the next focus loss on the chat input, as set in
     * onInputFocusChanged. onInputLayoutChanged reads it to decide whether a negative height means
     * the keyboard was hidden.
     */
    private boolean isKeyboardShown;
    /**
     * Set when onInputLayoutChanged gets a negative height while the keyboard is not marked shown.
     * While it is set, a following height of 0 is ignored instead of hiding the input a second
     * time.
     */
    private boolean isKeyboardHidden;

    private StateListener stateListener;
    /**
     * Holds a start request that arrived while the view was not visible. onAgoraPermissionReady
     * takes it up by calling startMatch(true) and then clearing the flag.
     */
    private boolean pendingStart;

    /**
     * Copied from setAdAvailable and reset to false once presenter.playAd succeeds from the
     * confirm dialog.
     */
    private boolean isAdPlaying;
    /**
     * Toggled on each touch in onTouchView to show or hide the chat view, and forced to true when
     * a conversation video chat starts.
     */
    private boolean isTextMode;

	private boolean fullVideoShown;
	/**
	 * True between onViewDidAppear and onViewDidDisappear. requestStartMatch uses it to choose
	 * between starting now and deferring through pendingStart.
	 */
	private boolean isViewVisible;
	/**
	 * True from onSaveInstanceState until the next onResume, and exposed through isStateSaved() so
	 * callers can check it before showing dialogs or changing fragments.
	 */
	private boolean isStateSaved;
	/**
	 * Starts as true so that the first onCreateView reports the camera as on. onCameraStart and
	 * onCameraStop keep it current for any view that is created again later.
	 */
	private boolean isCameraOn = true;

    /**
     * Registered with LimitTimeManager in onResume and removed in onPause, so countdown text,
     * button visibility and expiry reach this fragment only while it is resumed.
     */
    private LimitTimeManager.LimitTimeListener limitTimeListener = new LimitTimeManager.LimitTimeListener() {
        @Override
        public void onCountdown(String leftTime) {
            mLimitTimeCount.setText(leftTime);
        }

        @Override
        public void onVisibilityChanged(boolean shown) {
            mLimitTimeBtn.setVisibility(shown ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onFinish() {
            onLimitTimeExpired();
        }
    };

    /**
     * Forwards keyboard height changes to the presenter. The null check matters because the holder
     * can still report a height after onDestroy has cleared the presenter.
     */
    private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
        @Override
        public void onKeyboardHeightChanged(int height, int visibleHeight) {
            LOG.debug("onKeyboardHeightChanged height:{}", height);
            if(presenter != null) {
                presenter.onKeyboardHeightChanged(height);
            }
        }
    };

    /**
     * Saves the dismissal as well as hiding the view. startMatch reads
     * HAS_SHOWN_GENDER_OPTION_TIPS, so once this has run the tips stay hidden on later starts.
     */
    private void hideGenderTips() {
        mGenderTips.setVisibility(View.GONE);
        PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOWN_GENDER_OPTION_TIPS", true);
    }

    /**
     * Animates the side button out only when it is visible, so a second call does not replay the
     * hide animation on a button that is already gone.
     */
    private void hideAdSideButton() {
        if(mAdSideBtn.getVisibility() == View.VISIBLE) {
            ViewAnimationHelper.getInstance().hideView(0, 0, mAdSideBtn);
        }
    }

    /**
     * Empties the container that showSmallVideoView fills and makes it unclickable and gone. The
     * next showSmallVideoView call makes it visible and clickable again.
     */
    private void clearFullLayout() {
        fullLayout.removeAllViews();
        fullLayout.setClickable(false);
        fullLayout.setVisibility(View.GONE);
    }

    /**
     * Empties the container that showFullVideoView fills. onMeLeave, reset and the non-video
     * camera path call this so no stale surface stays attached.
     */
    private void clearMinLayout() {
        minLayout.removeAllViews();
        minLayout.setClickable(false);
        minLayout.setVisibility(View.GONE);
    }

    /**
     * Runs from onViewCreated, because findViewById here goes through rootView and the three
     * stage-one icons exist only after inflation.
     */
    private void setupStageOneIcons() {
        IconAnimator.startIconAnimation(100, 50, (ImageView) findViewById(R.id.iv_stage_one_notification),
                (ImageView) findViewById(R.id.iv_stage_one_chat),
                (ImageView) findViewById(R.id.iv_stage_one_me)
        );
    }

    /**
     * The countdown may finish after the activity is destroyed or after onDestroy has cleared the
     * presenter, so the expiry goes to the presenter only when both are still alive.
     */
    private void onLimitTimeExpired() {
        if(getBaseActivity() != null && !getBaseActivity().isActivityDestroyed()) {
            if(presenter != null) {
                presenter.onLimitTimeExpired();
            }
        }
    }

	@Override
	public void onRejectedVoiceCall() {
		LOG.debug("onRejectedVoiceCall");
		getHostFragment().dismissVoiceCall();
	}

	@Override
	public void onSelectMaleNoMoney() {
		LOG.debug("onSelectMaleNoMoney");
		dialogFactory.getMatchFilterDialog().onSelectMaleResult(false);
	}

	@Override
	public void hideFullLayout() {
		fullLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClickPayForUnlock() {
        LOG.debug("onClickPayForUnlock()");
		showLoadingDialog();
	}

	@Override
	public void onSelectBothNoMoney() {
		dialogFactory.getMatchFilterDialog().onSelectBothResult(false);
	}

	/**
	 * Pauses the camera at once, then waits 100 ms before onViewDidDisappear. That follow-up runs
	 * only if the activity is not destroyed and the fragment is still visible when the delay ends.
	 */
	@Override
	public void onViewWillDisappear() {
		if(handler == null) {
			return;
		}
		pauseCamera();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!ActivityNavigator.isDestroyed(baseActivity)) {
					if(isVisible()) {
						onViewDidDisappear();
					}
				}
			}
		}, 100);
	}

	@Override
	public void onSelectFemaleSuccess() {
        LOG.debug("onSelectFemaleSuccess");
		dialogFactory.getMatchFilterDialog().onSelectFemaleResult(true);
	}

	@Override
	public void onSelectFemaleNoMoney() {
        LOG.debug("onSelectFemaleNoMoney");
		dialogFactory.getMatchFilterDialog().onSelectFemaleResult(false);
	}

	@Override
	public void showPurchaseLoading() {
		showLoadingDialog();
	}

	@Override
	public void switchToPromptView() {
		dialogFactory.getPromptDialog().dismissDialog();
		videoHelper.getPromptView().showView();
	}

	@Override
	public void refreshCamera() {
		if(cameraView == null) {
			return;
		}
		cameraView.restartPreview();
	}

	@Override
	public void onSelectBothSuccess() {
		dialogFactory.getMatchFilterDialog().onSelectBothResult(true);
	}

	@Override
	public void onPaymentFailed() {
		getBaseActivity().showToast(0, ResourceUtils.getString(R.string.payment_failed), 5000);
	}

	@Override
	public void onSelectMaleSuccess() {
        LOG.debug("onSelectMaleSuccess");
		dialogFactory.getMatchFilterDialog().onSelectMaleResult(true);
	}

	@Override
	public void hideTipView() {
        videoHelper.getTipDialog().dismissDialog();
	}

	@Override
	public void onPayForUnlockFailed() {
        LOG.debug("onPayForUnlockFailed()");
		hideLoadingDialog();
	}

	/**
	 * Closes the pay-to-unban view and the unban result view and shows an error toast, so the user
	 * is not left on a purchase screen after the payment fails.
	 */
	@Override
	public void onUnbanPaymentFailed() {
		viewManager.getPayToUnbanView().hide();
		getBaseActivity().showToast(0, ResourceUtils.getString(R.string.error_confirm), 5000);
		hideUnbanResult();
	}

	@Override
	public void onScrollIn() {
		LOG.debug("onScrollIn");
		rootView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the page without removing it, which keeps layout and camera state for onScrollIn, and
	 * records the scroll-away as a "skipped" match action.
	 */
	@Override
	public void onScrollOut() {
        LOG.debug("onScrollOut");
		rootView.setVisibility(View.INVISIBLE);
		presenter.logMatchAction("skipped");
	}

	/**
	 * When the view is visible the match starts now; otherwise the request waits in pendingStart.
	 * For example, a request made while another tab is showing starts only after
	 * onAgoraPermissionReady runs.
	 */
	@Override
	public void requestStartMatch() {
		if(isViewVisible) {
			startMatch(true);
		} else {
			pendingStart = true;
		}
	}

	/**
	 * Returns at once when the discover tab is not selected, so a delayed call from
	 * onViewWillAppear after a tab switch does nothing. The state listener is registered again on
	 * each appearance because onDestroy clears it.
	 */
	@Override
	public void onViewDidAppear() {
		LOG.debug("onViewDidAppear :{}", getBaseActivity().hasAgoraPermission());
        if(!getHostFragment().getTabController().isDiscoverSelected()) {
            return;
        }
		getBaseActivity().setStateListener(stateListener);
		isViewVisible = true;
		if(getBaseActivity().hasAgoraPermission()) {
			onAgoraPermissionReady();
			openCamera();
		} else {
			// Without Agora permission, the camera may still be opened when PermissionUtils reports
			// the basic permissions. Agora permission is then requested, and
			// onAgoraPermissionReady continues the flow.
			if (PermissionUtils.hasPermissions()) {
				presenter.openCamera();
			}
			getHostFragment().refreshPermissionState();
			getBaseActivity().requestAgoraPermission();
		}
	}

	@Override
	public void hideGuideView() {
		videoHelper.getGuideView().dismissView();
	}

	@Override
	public void onExit() {
		presenter.handleExit();
	}

	/**
	 * Marks the view as hidden before telling the presenter, so any requestStartMatch the
	 * presenter makes during that call is deferred through pendingStart.
	 */
	@Override
	public void onViewDidDisappear() {
        LOG.debug("onViewDidDisappear");
		isViewVisible = false;
		presenter.onViewDidDisappear();
	}

	/**
	 * Lookups go to the inflated root view rather than the fragment's own view. Calling this
	 * before onCreateView throws a NullPointerException because rootView is still null.
	 */
	@Override
	public View findViewById(int id) {
		return rootView.findViewById(id);
	}

	/**
	 * focusChatInput receives needShowMatchExit as its isTyping argument, so the input is
	 * refocused and its margin reset only when the match exit view should not be shown.
	 */
	@Override
	public void onSendTextMessageClicked(boolean needShowMatchExit) {
        LOG.debug("onSendTextMessageClicked");
		focusChatInput(needShowMatchExit, ResourceUtils.getDimen(R.dimen.discover_view_above_new_match_user));
	}

	@Override
	public void disableChatInput() {
		viewManager.getChatView().setInputEnabled(false);
	}

	@Override
	public void onOpenCameraFinished(boolean searchSuccess) {
		LOG.debug("onOpenCamera sFinished");
        CameraSurfaceView csv = cameraView;
	}

	/**
	 * Does nothing without the permission that hasAgoraPermission checks. Otherwise it hides the
	 * tab bar and stage-one tools, keeps the screen on, asks the presenter to start with an empty
	 * string and false, shows the exit control and shows the gender tips unless they were
	 * dismissed before.
	 */
	@Override
	public void startMatch(boolean bStartNotAuto) {
		if (getBaseActivity().hasAgoraPermission()) {
			getHostFragment().setTabBarVisible(false);
            setChatInputVisibility(false, null);
			viewManager.getBannedView().hide();
			// Keep-screen-on is added here and in onMatchStartSuccess. It is cleared in onMeLeave,
			// in reset and when match data fails to load.
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            presenter.startMatch(bStartNotAuto, "", false);
            ViewAnimationHelper.getInstance().showViews(0, 0, new View[]{mMatchExitView});

            boolean hasShownGenderTips = PreferenceStore.getDefaultInstance().getBoolean("HAS_SHOWN_GENDER_OPTION_TIPS", false);
            mGenderTips.setVisibility(hasShownGenderTips ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public boolean isDiscoverPageSelected() {
		return getHostFragment().getTabController().isDiscoverSelected();
	}

	@Override
	public void onReportFinished() {
        LOG.debug("onReportFinished");
		dialogFactory.getReportDialog().dismissDialog();
	}

	/**
	 * Clears both z-order flags before moving the preview into minLayout. Only the small overlay
	 * position in onOpenCameraSuccess and onVideoChatStart puts it on top.
	 */
	@Override
	public void moveCameraToFullView() {
		cameraView.setZOrderOnTop(false);
		cameraView.setZOrderMediaOverlay(false);
		showFullVideoView(cameraView);
	}

	@Override
	public void onChatUnreadCountChanged(int count) {
		updateChatDot(count);
	}

	/**
	 * The null check covers calls that arrive before the layout is bound. Any count of 0 or less
	 * hides the dot.
	 */
	public void updateNotificationDot(int count) {
		if (mNotificationDot == null) {
			return;
		}

		if (count > 0) {
			mNotificationDot.setVisibility(View.VISIBLE);
		} else {
			mNotificationDot.setVisibility(View.GONE);
		}
	}

	@Override
	public void setVoiceTipVisible(boolean shown) {
		mVoiceTip.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean isInCall() {
		return getHostFragment().getParentHost().isInCall();
	}

	@Override
	public void onReporting() {
        LOG.debug("onReporting");
		dialogFactory.getReportDialog().dismissDialog();
	}

	@Override
	public void onVoiceReporting() {
		dialogFactory.getVoiceReportDialog().onReportSubmitted();
	}

	/**
	 * Returns without effect when the presenter has no current match. Otherwise it hides the chat
	 * view so it does not sit over the dialog, hands the first matched user and the presenter to
	 * the dialog, and reports that user's uid to the presenter.
	 */
	@Override
	public void showReportMatchUserDialog() {
		OldMatch oldMatch = presenter.getCurrentMatch();
		if (oldMatch == null) {
			return;
		}
		setChatViewVisible(false);
		ReportMatchUserDialog dialog = dialogFactory.getReportDialog();
		dialog.setMatchUser(oldMatch.getMatchRoom().getFirstMatchUserWrapper());
		dialog.setPresenter(presenter);
		dialog.showDialog(getChildFragmentManager());
		presenter.onReportDialogShown(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
	}

	/**
	 * Skipped once the activity is destroyed, because showing a dialog on a destroyed activity
	 * fails.
	 */
	@Override
	public void showLoadingDialog() {
        LOG.debug("showLoadingDialog");
		if(ActivityNavigator.isDestroyed(getActivity())) {
			return;
		}
		dialogFactory.getLoadingDialog().show();
	}

	/**
	 * Only request code 111 is handled here, and RESULT_OK is turned into a success flag for
	 * presenter.onAdPaymentResult. Every result, including this one, still goes to the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
		if(requestCode == 111) {
			presenter.onAdPaymentResult(resultCode == Activity.RESULT_OK);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Two fast clicks open only one dialog because of the isFastClick check. onConfirm returns
	 * true in both branches; only a successful presenter.playAd hides the side button and clears
	 * isAdPlaying, while a failure is just logged.
	 */
	public void onAdPlayClick(View v) {
		if (ClickUtils.isFastClick()) return;
		AdPlayConfirmDialog dialog = dialogFactory.getAdPlayDialog();
		dialog.setConfirmListener(new NewStyleBaseConfirmDialog.ConfirmListener() {
			@Override
			public void onCancel() {
			}
			@Override
			public boolean onConfirm() {
				if(presenter.playAd()) {
					hideAdSideButton();
					isAdPlaying = false;
				} else {
					LOG.error("onAdPlayClick play failed");
				}
				return true;
			}
		});
        dialog.showDialog(getChildFragmentManager());
	}

    public void onChatClick() {
        if (ClickUtils.isFastClick()) return;
	    presenter.openChat();
    }

	public void onCloseGenderTips() {
		if (ClickUtils.isFastClick()) return;
		hideGenderTips();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter.onCreate();
	}

	/**
	 * After inflating and binding, it tells the presenter whether the camera is on or off. A view
	 * created again after onCameraStop therefore reports off instead of assuming on. fullLayoutHit
	 * stays unclickable until the stage-one views or a network change enable it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_discover_main_holla, container, false);
		ButterKnife.bind(this, rootView);
		if(isCameraOn) {
			presenter.onCameraOn();
		} else {
			presenter.onCameraOff();
		}
		fullLayoutHit.setClickable(false);
		return rootView;
	}

	/**
	 * Hides the red dot and saves HAS_SHOWN_DAILY_TASK_RED_DOT before opening the task, so the
	 * dismissal lasts even if opening the task fails.
	 */
	public void onDailyTaskClick() {
		if (ClickUtils.isFastClick()) return;
		mDailyTaskRedDot.setVisibility(View.GONE);
		PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOWN_DAILY_TASK_RED_DOT", true);
		presenter.openDailyTask();
	}

	/**
	 * The state listener is cleared and the activity listener holder closed before the presenter
	 * is destroyed and the helpers are released. The references are then set to null, so later
	 * callbacks reach nothing except where they check for null.
	 */
	@Override
	public void onDestroy() {
        LOG.debug("onDestroy");
		getBaseActivity().setStateListener(null);
		if(activityListenerHolder != null) {
			activityListenerHolder.close();
		}
		presenter.onDestroy();
		viewManager.release();
		videoHelper.release();

		viewManager = null;
		videoHelper = null;
		dialogFactory = null;
		presenter = null;
		baseActivity = null;
		super.onDestroy();
	}

    @Override public void onDestroyView() {
        super.onDestroyView();
        LOG.debug("onDestroyView");
    }

    /**
     * Sends on the IME send action or on an Enter key-down event. The presenter's result is
     * returned, so the key is consumed only when the presenter reports that it handled the send.
     */
    public boolean onEditImeOptionsClick(TextView v, int actionID, KeyEvent event) {
		if (actionID == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			return presenter.sendTextMessage();
		}
		return false;
	}

	public void onEditQuickMsgClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		ActivityNavigator.openQuickMessageEdit(getActivity());
	}

	public void onExitMatchBtnClicked(View v) {
		dialogFactory.getMatchExitDialog().showDialog(getChildFragmentManager());
	}

	public void onFemaleMatchFilterClick() {
		presenter.openMatchFilter();
	}

	public void onFemalePromotionClick() {
        if (!ClickUtils.isFastClick()) {
            presenter.openFemalePromotion();
        }
    }

	public void onGenderOptionClick() {
		if (ClickUtils.isFastClick()) {
		    return;
        }
		presenter.showGenderOption();
	}

	public void onGoddessWallClick() {
		if (!ClickUtils.isFastClick()) {
            presenter.openGoddessWall();
        }
	}

	/**
	 * SHOW_FORCED asks the system to show the keyboard even when it would not do so on its own.
	 * isKeyboardShown follows the focus, not the boolean the IMM returns, which is only logged.
	 */
	public void onInputFocusChanged(EditText v, boolean hasFocus) {
		InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (hasFocus) {
			boolean rv = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
			isKeyboardShown = true;
			LOG.debug("show keyboard {}", rv);
		} else{
			boolean rv = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			isKeyboardShown = false;
			LOG.debug("hide keyboard {}", rv);
		}
	}

	public void onInputLayoutClick() {
		if (ClickUtils.isFastClick()) return;
		presenter.onInputLayoutClick();
	}

	/**
	 * Uses trimmed text, so input made only of spaces keeps the send button disabled and
	 * unclickable. presenter.onTyping is called only for non-blank input, once per change.
	 */
	public void onInputMessageChanged() {
        String message = mEditChatMessage.getText().toString().trim();
		if (TextUtils.isEmpty(message)) {
			mBtnChatMessage.setImageResource(R.drawable.send_disable);
			mBtnChatMessage.setClickable(false);
		} else {
			mBtnChatMessage.setImageResource(R.drawable.send_able);
			mBtnChatMessage.setClickable(true);
			presenter.onTyping();
		}
	}

    /**
     * Shows the limit-time dialog on the activity's support fragment manager rather than this
     * fragment's child manager, so the dialog is not tied to this fragment.
     */
    public void onLimitClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        LOG.debug("onLimitClick()");
        LimitTimeManager.getInstance().showDialog(getBaseActivity().getSupportFragmentManager());
    }

	public void onMatchExitClick() {
		if (ClickUtils.isFastClick()) {
			return;
		}
		dialogFactory.getMatchExitDialog().showDialog(getChildFragmentManager());
	}

	/**
	 * Unlike most click handlers, this has no fast-click guard. The filter red dot is hidden on
	 * every click.
	 */
	public void onMatchFilterClick() {
		presenter.openMatchFilter();
		mFilterRedDotView.setVisibility(View.GONE);
	}

	public void onMatchOptionGems() {
		if (ClickUtils.isFastClick()) {
			return;
		}
		ActivityNavigator.openStore(baseActivity, StoreChannel.discovery_video, StoreSource.common, true);
	}

	public void onMeClick() {
		if (ClickUtils.isFastClick()) {
			return;
		}
		presenter.openMe();
   }

	public void onNearbyEntrance() {
		if (!ClickUtils.isFastClick()) {
			presenter.openNearby();
		}
	}

	public void onNotificationClick() {
		if (ClickUtils.isFastClick()) {
			return;
		}
        presenter.openNotification();
	}

	/**
	 * Undoes what onResume registers: the limit-time listener is removed, and the match event
	 * helper's listener is cleared so no match events reach the fragment while it is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
        LOG.debug("onPause:");
        presenter.onPause();

        LimitTimeManager.getInstance().removeListener(limitTimeListener);
        MatchEventHelper.getInstance().setListener(null);
	}

	public void onPrimeBtnClick() {
		if (ClickUtils.isFastClick()) {
			return;
		}
		ActivityNavigator.openPrimeStore(baseActivity, "stage_1");
	}

	public void onPrimeNoAdEntrance() {
		if (!ClickUtils.isFastClick()) {
			ActivityNavigator.openPrimeStore(baseActivity, "no_more_ads");
			presenter.onPrimeNoAdClick();
		}
	}

    /**
     * Saves HAS_SHOW_REBUY_RED_DOT after opening the rebuy flow, so the dot stays hidden on later
     * launches.
     */
    public void onRebuyClick() {
	    if (ClickUtils.isFastClick()) {
	        return;
        }
	    presenter.openRebuy();
	    mRebuyRed.setVisibility(View.GONE);
        PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOW_REBUY_RED_DOT", true);
    }

	/**
	 * Saves HAS_ENTER_VIDEO_RECENT and hides the red dot before opening the recent history screen
	 * in "video" mode.
	 */
	public void onRecentHistoryClick() {
		if (ClickUtils.isFastClick()) {
			return;
		}
		PreferenceStore.getDefaultInstance()
				.putBoolean("HAS_ENTER_VIDEO_RECENT", true);
		mRecentRedDot.setVisibility(View.GONE);
		ActivityNavigator.openRecentHistory((Context) baseActivity, "video");
	}

	/**
	 * Clears isStateSaved first so that dialogs refreshed right after see the fragment as active.
	 * The camera preview is resumed before the presenter, and the limit-time listener added here
	 * is removed in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
        LOG.debug("onResume:");
		isStateSaved = false;
		dialogFactory.refreshDialogs();
        if(cameraView != null){
            cameraView.onResume();
        }
		presenter.onResume();
        LimitTimeManager.getInstance().addListener(limitTimeListener);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		LOG.debug("onSaveInstanceState");
		isStateSaved = true;
		super.onSaveInstanceState(outState);
	}

	/**
	 * Disables the button before sending so a second tap cannot send twice. onInputMessageChanged
	 * makes it clickable again when the text becomes non-blank.
	 */
	public void onSendMessageBtnClicked(View v) {
		v.setClickable(false);
		presenter.sendTextMessage();
	}

	public void onSmallVideoClicked(View v){
        LOG.debug("onSmallVideoClicked()");
		presenter.onSmallVideoClick();
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.onStart();
	}

	public void onStartMatchBtnClicked(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
        LOG.debug("onStartMatchBtnClicked");
        startMatch(true);
	}

	/**
	 * Pauses the preview before the presenter stops, and calls the superclass last so the fragment
	 * is still in its started state while both run.
	 */
	@Override
	public void onStop() {
        LOG.debug("onStop");
        if(cameraView != null) {
            cameraView.onPause();
        }
        presenter.onStop();
		super.onStop();
	}

	public void onStoreClick() {
		if (ClickUtils.isFastClick()) {
		    return;
        }
		presenter.openStore();
	}

	/**
	 * Each touch flips between showing and hiding the chat view. Returning false leaves the touch
	 * unconsumed, so other listeners still receive it.
	 */
	public boolean onTouchView(View view) {
		isTextMode = !isTextMode;
		setChatViewVisible(isTextMode);
		return false;
	}

	/**
	 * The holder's start is posted to the root view's message queue so that it runs after the
	 * current view setup finishes. The reaction animations load their images from the "images/"
	 * asset folder.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        LOG.debug("onViewCreated");
		getBaseActivity().setStateListener(stateListener);
		activityListenerHolder = new ActivityListenerHolder(getBaseActivity());
		rootView.post(new Runnable() {
			@Override
			public void run() {
				activityListenerHolder.start();
			}
		});

		mReactionJoyAnimView.setImageAssetsFolder("images/");
		mReactionClamAnimView.setImageAssetsFolder("images/");
		mReactionHeartAnimView.setImageAssetsFolder("images/");
		mReactionFistSendAnimView.setImageAssetsFolder("images/");
		mReactionFistReceiveAnimView.setImageAssetsFolder("images/");

		setupStageOneIcons();
	}

	public void onVipClick() {
		if (ClickUtils.isFastClick()) {
			return;
		}
        presenter.openVip();
	}

    public void onVipTipClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        LOG.debug("onVipTipClick()");
        ActivityNavigator.openPrimeStore(getActivity(), "video_stage_2");
    }

	@Override
	public void onVoiceReportFinished() {
		dialogFactory.getVoiceReportDialog().onReportFinished();
	}

	/**
	 * canSkip decides whether the exit control shows at all. There is no animation here, unlike
	 * the slide-in used when a match is received.
	 */
	@Override
	public void onEnableSkipVideoChat(boolean canSkip) {
        LOG.debug("onEnableSkipVideoChat");
		mMatchExitView.setVisibility(canSkip ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onVideoChatRemoveBlur() {
        LOG.debug("onVideoChatRemoveBlur");
		videoHelper.getBlurView().dismissView();
	}

	@Override
	public void onGetMatchDataFinished() {
        LOG.debug("onGetMatchDataFinished");
		hideLoadingDialog();
	}

	/**
	 * The null check covers calls that arrive after onDestroy has released the view manager.
	 */
	@Override
	public void setChatViewVisible(boolean showOrHide) {
		if(viewManager == null) {
			return;
		}
		viewManager.getChatView().setVisible(showOrHide);
	}

	/**
	 * Mirrors onViewWillDisappear: waits 100 ms and then runs onViewDidAppear only if the activity
	 * still exists and the fragment is visible.
	 */
	@Override
	public void onViewWillAppear() {
		if(handler == null) {
			return;
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!ActivityNavigator.isDestroyed(baseActivity)) {
					if(isVisible()) {
						onViewDidAppear();
					}
				}
			}
		}, 100);
	}

	@Override
	public void onPurchaseFinished() {
		hideLoadingDialog();
		dialogFactory.getGenderOptionDialog().onPurchaseFinished();
	}

	@Override
	public void onSaveVideoMatchOptionFailed() {
        LOG.debug("onSaveVideoMatchOptionFailed");
	}

	@Override
	public void onConfirmStillThere() {
        LOG.debug("onConfirmStillThere");
		dialogFactory.getStillThereDialog().showDialog(getChildFragmentManager());
	}

	@Override
	public BaseActivity getBaseActivity() {
		return baseActivity;
	}

	@Override
	public void onMatchUserDesTimeDisabled() {
        LOG.debug("dis match user des time disable:{}", System.currentTimeMillis());
	}

	/**
	 * The preview is re-enabled and isCameraOn set before the presenter hears of it, so a view
	 * created again reports the camera as on.
	 */
	@Override
	public void onCameraStart() {
        LOG.debug("camera start:{}", this.cameraView==null);
		if(cameraView != null){
			cameraView.setPreviewEnabled(true);
		}
		isCameraOn = true;
		if(presenter != null){
			presenter.onCameraOn();
		}
	}

	/**
	 * Besides disabling the preview, it detaches the surface from its parent, so the next show
	 * call attaches it again. isCameraOn stays false until onCameraStart.
	 */
	@Override
	public void onCameraStop() {
        LOG.debug("camera stop:{}", this.cameraView==null);
		if(cameraView != null){
			cameraView.setPreviewEnabled(false);
            ViewUtils.detachFromParent(cameraView);
		}
		isCameraOn = false;
		if(presenter != null){
			presenter.onCameraOff();
		}
	}

	@Override
	public void requestGenderOption() {
		presenter.showGenderOption();
	}

	public void hideLoadingDialog() {
        LOG.debug("hideLoadingDialog");
		dialogFactory.getLoadingDialog().dismiss();
	}

	@Override
	public void onSaveVideoMatchOption() {
        LOG.debug("onSaveVideoMatchOption");
	}

	@Override
	public void hideUnbanResult() {
		viewManager.getUnbanResultView().hide();
	}

	public void pauseCamera() {
		if(cameraView == null) {
			return;
		}
		cameraView.onPause();
	}

	/**
	 * Checks the trimmed text but sends the untrimmed text, so "  hi " is sent with its spaces and
	 * " " is not sent at all. The input is cleared after sending, and focus stays only when
	 * keepFocus is true.
	 */
	private boolean sendChatMessage(boolean keepFocus) {
		String message = mEditChatMessage.getText().toString();
		if (TextUtils.isEmpty(message.trim())) {
			return false;
		}
		presenter.sendMessage(message);
		mEditChatMessage.setText("");
		if (!keepFocus) {
			mEditChatMessage.clearFocus();
		}
		return true;
	}

	/**
	 * fullLayoutHit is unclickable while offline and becomes clickable again when the network type
	 * is zero or above.
	 */
	@Override
	public void onReceiveNetworkChangeMessage(int networkType) {
        LOG.debug("onReceiveNetworkChangeMessage");
		// A negative network type means no connection. The presenter is told about the outage
		// here, and also when the network is available again.
		if(networkType < 0) {
			noNetworkTipView.setVisibility(View.VISIBLE);
            presenter.setNetworkUnavailable(true);
            fullLayoutHit.setClickable(false);
		} else {
			noNetworkTipView.setVisibility(View.GONE);
            presenter.setNetworkUnavailable(false);
            fullLayoutHit.setClickable(true);
		}
	}

	/**
	 * Only the coin count is refreshed from the user's money, and the gender view is left as it
	 * is.
	 */
	@Override
	public void onGetMatchDataRefreshed(OldUser user) {
        LOG.debug("onGetMatchDataRefreshed");
		mCoinsText.setText(String.valueOf(user.getMoney()));
	}

	@Override
	public void onVideoMatchOptionUpdated(OnlineOption filterOption, OldUser user, boolean isCostTime) {
        LOG.debug("onVideoMatchOptionUpdated");
	}

	@Override
	public void addTranslationTip(boolean isSender) {
		LOG.debug("addTranslationTip");
		if(isSender) {
			viewManager.getTextMessageView().addTranslationTip();
		} else {
			viewManager.getChatView().addTranslationTip();
		}
	}

	/**
	 * Builds the three helpers, the Handler and the StateListener around the given presenter.
	 * Calling it again replaces them all, and the Handler is created on the calling thread, whose
	 * Looper it uses.
	 */
	@Override
	public void setPresenter(PlaybackController presenter) {
		this.presenter = presenter;
		videoHelper = new VideoHelper(this.presenter, this, this.getHostFragment());
		dialogFactory = new DialogFactory(this.presenter, this, this.getHostFragment());
		viewManager = new ViewManager(this.presenter, this, this.getHostFragment());
		handler = new Handler();
		stateListener = new StateListener(this);
	}

    @Override
	public void onReceiveLikeMatched(boolean isMatched) {
        LOG.debug("onReceiveLikeMatched");
        if(viewManager == null){
            return;
        }
        viewManager.getFriendView().showLikeMatched();
	}

	@Override
	public void openCamera() {
	    presenter.openCamera();
	}

	@Override
	public void onAgoraPermissionChanged() {
        LOG.debug("onAgoraPermissionChanged");
		getHostFragment().refreshPermissionState();
	}

	/**
	 * hasSentMsg becomes keepFocus, so after a send that follows earlier messages the input keeps
	 * focus; otherwise focus is cleared.
	 */
	@Override
	public boolean sendInputMessage(boolean hasSentMsg) {
		return sendChatMessage(hasSentMsg);
	}

	/**
	 * Only true has an effect, making the input focusable and requesting focus. False leaves focus
	 * unchanged, and onInputLayoutChanged takes focusability away again when the keyboard closes.
	 */
	@Override
	public void requestInputFocus(boolean show) {
		if (show) {
            if (mEditChatMessage != null) {
                mEditChatMessage.setFocusable(true);
                mEditChatMessage.setFocusableInTouchMode(true);
                mEditChatMessage.requestFocus();
            }
		}
	}

	@Override
	public void onRejectedVideoCall() {
        LOG.debug("onRejectedVideoCall");
		getHostFragment().dismissVideoCall();
	}

	@Override
	public void onReceiveAddFriendRequest(boolean isMale) {
        LOG.debug("onReceiveAddFriendRequest");
		if(viewManager == null){
			return;
		}
		viewManager.getFriendView().showAddFriendRequest();
	}

	/**
	 * Shows or hides the stage-one tool and store views with animation, and the middle toast
	 * without it. fullLayoutHit clickability follows the same flag.
	 */
	private void setChatInputVisibility(boolean visible, OldUser user) {
		if (visible) {
			ViewAnimationHelper.getInstance().showViews(0, 0, new View[]{mStageOneToolView});
			ViewAnimationHelper.getInstance().showViews(0, 0, new View[]{mStageOneStoreView});
		} else {
			ViewAnimationHelper.getInstance().hideView(0, 0, mStageOneToolView);
			ViewAnimationHelper.getInstance().hideView(0, 0, mStageOneStoreView);
		}
		fullLayoutHit.setClickable(visible);
		if (visible) {
			mStartMiddleToast.setVisibility(View.VISIBLE);
			mStartMiddleToastText.setVisibility(View.VISIBLE);
		} else {
			mStartMiddleToast.setVisibility(View.GONE);
			mStartMiddleToastText.setVisibility(View.GONE);
		}
	}

	/**
	 * A count of 0 or less hides the chat dot. The null check covers calls made before the layout
	 * is bound.
	 */
	public void updateChatDot(int count) {
		if (mChatDot == null) {
			return;
		}
		if (count > 0) {
			mChatDot.setVisibility(View.VISIBLE);
		} else {
			mChatDot.setVisibility(View.GONE);
		}
	}

	@Override
	public void onUpdateMatchTagSuccess(List<MatchTag> tags) {
        LOG.debug("onUpdateMatchTagSuccess({})", tags);
	}

	/**
	 * Reuses onRefreshBanView with a null config, which lifts the banned state when the updated
	 * user is no longer banned. It then shows the unban result view.
	 */
	@Override
	public void onPayForUnlockSuccess(OldUser user) {
        LOG.debug("onPayForUnlockSuccess()");
		hideLoadingDialog();
		onRefreshBanView((AppConfigInformation) null, user);
		viewManager.getUnbanResultView().show();
	}

	/**
	 * Unlike onGetMatchDataSuccess, this has no tab or permission check. It shows the gender view
	 * and lets the presenter continue the match straight away.
	 */
	@Override
	public void onGetMatchDataWithMatchSuccess(OldUser oldUser, OnlineOption option) {
        LOG.debug("onGetMatchDataWithMatchSuccess currentUser={}", oldUser);
        mStageOneGenderView.setVisibility(View.VISIBLE);
		refreshGenderView(option, oldUser);
		presenter.continueMatch();
        mCoinsText.setText(String.valueOf(oldUser.getMoney()));
	}

	/**
	 * Applies the loaded data only while the discover tab is selected and the permission is
	 * granted. Otherwise nothing is shown, and a later refresh or permission callback has to
	 * update the view.
	 */
	@Override
	public void onGetMatchDataSuccess(OldUser oldUser, OnlineOption option) {
        LOG.debug("onGetMatchDataSuccess currentUser={}", oldUser);
        if(isDiscoverPageSelected() && getBaseActivity().hasAgoraPermission()) {
            refreshGenderView(option, oldUser);
            ViewAnimationHelper.getInstance().showViews(0, 0, new View[]{mStageOneGenderView});
            setChatInputVisibility(true, oldUser);
            mCoinsText.setText(String.valueOf(oldUser.getMoney()));
        }
	}

	@Override
	public void onNotificationCountChanged(int count) {
        updateNotificationDot(count);
	}

	/**
	 * Builds the gender label and its cost suffix from three exclusive cost modes; only the first
	 * mode flag that is true is used. A null option or user leaves the views as they are.
	 */
	private void refreshGenderView(OnlineOption option, OldUser oldUser) {
		if (option == null || oldUser == null) {
			return;
		}
        boolean isVip = false;
		mGenderText.setText(option.getGenderString());
		String costText = "";
        if(oldUser.isCostDuration()) {
            // Match duration is compared with the current time in seconds, so it works as an end
            // time. For example, an end 200 s from now gives a 200 s countdown, shown red because
            // 200 < 300, while 600 s shows yellow.
            if(oldUser.getMatchDuration() > TimeUtils.getCurrentSeconds() && oldUser.getMatchDuration() > 0) {
                costText = TimeUtils.formatDuration(oldUser.getMatchDuration() - TimeUtils.getCurrentSeconds());
                if (oldUser.getMatchDuration() - TimeUtils.getCurrentSeconds() < 5 * 60) {
                    mGenderCost.setTextColor(
                        ResourceUtils.getColor(R.color.red_ff7359));
                } else {
                    mGenderCost.setTextColor(
                        ResourceUtils.getColor(R.color.yellow_ffc100));
                }
                isVip = true;
            }

        } else if(oldUser.isCostTime()) {
            // Remaining match counts: 3 gives red, 10 or more gives yellow, and 0 leaves the cost
            // text empty and the user not counted as paid.
            if(oldUser.getMatchTimes() > 0) {
                isVip = true;
                costText = ResourceUtils.formatString(R.string.countdown_matches, oldUser.getMatchTimes());
                if (oldUser.getMatchTimes() < 10) {
                    mGenderCost.setTextColor(
                        ResourceUtils.getColor(R.color.red_ff7359));
                } else {
                    mGenderCost.setTextColor(
                        ResourceUtils.getColor(R.color.yellow_ffc100));
                }
            }
        } else if(oldUser.isCostFree()) {
            costText = ResourceUtils.getString(R.string.string_unlimited);
            mGenderCost.setTextColor(
                ResourceUtils.getColor(R.color.yellow_ffc100));
        }
        // The text always starts with "/", but it is hidden when the cost text is empty, so a
        // plain user sees only the gender label.
        mGenderCost.setText("/"+costText);
		mGenderCost.setVisibility(TextUtils.isEmpty(costText) ? View.GONE : View.VISIBLE);

        // A VIP user gets the crown icon first; otherwise remaining paid time or matches give the
        // gender VIP icon, and anything else gets the plain icon with white text.
        if (oldUser.getIsVip()) {
            mGenderIcon.setImageResource(R.drawable.icon_vip_crown_28);
            mGenderText.setTextColor(
                ResourceUtils.getColor(R.color.yellow_ffc100));
        } else if(isVip){
            mGenderIcon.setImageResource(R.drawable.icon_gender_vip_28);
            mGenderText.setTextColor(
                ResourceUtils.getColor(R.color.yellow_ffc100));
        } else{
            mGenderIcon.setImageResource(R.drawable.icon_gender_28);
            mGenderText.setTextColor(
                ResourceUtils.getColor(R.color.white_normal));
        }

		// Long labels get a smaller text size
		final String match = mGenderCost.getText().toString() + mGenderText.getText().toString();
		// The combined length includes the "/" even when the cost view is hidden. For example, a
		// 12-character gender label plus "/" and 9 cost characters makes 22, which is over 21, so
		// both views use size 16.
		if (match.length() > 21) {
			mGenderCost.setTextSize(16);
			mGenderText.setTextSize(16);
		} else {
			mGenderCost.setTextSize(20);
			mGenderText.setTextSize(20);
		}
	}

	/**
	 * Undoes what startMatch set up: it clears the keep-screen-on flag, brings the tab bar back
	 * and shows the stage-one tools again.
	 */
	@Override
	public void onGetMatchDataWithMatchFailed(OldUser oldUser) {
        LOG.debug("onGetMatchDataWithMatchFailed");
		hideLoadingDialog();
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		clearMatchState();
		getHostFragment().setTabBarVisible(true);
        setChatInputVisibility(true, oldUser);
	}

	@Override
	public void onMatchOptionRefreshed(OnlineOption option, OldUser oldUser) {
        mStageOneGenderView.setVisibility(View.VISIBLE);
		refreshGenderView(option, oldUser);
	}

	@Override
	public void onUpdateMatchTagFailure(List<MatchTag> tags) {
        LOG.debug("onUpdateMatchTagFailure({})", tags);
	}

	@Override
	public void onGetMatchDataFailed(OldUser oldUser) {
        LOG.debug("onGetMatchDataFailed");
		hideLoadingDialog();
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		clearMatchState();
		getHostFragment().setTabBarVisible(true);
        setChatInputVisibility(true, oldUser);
	}

	/**
	 * The host is told first, then the presenter is prepared and match data is loaded, before any
	 * start that was deferred through pendingStart runs.
	 */
	@Override
	public void onAgoraPermissionReady() {
		LOG.debug("onAgoraPermissionReady");
		getHostFragment().onAgoraPermissionReady();
		presenter.onPermissionReady();
		presenter.loadMatchData();
		mTaskCompleteBar.setVisibility(View.GONE);
		// The flag is cleared after startMatch, which checks the permission on its own. A start
		// deferred while the view was hidden therefore runs here once.
		if (pendingStart) {
			startMatch(true);
			pendingStart = false;
		}
	}

	@Override
	public void onMatchStartFinished(OldUser oldUser, AppConfigInformation appConfigInformation, OnlineOption option, VIPStatusInfo vipStatusInfo, boolean isAutoStart) {
        LOG.debug("onMatchStartFinished currentUser={} appConfigInformation={}", oldUser, appConfigInformation);
		onMatchStartSuccess(oldUser, appConfigInformation, option, vipStatusInfo, isAutoStart);
	}

	/**
	 * canSkip is passed as onMeLeave's isAutoStart and its inverse as isMatched, after the match
	 * process view has shown the leave.
	 */
	@Override
	public void onMatchUserLeave(OldMatch oldMatch, OldUser oldUser, OnlineOption option, boolean isVideo, boolean canSkip, AppConfigInformation appConfigInformation) {
		LOG.debug("onMatchUserLeave");
		viewManager.getMatchProcessView().onUserLeave(isVideo);
		onMeLeave(oldMatch, oldUser, option, canSkip, !canSkip, appConfigInformation);
	}

	/**
	 * The preview surface is created once and reused afterwards. In a video match it goes into
	 * fullLayout on top of other surfaces unless fullVideoShown is set; with no match or
	 * conversation, minLayout is cleared first and the same small overlay is used.
	 */
	@Override
	public void onOpenCameraSuccess(OldUser user, boolean isVideo, boolean isConversation, boolean isMatched) {
        LOG.debug("onOpenCamera Success {}", user);
		if(cameraView == null) {
			cameraView = new CameraSurfaceView(baseActivity);
            cameraView.setListener(new CameraListener(presenter));
			cameraView.setPreviewEnabled(true);
			cameraView.setZOrderOnTop(false);
			cameraView.setZOrderMediaOverlay(false);
		}
		if(isVideo) {
			if (fullVideoShown) {
				showFullVideoView(cameraView);
			} else {
				showSmallVideoView(cameraView);
				cameraView.setZOrderOnTop(true);
				cameraView.setZOrderMediaOverlay(true);
			}
		} else if(!isConversation && !isMatched) {
			clearMinLayout();
			showSmallVideoView(cameraView);
			cameraView.setZOrderOnTop(true);
			cameraView.setZOrderMediaOverlay(true);
		}
	}

	@Override
	public void updateDailyTask(DailyTask task) {
		dialogFactory.getDailyTaskDialog().updateDailyTask(task);
	}

	/**
	 * Binds the config and the user's ban type before showing the view. The config can be null
	 * when this is reached through onPayForUnlockSuccess.
	 */
	private void showBannedView(AppConfigInformation appConfigInformation, OldUser user) {
		DiscoverBannedView bannedView = viewManager.getBannedView();
		bannedView.bindData(appConfigInformation, user.getBannedType());
        bannedView.show();
	}

	/**
	 * The side button appears only when ads are available and the user is male; any other case,
	 * including a null user, hides it.
	 */
	@Override
	public void setAdAvailable(boolean isAdPlaying, OldUser user) {
		this.isAdPlaying = isAdPlaying;
		if(this.isAdPlaying && user != null
            && user.isMale()) {
			mAdSideBtn.setVisibility(View.VISIBLE);
		} else {
			mAdSideBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the loading dialog and refreshes the gender label before the dialog is told the
	 * result, so the label already shows the new balance.
	 */
	@Override
	public void onGenderPurchaseResult(OnlineOption option, OldUser user, boolean isCostTime) {
        hideLoadingDialog();
		refreshGenderView(option, user);
		dialogFactory.getGenderOptionDialog().onPurchaseResult(isCostTime);
	}

	@Override
	public void onAcceptedVideoCall(CombinedConversationWrapper user, String screenShotKey, String callTime, String callDuration, boolean isForVideoCall) {
        LOG.debug("onAcceptedVideoCall auto accept :{}", isForVideoCall);
		getHostFragment().dismissVideoCall();
		ActivityNavigator.openVideoCall(getActivity(), user, screenShotKey, callTime, isForVideoCall, callDuration);
	}

	@Override
	public void showGenderOptionDialog(OldUser user, OnlineOption option) {
		GenderOptionDialog dialog = dialogFactory.getGenderOptionDialog();
		dialog.bindData(option, user);
        dialog.showDialog(getChildFragmentManager());
	}

	@Override
	public void onReceivedVoiceCall(CombinedConversationWrapper user, String screenShotKey, String callTime, String callDuration) {
		getHostFragment().showIncomingVoiceCall(user, screenShotKey, callTime, callDuration);
	}

	@Override
	public void onMatchUserInfoUpdated(OldMatch oldMatch, OldUser oldUser, boolean isMale) {
        if(viewManager != null && videoHelper == null) {
        }
	}

	/**
	 * Gives the dialog the version's display info and description before showing it.
	 * onNoticeInfoChanged checks whether this dialog is added and holds notices back while it is.
	 */
	@Override
	public void onForceUpdate(AppVersionInformation.VersionUpdate versionUpdate) {
        LOG.debug("onForceUpdate");
        ForceUpdateDialog dialog = dialogFactory.getForceUpdateDialog();
        dialog.setDisplayInfos(versionUpdate.getDisplayInfos());
        dialog.setDescription(versionUpdate.getDescription());
        dialog.showDialog(getChildFragmentManager());
	}

	/**
	 * Resets the chat and input views, keeps the screen on and hides the tab bar. It then fills
	 * the stage-six header with the current user's avatar, name and gender icon, using the
	 * application context so the image load does not hold the activity.
	 */
	@Override
	public void onMatchStartSuccess(OldUser oldUser, AppConfigInformation appConfigInformation, OnlineOption option, VIPStatusInfo vipStatusInfo, boolean isAutoStart) {
        LOG.debug("onMatchStartSuccess currentUser={} appConfigInformation={}", oldUser, appConfigInformation);
        mInputLayout.setVisibility(View.GONE);
		viewManager.getChatView().reset();
		getHostFragment().setTabBarVisible(false);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mStageSixUserBlur.setVisibility(View.GONE);
		viewManager.getMatchProcessView().onMatchStart();

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.icon_video_head_124);
		com.bumptech.glide.Glide.with(CCApplication.getContext())
                .load(oldUser.getMiniAvatar())
                .apply(options)
                .into(mStageSixUserAvatar);

		mStageSixUserName.setText(oldUser.getAvailableName());
		mStageSixUserGender.setImageResource(oldUser.getGenderIconSelected());
		mStageSixBackgroundView.setVisibility(View.GONE);
	}

	/**
	 * Puts the view into minLayout at full size. It first removes the container's children and
	 * detaches the view from its old parent, because addView throws if the view still has a
	 * parent. Unlike showSmallVideoView, it re-adds a view that is already there.
	 */
	private void showFullVideoView(View view) {
		if(view == null || minLayout == null) {
			return;
		}
		View oldView = minLayout.getChildAt(0);
		minLayout.setVisibility(View.VISIBLE);
        LOG.debug("showFullVideoView isfirst:{}", view == oldView);
        minLayout.removeAllViews();
        ViewUtils.detachFromParent(view);
        minLayout.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Attaches the keyboard listener and binds the text message view before filling the header
	 * with the first matched user's details. The LGBTQ icon shows only when that user's gender
	 * option is "L".
	 */
	@Override
	public void showMatchUserInfo(OldMatch oldMatch) {
		videoHelper.getMatchUserView().showView();
        activityListenerHolder.setKeyboardHeightListener(keyboardListener);
		viewManager.getTextMessageView().bind(oldMatch, true, presenter.getCurrentUser());

        OtherUserWrapper firstUserWrapper = oldMatch.getMatchRoom().getFirstMatchUserWrapper();
		com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.icon_match_default_avatar);
		com.bumptech.glide.Glide.with(CCApplication.getContext())
                .load(firstUserWrapper.getMiniAvatar())
                .apply(options)
                .into(mAvatar);
		mName.setText(firstUserWrapper.getAvailableName()+",");
		mName.setVisibility(View.VISIBLE);
		mAge.setText("" + firstUserWrapper.getAge());
        mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, firstUserWrapper.getGenderIconSelected(), 0);
		mLgbtq.setVisibility("L".equals(firstUserWrapper.getOldMatchUser().getGenderOption()) ? View.VISIBLE : View.GONE);
		mCountryFlag.setImageResource(firstUserWrapper.getCountryFlag(CCApplication.getContext()));
		mCountryDes.setText(" "+firstUserWrapper.getCountry());
	}

	/**
	 * Treats a skip as a leave that is not an auto-start, marked as matched and with no config.
	 */
	@Override
	public void onMatchSkipped(OldMatch oldMatch, OldUser user, OnlineOption option) {
		viewManager.getMatchProcessView().onMatchSkipped();
		onMeLeave(oldMatch, user, option, false, true, null);
	}

	/**
	 * Hides the stage-one tools, slides in the exit control, resets the chat view state to 0 and
	 * hands the match to the process view. The gender tips are hidden and saved as seen.
	 */
	@Override
	public void onMatchReceived(OldMatch oldMatch, OldUser user, boolean isAutoStart, VIPStatusInfo vipStatusInfo) {
		LOG.debug("onMatchReceived receive match autoAccept:{}", isAutoStart);
		setChatInputVisibility(false, user);

		ViewAnimationHelper.getInstance().slideIn(mMatchExitView);
        mStageOneGenderView.setVisibility(View.GONE);
		viewManager.getChatView().setState(0);
		viewManager.getMatchProcessView().onMatchReceived(oldMatch, user);
		hideGenderTips();
	}

	@Override
	public void onMatchAccepted(OldMatch oldMatch, OldUser user, boolean isMale) {
        LOG.debug("onMatchAccepted");
		viewManager.getMatchProcessView().onMatchAccepted();
	}

	@Override
	public void onGenderOptionSaved(OnlineOption option, OldUser user, boolean isCostTime) {
		hideLoadingDialog();
		refreshGenderView(option, user);
		dialogFactory.getGenderOptionDialog().onOptionSaved(option, isCostTime);
	}

	/**
	 * fromAdCome becomes reset's needShowMatchExit, so a stop caused by an ad animates the exit
	 * control away while other stops remove it at once.
	 */
	@Override
	public void onMatchStopped(boolean fromStart, boolean fromAdCome, OnlineOption filterOption, OldUser user, AppConfigInformation appConfigInformation, AppNearbyOptionInformation appNearbyOptionInformation) {
		LOG.debug("onMatchStopped");
		reset(fromAdCome, user, filterOption);
        refreshGenderView(filterOption, user);
	}

	/**
	 * Puts the remote surface into fullLayout, then moves the local preview into minLayout, set on
	 * top of other surfaces. This needs onOpenCameraSuccess to have created the preview. For a
	 * conversation it also shows the stage-six touch and blur views and binds the chat and friend
	 * views.
	 */
	@Override
	public void onVideoChatStart(OldMatch oldMatch, SurfaceView view, OldUser user, boolean isConversation, List<MatchTag> matchTags, AppConfigInformation appConfigInformation) {
        LOG.debug("onVideoChatStart mIsTextMode:{}");
		activityListenerHolder.setKeyboardHeightListener(keyboardListener);
		showSmallVideoView(view);
		cameraView.setZOrderOnTop(true);
		cameraView.setZOrderMediaOverlay(true);
		showFullVideoView(cameraView);

		if(!isConversation) {
			return;
		}

		viewManager.getMatchProcessView().onVideoChatStart();

		mStageSixTouchView.setVisibility(View.VISIBLE);
		mStageSixUserBlur.setVisibility(View.VISIBLE);
		viewManager.getChatView().bind(oldMatch, user);
		viewManager.getFriendView().bind(oldMatch, user);
		isTextMode = true;
	}

	/**
	 * Returns the screen to stage one after a match ends. It closes the report dialog, empties
	 * both video containers, removes the keyboard listener, resets chat and friend state, shows
	 * the gender view with a scale-in and clears the keep-screen-on flag.
	 */
	@Override
	public void onMeLeave(OldMatch oldMatch, OldUser oldUser, OnlineOption option, boolean isAutoStart, boolean isMatched, AppConfigInformation appConfigInformation) {
        LOG.debug("onMeLeave :{}", option);
        dialogFactory.getReportDialog().dismissDialog();

		clearMinLayout();
        fullLayout.setVisibility(View.GONE);

        mInputLayout.setVisibility(View.GONE);
		activityListenerHolder.setKeyboardHeightListener(null);
        mEditChatMessage.setText("");

		viewManager.getChatView().reset();
		viewManager.getFriendView().reset();

        mTouchableView.setVisibility(View.GONE);

		mStageSixTouchView.setVisibility(View.GONE);
        mStageSixBackgroundView.setVisibility(View.GONE);

		mStageSixUserBlur.setVisibility(View.GONE);
		ViewAnimationHelper.getInstance().showViews(0, 0, new View[]{mMatchExitView});
		getHostFragment().setVideoChatMode(false);
		mStageOneGenderView.setVisibility(View.VISIBLE);
		ViewAnimationHelper.getInstance().scaleIn(mStageOneGenderView);
		refreshGenderView(option, oldUser);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Hiding every reaction view stops a reaction that is still playing from staying on screen
        // after the match ends.
        mReactionJoyAnimView.setVisibility(View.GONE);
        mReactionClamAnimView.setVisibility(View.GONE);
        mReactionHeartAnimView.setVisibility(View.GONE);
        mReactionFistSendAnimView.setVisibility(View.GONE);
        mReactionFistReceiveAnimView.setVisibility(View.GONE);
	}

	/**
	 * The filter tip and guide dialogs are closed after the filter dialog is shown, so the tips do
	 * not stay on top of the filter.
	 */
	@Override
	public void onEditVideoMatchOption(OldUser user, OnlineOption option, AppConfigInformation appConfigInformation, boolean isFromWarn) {
        LOG.debug("onEditVideoMatchOption");
        MatchNewFilterTopDialog dialog = dialogFactory.getMatchFilterDialog();
		dialog.bindData(user, option, appConfigInformation, presenter);
		dialog.showDialog(getChildFragmentManager());
        dialogFactory.getFilterTipDialog().dismissDialog();
		dialogFactory.getFilterGuideDialog().dismissDialog();
	}

	@Override
	public void onOnlineOptionSelected(OnlineOption option) {
		presenter.showGenderOption();
	}

	@Override
	public void showRebuyDialog(RebuyMatchGem rebuyMatchGem, AppConfigInformation appConfigInformation, OldUser user) {
		DiscoverRebuyDialog dialog = dialogFactory.getRebuyDialog();
		dialog.bindData(rebuyMatchGem, appConfigInformation, user);
        dialog.showDialog(getChildFragmentManager());
	}

	/**
	 * Needs a non-null user and the discover tab to be selected; otherwise the dialog is not shown
	 * at all.
	 */
	@Override
	public void showOnlineOptionDialog(OnlineOption option, OldUser user) {
		if(user == null) {
            return;
        }
        if(!getHostFragment().getTabController().isDiscoverSelected()) {
            return;
        }
		OnlineOptionDialog dialog = dialogFactory.getOnlineOptionDialog();
		dialog.setOnlineOption(option);
        dialog.showDialog(getChildFragmentManager());
	}

	@Override
	public void showDailyTaskDialog(DailyTask dailyTask) {
		RowdaysDailyTaskDialog dialog = dialogFactory.getDailyTaskDialog();
		dialog.bindDailyTask(dailyTask);
        dialog.showDialog(getChildFragmentManager());
	}

	@Override
	public void onSaveVideoMatchOptionSucceed(OnlineOption filterOption, OldUser user, boolean isCostTime) {
        LOG.debug("onSaveVideoMatchOptionSucceed");
	}

	/**
	 * isSender sends the message to the text message view, which showMatchUserInfo binds; any
	 * other message goes to the chat view, which onVideoChatStart binds.
	 */
	@Override
	public void onReceiveTextMessage(String content, String lang, boolean isSender) {
        LOG.debug("onReceiveTextMessage");
		if(isSender) {
			viewManager.getTextMessageView().onReceiveMessage(content, lang);
		} else {
			viewManager.getChatView().onReceiveMessage(content, lang);
		}
	}

	@Override
	public void onSendTextMessage(String content, boolean isSender) {
        LOG.debug("onSendTextMessage");
		if(isSender) {
			viewManager.getTextMessageView().onSendMessage(content);
		} else {
			viewManager.getChatView().onSendMessage(content);
		}
	}

	@Override
	public void onReceivedVideoCall(CombinedConversationWrapper user, String screenShotKey, String callTime, String callDuration) {
        LOG.debug("onReceivedVideoCall");
		getHostFragment().showIncomingVideoCall(user, screenShotKey, callTime, callDuration);
	}

	@Override
	public void onAcceptedVoiceCall(CombinedConversationWrapper user, String screenShotKey, String callTime, String callDuration, boolean isForVideoCall) {
		getHostFragment().dismissVoiceCall();
		ActivityNavigator.openVoiceCall(getActivity(), user, screenShotKey, callTime, isForVideoCall, callDuration);
	}

	@Override
	public void showPayToUnbanView(GetCoinProductsResponse response) {
		PayToUnbanView view = viewManager.getPayToUnbanView();
		view.bindData(response);
		view.show();
	}

	/**
	 * Reads user.getBannedType() before the permission check, so user must not be null. Without
	 * permission nothing changes. Otherwise the filter dialog is closed and the stage-one controls
	 * are locked or unlocked.
	 */
	@Override
	public void onRefreshBanView(AppConfigInformation appConfigInformation, OldUser user) {
        LOG.debug("onRefreshBanView current user ban type:{}", user.getBannedType());
        if(!getBaseActivity().hasAgoraPermission()) {
            return;
        }
        dialogFactory.getMatchFilterDialog().dismissDialog();
		if (user.isBanned()) {
			showBannedView(appConfigInformation, user);
			mFilterIconView.setImageResource(R.drawable.icon_preference_lock);
            mNavigationWrapper.setAlpha(0.5f);
			mStageOneGenderView.setClickable(false);
			mStageOneGenderView.setAlpha(0.4f);
			mFemalePreference.setClickable(false);
			presenter.onUserBanned();
			// Banned: every touch keeps the alpha at 0.4, so there is no press feedback. Returning
			// false lets the touch go on to other handlers.
			mStageOneGenderView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					switch(motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							view.setAlpha(0.4f);
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							view.setAlpha(0.4f);
							break;
					}
					return false;
				}
			});
		} else {
		    viewManager.getBannedView().hide();
			mFilterIconView.setImageResource(R.drawable.icon_online_filter_white_24dp);
            mNavigationWrapper.setAlpha(1.0f);
            mStageOneGenderView.setClickable(true);
            mStageOneGenderView.setAlpha(1f);
            mFemalePreference.setClickable(true);
			// Clearing IS_SHOWN_BAN_DIALOG means the ban dialog can show again if a later refresh
			// finds the user banned.
			PreferenceStore.getDefaultInstance().putBoolean("IS_SHOWN_BAN_DIALOG", false);
			// Unbanned: the view dims to 0.7 on press and returns to 1 on release or cancel.
			// Returning false leaves click handling unchanged.
			mStageOneGenderView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					switch(motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							view.setAlpha(0.7f);
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							view.setAlpha(1f);
							break;
					}
					return false;
				}
			});
		}
	}

	/**
	 * oldMatch is read only when show is true; hiding accepts a null match.
	 */
	@Override
	public void showEnterBackgroundTip(boolean show, OldMatch oldMatch, OldUser user) {
		if(show) {
			mEnterBackgroundDes.setText(ResourceUtils.formatString(R.string.match_stage6_bg, oldMatch.getMatchRoom().getFirstMatchUserWrapper().getAvailableName()));
			mStageSixBackgroundView.setVisibility(View.VISIBLE);
		} else {
			mStageSixBackgroundView.setVisibility(View.GONE);
		}
	}

    /**
     * Leaves at most one reaction visible. Only "fist" has separate send and receive animations;
     * the others ignore the sender flag, and an unknown reaction changes nothing.
     */
    @Override
    public void onAppearReaction(boolean sender, String reaction) {
        LOG.debug("onAppearReaction byMe:{}, reaction:{}", sender, reaction);
        switch (reaction){
            case "fist":
                if(sender){
                    playReaction(mReactionFistSendAnimView);
                    mReactionFistReceiveAnimView.setVisibility(View.GONE);
                }else{
                    playReaction(mReactionFistReceiveAnimView);
                    mReactionFistSendAnimView.setVisibility(View.GONE);
                }
                mReactionJoyAnimView.setVisibility(View.GONE);
                mReactionClamAnimView.setVisibility(View.GONE);
                mReactionHeartAnimView.setVisibility(View.GONE);
                break;
            case "clap":
                playReaction(mReactionClamAnimView);
                mReactionJoyAnimView.setVisibility(View.GONE);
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
            case "joy":
                playReaction(mReactionJoyAnimView);
                mReactionClamAnimView.setVisibility(View.GONE);
                mReactionHeartAnimView.setVisibility(View.GONE);
                mReactionFistSendAnimView.setVisibility(View.GONE);
                mReactionFistReceiveAnimView.setVisibility(View.GONE);
                break;
        }
    }

	/**
	 * Refreshes the host tab controller with false, false and 0, and shows the stage-one tools
	 * again only for an auto-accept.
	 */
	@Override
	public void refreshStageOne(boolean isAutoAccept, OldUser user) {
		getHostFragment().getTabController().refresh(false, false, 0);
		if (isAutoAccept) {
			setChatInputVisibility(true, user);
		}
	}

	/**
	 * The description is set after showDialog, so the dialog must accept it after it is shown.
	 */
	@Override
	public void onRecommendUpdate(AppVersionInformation.VersionUpdate versionUpdate) {
        LOG.debug("onRecommendUpdate");
		RecommendUpdateDialog dialog = dialogFactory.getRecommendUpdateDialog();
		dialog.showDialog(getChildFragmentManager());
		dialog.setDescription(versionUpdate.getDescription());
	}

    /**
     * Notices are dropped while the force or recommended update dialog is added, so an update
     * prompt is never covered by a notice.
     */
    @Override
    public void onNoticeInfoChanged(AppNoticeInformation appNoticeInformation) {
        LOG.debug("onNoticeInfoChanged");
        if(dialogFactory.getForceUpdateDialog().isAdded() || dialogFactory.getRecommendUpdateDialog().isAdded()) {
            return;
        }
        AppNotificationDialog notificationDialog = dialogFactory.getNotificationDialog();
        notificationDialog.setPresenter(presenter);
        notificationDialog.setNoticeInfo(appNoticeInformation);
        notificationDialog.showDialog(getChildFragmentManager());
    }

    @Override
	public boolean isStateSaved() {
		return isStateSaved;
	}

	@Override
	public void setBaseActivity(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	/**
	 * Brings the screen fully back to stage one after a stop. needShowMatchExit chooses an
	 * animated or an immediate hide of the exit control. The preview goes back to the small view
	 * in fullLayout, and the tab bar, keep-screen-on flag and gender tips are reset.
	 */
	public void reset(boolean needShowMatchExit, OldUser currentUser, OnlineOption matchOption) {
        LOG.debug("reset");
        if(needShowMatchExit) {
            ViewAnimationHelper.getInstance().hideView(0, 0, mMatchExitView);
        } else {
            mMatchExitView.setVisibility(View.GONE);
        }
        mStageOneGenderView.setVisibility(View.VISIBLE);
        setChatInputVisibility(true, currentUser);
        clearFullLayout();
        clearMinLayout();
        minLayout.setVisibility(View.GONE);

        mStageSixBackgroundView.setVisibility(View.GONE);
        mStageSixTouchView.setVisibility(View.GONE);
        mStageSixUserBlur.setVisibility(View.GONE);
        showSmallVideoView(cameraView);

        viewManager.getChatView().reset();
        viewManager.getFriendView().reset();

        clearMinLayout();
        mInputLayout.setVisibility(View.GONE);
        activityListenerHolder.setKeyboardHeightListener(null);
        getHostFragment().setVideoChatMode(false);
        getHostFragment().setTabBarVisible(true);
        viewManager.getMatchProcessView().reset();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTouchableView.setVisibility(View.GONE);
        hideGenderTips();
    }

	/**
	 * Does nothing for a null view and keeps fullLayout as it is when the view is already its
	 * first child, so calling it again does not re-add the surface. It still makes the container
	 * visible in that case.
	 */
	private void showSmallVideoView(View view) {
		if(view == null) {
			return;
		}
		View oldView = fullLayout.getChildAt(0);
		fullLayout.setVisibility(View.VISIBLE);
		if(view == oldView) {
			return;
		}
		fullLayout.removeAllViews();
		fullLayout.setClickable(true);
		ViewUtils.detachFromParent(view);
		LOG.debug("onShowSmallVideoView :{}", view);
		fullLayout.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Earlier listeners are removed before a new one is added, so replaying the same reaction does
	 * not pile up end callbacks. When the animation ends, the view is hidden.
	 */
	private void playReaction(final LottieAnimationView animView) {
        animView.setVisibility(View.VISIBLE);
        animView.playAnimation();
        animView.removeAllAnimatorListeners();
        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animView.cancelAnimation();
                animView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns once onDestroy has released the view manager; otherwise the gift goes to the chat
     * view.
     */
    @Override
    public void onGiftResult(AppConfigInformation.Gift gift, boolean showPrivileged) {
        LOG.debug("onGiftResult");
        if(viewManager == null){
            return;
        }
        viewManager.getChatView().onGiftReceived(gift);
    }

	/**
	 * A positive height raises the input layout by that bottom margin and adds a one-shot touch
	 * overlay that takes focusability away from the input. Zero or negative hides the input and
	 * clears its text.
	 */
	@Override
	public void onInputLayoutChanged(int height, boolean isShown) {
		if(mInputLayout == null || viewManager == null) {
			return;
		}
		if(height > 0) {
			ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
			mInputLayout.setVisibility(View.VISIBLE);
			mTouchableView.setVisibility(View.VISIBLE);
			mTouchableView.setFocusableInTouchMode(true);
			mTouchableView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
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
			viewManager.getChatView().onKeyboardChanged(true, height);
		} else if(height == 0 && isKeyboardHidden) {
			return;
		} else {
			ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
			mInputLayout.setVisibility(View.GONE);
			mTouchableView.setVisibility(View.GONE);
			mTouchableView.setFocusableInTouchMode(false);
			mTouchableView.setOnTouchListener(null);
			mEditChatMessage.setText("");
			mEditChatMessage.setFocusableInTouchMode(false);
			mEditChatMessage.setFocusable(false);
			viewManager.getChatView().onKeyboardChanged(false, height);
		}
		if(!isKeyboardShown && height < 0) {
			isKeyboardHidden = true;
		} else {
			isKeyboardHidden = false;
		}
	}

	@Override
	public void onCallTimeUpdated(long callTime, OtherUserWrapper user) {
		if (videoHelper == null) {
		}
	}

	/**
	 * The content height is not used here. When not typing, the margin is reset to zero and the
	 * input gets focus, which triggers onInputFocusChanged to show the keyboard.
	 */
	private void focusChatInput(boolean isTyping, int contentHeight) {
		if (!isTyping) {
			ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
			mEditChatMessage.setFocusable(true);
			mEditChatMessage.setFocusableInTouchMode(true);
			mEditChatMessage.requestFocus();
		}
	}

	/**
	 * The voice bar becomes visible at the first volume update, and no method shown here hides it
	 * again.
	 */
	@Override
	public void onVoiceVolumeChanged(int volume) {
		mVoiceBar.updateVolume(volume);
		mVoiceBar.setVisibility(View.VISIBLE);
	}

	/**
	 * The dialog gets the matched user and the presenter before it is shown. onVoiceReporting and
	 * onVoiceReportFinished reach the same dialog instance through DialogFactory.
	 */
	@Override
	public void showVoiceReportDialog(OtherUserWrapper oldMatchUser) {
		DiscoverVoiceReportDialog dialog = dialogFactory.getVoiceReportDialog();
		dialog.setMatchUser(oldMatchUser);
		dialog.setPresenter(presenter);
		dialog.showDialog(getChildFragmentManager());
	}

	@Override
	public void onGetMatchProducts(CoinsMatchProductResponse response) {
        hideLoadingDialog();
		dialogFactory.getGenderOptionDialog().bindProducts(response);
	}

	/**
	 * One toast is shown when matches were added and another when duration was added in duration
	 * mode, so a purchase that adds both shows two toasts.
	 */
	@Override
	public void onPurchaseSucceeded(OnlineOption filterOption, OldUser user, int timesAdded, long durationAdded) {
		dialogFactory.getGenderOptionDialog().onPaymentSucceeded(true);
		refreshGenderView(filterOption, user);
		mCoinsText.setText(String.valueOf(user.getMoney()));
        if(timesAdded > 0) {
            getBaseActivity().showToast(0, ResourceUtils.formatString(R.string.payment_succeed_matches, timesAdded), 5000);
        }
        if(user.isCostDuration() && durationAdded > 0) {
            getBaseActivity().showToast(0, ResourceUtils.formatString(R.string.payment_succeed_time, durationAdded), 5000);
        }
	}

	@Override
	public void onMatchOptionChanged(OldUser user, OnlineOption option, boolean isCostTime) {
        refreshGenderView(option, user);
	}

	@Override
	public void clearMatchState() {
	}

	@Override
	public void onRemoteVideoReady(SurfaceView surfaceView, OldMatch oldMatch) {
	}

	@Override
	public void onConfigUpdated(AppConfigInformation appConfigInformation, OldUser user, OnlineOption option) {
	}

	@Override
	public void onMatchEnded(OldMatch oldMatch, OldUser user) {
	}

	@Override
	public void onAttachView(DiscoverView view) {
	}

	@Override
	public void onStoreRequested(StoreSource source, StoreChannel channel, AppConfigInformation.Gift gift) {
	}

	@Override
	public void onMatchTagsLoaded(List<MatchTag> tags) {
	}

	@Override
	public void onAppConfigLoaded(AppConfigInformation appConfigInformation) {
	}

	@Override
	public void onOnlineOptionChanged(OnlineOption onlineOption, OldUser user) {
	}

	@Override
	public void onPageRefresh() {
	}

    @Override
    public void onPageReset() {
    }

	@Override
	public void onMatchTimeout() {
	}

}
