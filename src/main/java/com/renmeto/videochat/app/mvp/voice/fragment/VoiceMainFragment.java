/*
 * Drives the voice random-match screen. It owns the views for the idle, searching, incoming-match
 * and in-call states, and moves between them when the ConversationController calls back through
 * the many overridden methods. The host must call setVoiceHost, setBaseActivity and initPresenters
 * before onCreate, because onCreate calls the presenter and most callbacks use the host and the
 * helper managers without checks. Taps go to the presenter, and its results come back as
 * onMatchStartSuccess, onMatchReceived, onMatchAccepted and attachToMatchUserView, which share one
 * progress bar and one CountDownTimer slot. Sounds, the keep-screen-on flag, the tab bar and the
 * mini call view are kept in step with each state. onDestroy nulls the collaborators, so delayed
 * tasks and timers test for null before using them.
 */
package com.renmeto.videochat.app.mvp.voice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.transition.TransitionManager;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.MatchScore;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.data.RebuyMatchGem;
import com.renmeto.videochat.app.data.VoiceOption;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.manager.AppConfigManager;
import com.renmeto.videochat.app.manager.AppSettings;
import com.renmeto.videochat.app.g.ConversationManager;
import com.renmeto.videochat.app.i.d.ConversationController;
import com.renmeto.videochat.app.i.d.ReportChecker;
import com.renmeto.videochat.app.i.d.VoiceFragmentHost;
import com.renmeto.videochat.app.i.d.j.DialogManager;
import com.renmeto.videochat.app.i.d.j.VoiceFragmentManager;
import com.renmeto.videochat.app.i.d.j.ViewManager;
import com.renmeto.videochat.app.i.d.k.VoiceListener;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.discover.dialog.DiscoverRebuyDialog;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;
import com.renmeto.videochat.app.mvp.discover.view.PcGirlVerifyView;
import com.renmeto.videochat.app.mvp.limittimestore.LimitTimeStore;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.mvp.vipstore.VIPStatusInfo;
import com.renmeto.videochat.app.mvp.voice.dialog.AdPlayDialog;
import com.renmeto.videochat.app.mvp.voice.dialog.BanDialog;
import com.renmeto.videochat.app.mvp.voice.dialog.ForceUpdateDialog;
import com.renmeto.videochat.app.mvp.voice.dialog.MatchPreferenceDialog;
import com.renmeto.videochat.app.mvp.voice.dialog.RecommendUpdateDialog;
import com.renmeto.videochat.app.mvp.voice.dialog.VoiceFilterDialog;
import com.renmeto.videochat.app.mvp.voice.dialog.VoiceReportMatchDialog;
import com.renmeto.videochat.app.mvp.voice.dialog.VoiceUnlockPreferenceDialog;
import com.renmeto.videochat.app.mvp.voice.min.MiniCallManager;
import com.renmeto.videochat.app.mvp.voice.min.MinVoiceView;
import com.renmeto.videochat.app.mvp.voice.view.VoiceBannedView;
import com.renmeto.videochat.app.util.ActivityListenerHolder;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.IconUtils;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.MainHandler;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.imageloader.transform.CropTransformation;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.renmeto.videochat.app.widget.ticker.NumberTickerView;
import com.renmeto.videochat.app.widget.voicematch.CircleBarVisualizer;
import com.renmeto.videochat.app.widget.voicematch.VoiceMatchingProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Besides showing the screen, this fragment is the view side of the match flow: initPresenters
 * passes it as `this` to the controller-backed DialogManager, ViewManager, VoiceFragmentManager
 * and VoiceListener.
 */
public class VoiceMainFragment extends BaseFragment implements ReportChecker {
  private static final Logger LOG = LoggerFactory.getLogger(VoiceMainFragment.class);
  /**
   * Set only by initPresenters and nulled in onDestroy. Runnables and timers posted earlier test
   * it for null because they can fire after that.
   */
  private ConversationController matchPresenter;
  /**
   * Host given by setVoiceHost. When its getVoiceActivity() is non-null, the screen runs inside
   * that separate activity. Dialogs then use that activity's fragment manager, isBackHandled
   * returns false, and the minimize button finishes the activity instead of entering mini mode.
   */
  private VoiceFragmentHost hostController;
  private DialogManager dialogManager;
  private MinVoiceView minController;
  private VoiceFragmentManager voiceFragments;
  private Handler handler;
  /**
   * Returned by getHostActivity. onViewCreated, onDestroy and most callbacks dereference it
   * without a null check, so setBaseActivity must run before the view is created.
   */
  private BaseActivity baseActivity;
  private ViewManager viewManager;
  /**
   * True between onViewDidAppear and onViewDidDisappear. refreshBanView shows the one-time ban
   * dialog only while it is true.
   */
  private boolean viewVisible;
  /**
   * Set by onInputFocusChanged when the soft keyboard is requested or hidden. The keyboard
   * listener reads it to decide whether a negative height report starts a close.
   */
  private boolean keyboardShown;
  /**
   * Set when a negative height arrives while keyboardShown is false. While it is true, a following
   * height of exactly 0 is ignored.
   */
  private boolean keyboardClosing;
  /**
   * When true, the next permission-ready callback starts matching once and then clears it.
   */
  private boolean pendingMatch;
  /**
   * One timer slot shared by the accept countdown, the post-accept animation and the attach
   * animation. onMatchAccepted and attachToMatchUserView cancel whatever is running before
   * replacing it, and onMeLeave2 and onDestroy cancel it.
   */
  private CountDownTimer matchTimer;
  private boolean adShowing;
  /**
   * True once onMatchReceived has shown the partner's avatar and name. onMatchAccepted fills them
   * in only when this is false, and resetMatchUserViews clears it.
   */
  private boolean matchAvatarLoaded;
  private View rootView;
  /**
   * Becomes true once onRebuyGemsLoaded sees a non-empty gems list, and nothing here sets it back
   * to false. updateRebuyView also needs a male user before it shows the rebuy entry.
   */
  private boolean rebuyAvailable;
  /**
   * These view fields are package-private so that ButterKnife.bind in onCreateView can fill them.
   * They are null before that, so no method that touches them may run earlier.
   */
  VoiceMatchingProgress mAcceptProgress;
  View mAdSideBtn;
  ImageView mBgAvatarView;
  ImageButton mBtnChatMessage;
  View mCircleLineView;
  View mConnecting;
  View mDiscoverRebuy;
  EditText mEditChatMessage;
  View mFemalePreference;
  ImageView mFilterIconView;
  View mFragmentBackground;
  TextView mHollaTeamCount;
  View mHollaTeamIcon;
  LinearLayout mInputLayout;
  View mLimitTimeBtn;
  TextView mLimitTimeCount;
  View mMatchExitView;
  TextView mMatchFilterText;
  View mMatchFilterView;
  TextView mMatchUserAge;
  CircleImageView mMatchUserAvatar;
  View mMatchUserAvatarWrapper;
  View mMatchUserCountryContent;
  TextView mMatchUserCountryDes;
  ImageView mMatchUserCountryFlag;
  View mMatchUserInfo;
  View mMatchUserLgbtq;
  TextView mMatchUserName;
  LinearLayout mMatchingWrapper;
  View mMinModeBtn;
  LottieAnimationView mMusicNote1;
  LottieAnimationView mMusicNote2;
  LinearLayout mNavigationOption;
  NumberTickerView mNavigationOptionMoneyText;
  LinearLayout mNavigationWrapper;
  TextView mNextBtn;
  ImageView mPhoneIconView;
  View mPrimeBtn;
  CustomTextView mPrimeTipText;
  View mPrimeTipView;
  View mPrimeTrialView;
  View mRadarView;
  View mRecentBtn;
  View mRecentRedDot;
  ViewGroup mReceiveMatchWrapper;
  LinearLayout mReceiveUserView;
  LottieAnimationView mReactionClamAnimView;
  LottieAnimationView mReactionFistReceiveAnimView;
  LottieAnimationView mReactionFistSendAnimView;
  LottieAnimationView mReactionHeartAnimView;
  LottieAnimationView mReactionJoyAnimView;
  View mRebuyRed;
  RelativeLayout mTopIconsTable;
  LinearLayout mTouchableView;
  CircleBarVisualizer mVoiceVisualizer;
  View mStartMiddleToast;
  View mTabShadow;
  View mTipsFragmentContainer;
  View noNetworkTipView;
  View fullLayoutHit;
  FrameLayout fullLayout;
  /**
   * Shared Glide options for the partner avatar, with no crossfade and centre-cropped.
   * changeToVoiceChatState2 clones it before adding its own placeholder and transform, so the
   * background image settings do not leak into the avatar loads.
   */
  private com.bumptech.glide.request.RequestOptions avatarOptions = new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop();
  /**
   * Loaded once with the application context when the fragment is constructed. It keeps repeating
   * only because phoneAnimListener restarts it each time it ends.
   */
  private Animation phoneRotateAnim = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.left_right_rotate_anim);
  /**
   * Restarting on every end gives a continuous wobble. changeToPrepareState2 detaches this
   * listener before calling cancel(), because cancelling ends the animation and would otherwise
   * start it again at once.
   */
  private Animation.AnimationListener phoneAnimListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      mPhoneIconView.startAnimation(phoneRotateAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  };


  /**
   * Local keys into soundIds, not SoundPool ids. playSound loops only the SOUND_BGM entry; the
   * other key plays once.
   */
  private static final Integer SOUND_BGM = 1;
  private static final Integer SOUND_MATCH = 2;
  /**
   * Allows up to 4 simultaneous streams on the music stream. It is released in onDestroy and
   * cannot play after that.
   */
  @SuppressWarnings("deprecation")
  SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
  /**
   * Maps the local keys to the ids returned by SoundPool.load. A key stays absent if loading threw
   * NotFoundException, and playSound then returns without playing.
   */
  HashMap<Integer, Integer> soundIds = new HashMap<>();
  private VoiceListener voiceListener;
  /**
   * Id of the stream now playing, or 0 for none. SoundPool.play also returns 0 when it fails, so a
   * failed play leaves nothing for stopSound to stop.
   */
  private int soundStreamId;
  /**
   * Registered in onResume and removed in onPause, so the offer countdown text and button change
   * only while the fragment is resumed. When the offer finishes it asks the presenter to refresh;
   * the check is there because onDestroy nulls the presenter.
   */
  private LimitTimeStore.Listener limitTimeListener = new LimitTimeStore.Listener() {
    @Override
    public void onTimeUpdate(String remainTime) {
      mLimitTimeCount.setText(remainTime);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      mLimitTimeBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinish() {
      if (matchPresenter != null) {
        matchPresenter.refreshLimitTime();
      }
    }
  };
  /**
   * 键盘高度改变的监听
   */
  private ActivityListenerHolder activityHelper;
  /**
   * Installed on activityHelper only by attachToMatchUserView, while a call is connected, and
   * removed with setListener(null) when the match ends. A positive height lifts the input above
   * the keyboard and shows a touch overlay. A height of zero or less hides the input, clears its
   * text and removes its focusability.
   */
  private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int screenHeight) {
      if (mInputLayout != null && viewManager != null) {
        if (keyboardHeight <= 0) {
          // Example: with keyboardShown false, a report of -1 hides the input and sets
          // keyboardClosing. A following 0 then returns here before keyboardClosing is updated, so
          // repeated zeros stay ignored until a non-zero height arrives.
          if (keyboardHeight == 0 && keyboardClosing) {
            return;
          }
          ViewUtils.setMargins(mInputLayout, 0, 0, 0, keyboardHeight);
          mInputLayout.setVisibility(View.GONE);
          mTouchableView.setVisibility(View.GONE);
          mTouchableView.setFocusableInTouchMode(false);
          mTouchableView.setOnTouchListener(null);
          // Because focusability is removed on every close, the field can only take focus again
          // through focusChatInput.
          mEditChatMessage.setText("");
          mEditChatMessage.setFocusableInTouchMode(false);
          mEditChatMessage.setFocusable(false);
          mReceiveMatchWrapper.setVisibility(View.VISIBLE);
          viewManager.getConversationView().onKeyboardChanged(false, keyboardHeight);
        } else {
          ViewUtils.setMargins(mInputLayout, 0, 0, 0, keyboardHeight);
          mInputLayout.setVisibility(View.VISIBLE);
          mTouchableView.setVisibility(View.VISIBLE);
          mTouchableView.setFocusableInTouchMode(true);
          // The overlay catches the first touch outside the input. It hides itself and makes the
          // field unfocusable, then returns false so the same touch still reaches the views below.
          mTouchableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              if (mTouchableView == null) {
                return false;
              } else {
                mTouchableView.setVisibility(View.GONE);
                mTouchableView.setFocusableInTouchMode(false);
                mTouchableView.setOnTouchListener(null);
                mEditChatMessage.setFocusableInTouchMode(false);
                mEditChatMessage.setFocusable(false);
                return false;
              }
            }
          });
          viewManager.getConversationView().onKeyboardChanged(true, keyboardHeight);
          mReceiveMatchWrapper.setVisibility(View.GONE);
        }
        // This is computed after the views change and affects only the next report.
        if (!keyboardShown && keyboardHeight < 0) {
          keyboardClosing = true;
        } else {
          keyboardClosing = false;
        }
      }
    }
  };

  /**
   * Restores the incoming-match card to its empty state before a new partner is shown: default
   * avatar, no name, age, flag or country text, and a hidden, reset visualizer. It also restores
   * the 120 dp avatar and 30 dp top margin, which changeToVoiceChatState2 enlarges to 140 dp and
   * 60 dp.
   */
  private void resetMatchUserViews() {
    mBgAvatarView.setImageResource(0);
    mMatchUserAvatar.setImageResource(R.drawable.icon_match_default_avatar);
    mVoiceVisualizer.reset();
    mVoiceVisualizer.setVisibility(View.GONE);
    mMatchUserCountryContent.setVisibility(View.GONE);
    mMatchUserAge.setText("");
    mMatchUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    mMatchUserCountryFlag.setImageResource(0);
    mMatchUserCountryDes.setText(" ");
    mMatchUserName.setText("");
    mMatchUserName.setVisibility(View.GONE);
    ViewGroup.LayoutParams params = mMatchUserAvatarWrapper.getLayoutParams();
    params.height = DensityUtils.dp2px(120f);
    params.width = DensityUtils.dp2px(120f);
    mMatchUserAvatarWrapper.setLayoutParams(params);
    ViewUtils.setMargins(mMatchUserInfo, 0, DensityUtils.dp2px(30), 0, 0);
    matchAvatarLoaded = false;
  }

  /**
   * Must be set before the fragment is created; getDialogFragmentManager, isBackHandled and
   * onMinModeBtnClicked dereference the host.
   */
  public void setVoiceHost(VoiceFragmentHost hostActivity) {
    hostController = hostActivity;
  }

  public void setBaseActivity(BaseActivity activity) {
    baseActivity = activity;
  }

  /**
   * With no host, or a host without a separate voice activity, back counts as handled only after
   * onSaveInstanceState has set instanceStateSaved. When a voice activity exists it always returns
   * false.
   */
  @Override
  public boolean isBackHandled() {
    return hostController == null || hostController.getVoiceActivity() == null ? instanceStateSaved : false;
  }

  /**
   * Sends the raw, untrimmed text and then clears and unfocuses the field. The returned true tells
   * onEditImeOptionsClick that the action was consumed.
   */
  private boolean sendChatMessage() {
    String message = mEditChatMessage.getText().toString();
    // Empty or blank text returns false, and the input keeps its focus.
    if (TextUtils.isEmpty(message.trim())) {
      return false;
    } else {
      matchPresenter.sendTextMessage(message);
    }
    mEditChatMessage.setText("");
    mEditChatMessage.clearFocus();
    return true;
  }

  /**
   * Every dialog here is shown through this manager. Dialogs attach to the separate voice activity
   * when there is one, and to this fragment's child manager otherwise.
   */
  private FragmentManager getDialogFragmentManager() {
    if (hostController.getVoiceActivity() != null) {
      return hostController.getVoiceActivity().getSupportFragmentManager();
    }
    return getChildFragmentManager();
  }

  /**
   * Fades the ad button out only if it is visible, so a call while it is hidden has no effect.
   */
  private void hideAdSideButton() {
    if (mAdSideBtn.getVisibility() == View.VISIBLE) {
      ViewAnimationHelper.getInstance().fadeOut(0L, 0, mAdSideBtn);
    }
  }

  /**
   * Called by many result callbacks on both their success and failure paths, so the loading dialog
   * opened by showLoadingDialog is closed whichever way the request ends.
   */
  private void hideLoadingDialog() {
    LOG.debug("hideLoadingDialog");
    dialogManager.getLoadingDialog().dismiss();
  }

  /**
   * Must run before onCreate. It builds the three helper managers around the controller and this
   * fragment, creates the Handler on the calling thread's looper, and creates the listener that
   * onViewCreated hands to the host activity.
   */
  public void initPresenters(ConversationController controller) {
    matchPresenter = controller;
    voiceFragments = new VoiceFragmentManager(matchPresenter, this);
    dialogManager = new DialogManager(matchPresenter, this);
    viewManager = new ViewManager(matchPresenter, this);
    handler = new Handler();
    voiceListener = new VoiceListener(this);
  }

  /**
   * Public entry point for rebinding the keyboard helper to another activity; the work is done in
   * bindActivity.
   */
  public void bindCompatActivity(AppCompatActivity activity) {
    bindActivity(activity);
  }

  /**
   * Replaces the activity helper. The old helper is closed, and any listener it held moves to the
   * new one, so an open chat keeps getting keyboard heights after a rebind. The start is posted on
   * rootView so it runs after the current layout pass. If rootView is still null, the new helper
   * is created but neither started nor given the old listener.
   */
  private void bindActivity(Activity activity) {
    KeyboardHeightListener listener = null;
    if (activityHelper != null) {
      listener = activityHelper.getListener();
      activityHelper.setListener(null);
      activityHelper.close();
    }
    activityHelper = new ActivityListenerHolder(activity);

    if (rootView != null) {
      final KeyboardHeightListener finalListener = listener;
      rootView.post(() -> {
        activityHelper.start();
        if (finalListener != null) {
          activityHelper.setListener(finalListener);
        }
      });
    }
  }

  /**
   * Positions three stacked areas from one value: 20% of the screen height plus 56 dp. Example: on
   * a 2000 px screen at density 3, height is 400 + 168 = 568 px. The matching area then sits at
   * 568, the incoming-match card at 568 - 180 = 388, and the tips container at 568 + 510 = 1078.
   */
  private void setupViews() {
    double height = (double) ScreenUtils.getScreenHeight() * 0.2 + DensityUtils.dp2px(56);
    ViewUtils.setMargins(mMatchingWrapper, 0, (int) height, 0, 0);
    ViewUtils.setMargins(mReceiveUserView, 0, ((int) height) - DensityUtils.dp2px(60),
            0, 0);
    ViewUtils.setMargins(mTipsFragmentContainer, 0,
            ((int) height) + DensityUtils.dp2px(170), 0, 0);
    ImageView recentIcon = (ImageView) findViewById(R.id.iv_discover_recent_history_icon);
    ImageView primeIcon = (ImageView) findViewById(R.id.iv_discover_main_prime_icon);
    ImageView gemsIcon = (ImageView) findViewById(R.id.iv_discover_gems);
    ImageView filterIcon = (ImageView) findViewById(R.id.iv_discover_preference);
    IconUtils.applyIconStyle(100, 40, recentIcon, primeIcon, gemsIcon, filterIcon);

    // Gives two buttons a pressed look: alpha drops to 0.4 on press and returns to the resting 0.7
    // on release or cancel. It returns false so that clicks still reach the views.
    View.OnTouchListener viewImgClickListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            v.setAlpha(0.4F);
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            v.setAlpha(0.7F);
            break;
          default:
            break;

        }
        return false;
      }
    };
    mNavigationOption.setOnTouchListener(viewImgClickListener);
    mMatchFilterView.setOnTouchListener(viewImgClickListener);
    mNavigationOption.setAlpha(0.7f);
    mMatchFilterView.setAlpha(0.7f);
    // The red dot shows until onRecentHistoryClick stores HAS_ENTER_VOICE_RECENT.
    mRecentRedDot.setVisibility(
        PreferenceStore.getDefaultInstance().getBoolean("HAS_ENTER_VOICE_RECENT", false) ? View.GONE
            : View.VISIBLE);
    AppConfigManager.getInstance().getAppConfig(new DataCallback<AppConfigInformation>() {
      @Override
      public void onError(String message) {
      }

      @Override
      public void onFetched(AppConfigInformation result) {
        onAppConfigLoaded(result);
      }
    });
  }

  private void onAppConfigLoaded(AppConfigInformation appConfigInformation) {
  }

  /**
   * SoundPool.load returns an id at once while decoding continues in the background. An id stored
   * here can therefore be played before its data is ready.
   */
  private void loadSounds() {
    try {
      soundIds.put(SOUND_BGM, soundPool.load(CCApplication.getInstance(), R.raw.voice_bgm_15s, 1));
      soundIds.put(SOUND_MATCH, soundPool.load(CCApplication.getInstance(), R.raw.voice_match, 1));
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Friend calls take a separate branch. Otherwise nothing happens unless the voice tab is
   * selected. It then locks the tabs, shows the non-matching layout, hides the ban view and tab
   * bar, and keeps the screen on. After 200 ms it asks the presenter to start matching and fades
   * in the exit and minimize buttons.
   */
  private void startMatching() {
    if (MiniCallManager.getInstance().getCallType()
        == MiniCallManager.MiniCallType.FRIEND_CALL) {
      startFriendCall();
    } else {
      if (getHostActivity().isVoiceTabSelected()) {
        getHostController().setTabsEnabled(false);
        showMatchingState(false, null);
        viewManager.getBannedView().hide();
        updateVoiceCallState(false, true, true, 0);
        getHostController().getTabBar().animate(true, true, 0);
        mTabShadow.setVisibility(View.GONE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            // The delayed task can fire after the view is gone or after onDestroy has nulled
            // dialogManager and matchPresenter; these checks stop it in that case.
            if (getView() == null || dialogManager == null || matchPresenter == null) {
              return;
            }
            matchPresenter.startMatch(true);
            ViewAnimationHelper.getInstance().fadeIn(0, 0, mMatchExitView, mMinModeBtn);
          }
        }, 200);
      }
    }
  }

  private void startFriendCall() {
  }

  /**
   * Once soundStreamId is 0, repeated calls do nothing.
   */
  private void stopSound() {
    if (soundStreamId != 0) {
      soundPool.stop(soundStreamId);
      soundStreamId = 0;
    }
  }

  /**
   * Stops any current stream first, so at most one of these sounds plays at a time. Volume is the
   * music stream's current level over its maximum; for example, 7 of 15 gives about 0.47 on both
   * channels. SOUND_BGM loops with -1 until stopped, and the other sound plays once at normal
   * rate.
   */
  private void playSound(int soundId) {
    stopSound();
    if (soundIds.get(soundId) == null) {
      return;
    }
    AudioManager mgr = (AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    float volume = (float) mgr.getStreamVolume(
            AudioManager.STREAM_MUSIC) / mgr
            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    soundStreamId = soundPool.play(
            soundIds.get(soundId),
            volume,
            volume,
            1,
            soundId == SOUND_BGM ? -1 : 0,
            1.0f);
  }

  /**
   * Depends on initPresenters having run, because matchPresenter is used here without a check.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    matchPresenter.init();
    loadSounds();
  }

  /**
   * Views are bound here. The full-layout hit area starts unclickable, and showMatchingState,
   * onUserStatusChanged and onNetworkChanged change it later.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.frag_voice_main, container, false);
    ButterKnife.bind(this, rootView);
    fullLayoutHit.setClickable(false);
    noNetworkTipView.setBackgroundColor(ResourceUtils.getColor(R.color.gray_4cffffff));
    return rootView;
  }

  /**
   * Registers the voice listener with the host activity and rebinds the keyboard helper now that
   * rootView exists, so the helper's start can be posted.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getHostActivity().setVoiceListener(voiceListener);
    bindActivity((Activity) getHostActivity());
    mReactionJoyAnimView.setImageAssetsFolder("images/");
    mReactionClamAnimView.setImageAssetsFolder("images/");
    mReactionHeartAnimView.setImageAssetsFolder("images/");
    mReactionFistSendAnimView.setImageAssetsFolder("images/");
    mReactionFistReceiveAnimView.setImageAssetsFolder("images/");
    setupViews();
  }

  /**
   * Searches only inside rootView, so it works only after onCreateView.
   */
  @Override
  public View findViewById(int id) {
    return rootView.findViewById(id);
  }

  /**
   * Counts up with animateTo only when the shown text is a number below the new amount. Example:
   * shown 120 and money 150 animates. Money 80, or non-numeric text such as an empty field, is set
   * directly.
   */
  private void updateMoneyText(int money) {
    if (!StringUtils.isNumeric(mNavigationOptionMoneyText.getText())) {
      mNavigationOptionMoneyText.setText(String.valueOf(money));
    } else if (money > Integer.parseInt(mNavigationOptionMoneyText.getText())) {
      mNavigationOptionMoneyText.animateTo(money);
    } else {
      mNavigationOptionMoneyText.setText(String.valueOf(money));
    }

  }

  /**
   * Only request code 111 is passed on. It goes to the presenter as a payment result that counts
   * as successful exactly when resultCode is RESULT_OK.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LOG.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
    if (requestCode == 111) {
      matchPresenter.onPayResult(resultCode == Activity.RESULT_OK);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * The voice listener is removed from the host first. The presenter and helper managers are torn
   * down before their fields are nulled, and those nulls are what the checks in delayed runnables,
   * timers and some callbacks test. Finally the timer is cancelled and the sound pool released.
   */
  @Override
  public void onDestroy() {
    LOG.debug("onDestroy");
    getHostActivity().setVoiceListener(null);
    if (activityHelper != null) {
      activityHelper.close();
    }
    matchPresenter.onDestroy();
    viewManager.destroy();
    voiceFragments.destroy();
    viewManager = null;
    voiceFragments = null;
    dialogManager = null;
    matchPresenter = null;
    hostController = null;
    baseActivity = null;
    if (matchTimer != null) {
      matchTimer.cancel();
    }
    soundPool.release();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Shows the gems balance button only for a male user, when the option's spend-gems flag is set
   * and one further user check passes. The balance text is filled only when the field is empty, so
   * an existing value is kept. The prime tip text shows for non-VIP users under the spend-gems
   * option; INVISIBLE rather than GONE keeps its space in the layout.
   */
  private void updateGemsOption(VoiceOption voiceOption, OldUser currentUser) {
    if (currentUser != null
            && voiceOption.isSpendGemsGender()
            && !currentUser.isYoutuber()
            && currentUser.isMale()) {
      if (TextUtils.isEmpty(mNavigationOptionMoneyText.getText())) {
        mNavigationOptionMoneyText.setText(String.valueOf(currentUser.getMoney()));
      }
      mNavigationOption.setVisibility(View.VISIBLE);
    } else {
      mNavigationOption.setVisibility(View.GONE);
    }
    if (currentUser != null && !currentUser.getIsVip() && voiceOption.isSpendGemsGender()) {
      mPrimeTipText.setVisibility(View.VISIBLE);
    } else {
      mPrimeTipText.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Clears instanceStateSaved, which onSaveInstanceState set, and resumes the helper managers
   * before the presenter.
   */
  @Override
  public void onResume() {
    super.onResume();
    LOG.debug("onResume:");
    instanceStateSaved = false;
    voiceFragments.onResume();
    dialogManager.onResume();
    matchPresenter.onResume();
    LimitTimeStore.getInstance().addListener(limitTimeListener);
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    LOG.debug("onSaveInstanceState");
    instanceStateSaved = true;
    super.onSaveInstanceState(bundle);
  }

  /**
   * When a random chat is already running in the mini call view, the presenter's onStart is
   * skipped.
   */
  @Override
  public void onStart() {
    super.onStart();
    if (MiniCallManager.getInstance().getCallType()
            == MiniCallManager.MiniCallType.RANDOM_CHAT) {
      return;
    }
    matchPresenter.onStart();
  }

  /**
   * In mini mode the presenter is not stopped and the sound keeps playing, so the call goes on
   * outside this screen; onPause follows the same rule.
   */
  @Override
  public void onStop() {
    LOG.debug("onStop");
    if (!MiniCallManager.getInstance().isMinMode()) {
      matchPresenter.onStop();
      stopSound();
    }
    super.onStop();
  }

  @Override
  public void onPause() {
    super.onPause();
    LOG.debug("onPause:");
    if (!MiniCallManager.getInstance().isMinMode()) {
      matchPresenter.onPause();
      stopSound();
    }
    LimitTimeStore.getInstance().removeListener(limitTimeListener);
  }

  public void onHollaTeamClick(View view) {
    // isFastClick drops a tap that follows another too quickly; the other click handlers use it
    // the same way.
    if (ClickUtils.isFastClick()) {
      return;
    }

    LOG.debug("onHollaTeamClick()");
    // Fetches conversation 1 and opens it only if the activity is still alive when the result
    // arrives and the conversation passes its team check.
    ConversationManager.getInstance().getConversation(1L, new DataCallback.ResultCallback<CombinedConversationWrapper>() {
      @Override
      public void onFetched(CombinedConversationWrapper combinedConversation) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
          if (combinedConversation.isHollaTeam()) {
            ActivityNavigator.openConversation((Context) getHostActivity(), combinedConversation);
          }
        }
      }
    });
  }

  public void onLimitClick(View view) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    LOG.debug("onLimitClick()");
    LimitTimeStore.getInstance().showStore(this.getHostActivity().getSupportFragmentManager());
  }

  public void onPrimeBtnClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    ActivityNavigator.openPrimeStore(baseActivity, "stage1_voice");
  }

  public void onMatchOptionGems() {
    ActivityNavigator.openStore(baseActivity, StoreChannel.discovery_voice, StoreSource.common, true);
  }

  public void onFemaleMatchFilterClick() {
    matchPresenter.onFilterClick();
  }

  /**
   * Storing HAS_SHOW_REBUY_RED_DOT keeps the red dot hidden on later calls to updateRebuyView.
   */
  public void onRebuyClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    matchPresenter.onRebuyClick();
    mRebuyRed.setVisibility(View.GONE);
    PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOW_REBUY_RED_DOT", true);
  }

  public void onNextClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    matchPresenter.skipMatch("skipped");
  }

  public void onStartMatchBtnClicked(View view) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    LOG.debug("onStartMatchBtnClicked");
    startMatching();
  }

  /**
   * Without a separate voice activity, it enters mini mode (only if not already in it) and
   * minimizes the host. Inside a voice activity it finishes that activity instead.
   */
  public void onMinModeBtnClicked(View view) {
    if (hostController.getVoiceActivity() == null) {
      if (!MiniCallManager.getInstance().isMinMode()) {
        MiniCallManager.getInstance().enterMinMode();
      }
      hostController.minimize();
    } else {
      hostController.getVoiceActivity().finish();
    }
  }

  /**
   * The ad button is hidden and adShowing cleared only if the presenter reports that the ad
   * started. onConfirm returns true in both cases.
   */
  public void onAdPlayClick(View view) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    final AdPlayDialog dialog = dialogManager.getAdPlayDialog();
    dialog.setConfirmListener(new NewStyleBaseConfirmDialog.ConfirmListener() {
      @Override
      public void onCancel() {
      }

      @Override
      public boolean onConfirm() {
        if (matchPresenter.playAd()) {
          hideAdSideButton();
          adShowing = false;
        } else {
          LOG.error("onAdPlayClick play failed");
        }
        return true;
      }
    });
    dialog.showDialog(getDialogFragmentManager());
  }

  public void onExitMatchBtnClicked(View view) {
    dialogManager.getExitMatchDialog().showDialog(getDialogFragmentManager());
  }

  /**
   * Resets the input's bottom margin to 0 and makes the field focusable again before requesting
   * focus. The keyboard listener removes focusability on every close, so this step is needed
   * first.
   */
  @Override
  public void focusChatInput() {
    ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
    mEditChatMessage.setFocusable(true);
    mEditChatMessage.setFocusableInTouchMode(true);
    mEditChatMessage.requestFocus();
  }

  /**
   * Shows or hides the soft keyboard to follow the field's focus and records the result in
   * keyboardShown for the keyboard listener. SHOW_FORCED asks for the keyboard even without a user
   * touch.
   */
  public void onInputFocusChanged(EditText editText, boolean hasFocus) {
    InputMethodManager manager = (InputMethodManager)
      getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (hasFocus) {
      boolean success = manager.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
      keyboardShown = true;
      LOG.debug("show keyboard {}", success);
    } else {
      boolean success = manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
      keyboardShown = false;
      LOG.debug("hide keyboard {}", success);
    }
  }

  /**
   * Enables the send button only for text that is non-blank after trimming. This is the only place
   * here that makes the button clickable again after onSendMessageBtnClicked disables it.
   */
  public void onInputMessageChanged() {
    String message = mEditChatMessage.getText().toString().trim();
    if (TextUtils.isEmpty(message)) {
      mBtnChatMessage.setImageResource(R.drawable.send_disable);
      mBtnChatMessage.setClickable(false);
    } else {
      mBtnChatMessage.setImageResource(R.drawable.send_able);
      mBtnChatMessage.setClickable(true);
    }
  }

  /**
   * Handles either the IME send action or a hardware Enter key-down. Any other action returns
   * false, so the editor keeps its default handling. Blank text also returns false, through
   * sendChatMessage.
   */
  public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
    if (actionId != EditorInfo.IME_ACTION_SEND
            && (event == null
            || event.getAction() != KeyEvent.ACTION_DOWN
            || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
      return false;
    }
    return sendChatMessage();
  }

  public void onSendMessageBtnClicked(View view) {
    // The button is disabled before sending, so a second tap cannot send the same text again.
    view.setClickable(false);
    sendChatMessage();
  }

  public void onRecentHistoryClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    PreferenceStore.getDefaultInstance().putBoolean("HAS_ENTER_VOICE_RECENT", true);
    mRecentRedDot.setVisibility(View.GONE);
    ActivityNavigator.openRecentHistory((Context) baseActivity, "voice");
  }

  public void onVipTipClick(View view) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    LOG.debug("onVipTipClick()");
    ActivityNavigator.openPrimeStore(getActivity(), "voice_stage_2");
  }

  public void onMatchFilterClick() {
    matchPresenter.onFilterClick();
  }

  /**
   * Rebinds the keyboard helper to the current host activity and moves any active keyboard
   * listener across.
   */
  public void reattachActivity() {
    bindActivity((Activity) getHostActivity());
  }

  /**
   * Re-registers the voice listener, since onDestroy removes it, and marks the view visible. On
   * the voice tab it runs the permission-ready handler, which loads match data. Otherwise it tells
   * the host and the activity that the voice screen is hidden.
   */
  public void onViewDidAppear() {
    LOG.debug("onViewDidAppear :{}", getHostActivity().isVoiceTabSelected());
    getHostActivity().setVoiceListener(voiceListener);
    viewVisible = true;
    if (getHostActivity().isVoiceTabSelected()) {
      onAgoraPermissionReady();
      getHostActivity().onVoiceTabShown();
    } else {
      getHostController().onVoiceHidden();
      getHostActivity().onVoiceTabHidden();
    }
  }

  public void onViewDidDisappear() {
    LOG.debug("onViewDidDisappear");
    viewVisible = false;
    matchPresenter.onViewDisappear();
  }

  public void showLoadingDialog() {
    LOG.debug("showLoadingDialog");
    // Skipped when the activity is already destroyed.
    if (ActivityNavigator.isDestroyed(getActivity())) {
      return;
    }
    dialogManager.getLoadingDialog().show();
  }

  @Override
  public BaseActivity getHostActivity() {
    return baseActivity;
  }

  @Override
  public void pause() {
    stopSound();
  }

  @Override
  public void onScrollIn() {
    LOG.debug("onScrollIn");
    rootView.setVisibility(View.VISIBLE);
  }

  /**
   * INVISIBLE keeps the layout in place. Scrolling away also leaves any current match with reason
   * "skipped".
   */
  @Override
  public void onScrollOut() {
    LOG.debug("onScrollOut");
    rootView.setVisibility(View.INVISIBLE);
    getHostController().onVoiceScrollOut();
    matchPresenter.leaveMatch("skipped");
  }

  /**
   * Loads match data every time it runs. It starts a match only when pendingMatch was set,
   * clearing the flag after startMatching so the match starts once.
   */
  @Override
  public void onAgoraPermissionReady() {
    LOG.debug("onAgoraPermissionReady");
    getHostController().onPermissionGranted();
    matchPresenter.onPermissionReady();
    matchPresenter.loadMatchData();
    if (pendingMatch) {
      startMatching();
      pendingMatch = false;
    }
  }

  @Override
  public void onVoiceCallStarted(CombinedConversationWrapper combinedConversation, String channelId
          , String match, String token, boolean autoAccept) {
    getHostController().dismissVoiceCallDialog();
    ActivityNavigator.startVoiceCall(getActivity(), combinedConversation, channelId, match, autoAccept, token);
  }

  /**
   * This and the filter methods below pass presenter state to the filter dialog held by
   * DialogManager, whether or not it is showing.
   */
  @Override
  public void onFilterMaleDisabled() {
    dialogManager.getFilterDialog().setMaleEnabled(false);
  }

  @Override
  public void onFilterMaleEnabled() {
    dialogManager.getFilterDialog().setMaleEnabled(true);
  }

  @Override
  public void onFilterOptionEnabled() {
    dialogManager.getFilterDialog().setOptionEnabled(true);
  }

  @Override
  public void onFilterOptionDisabled() {
    dialogManager.getFilterDialog().setOptionEnabled(false);
  }

  @Override
  public void onFilterDialogHidden() {
    dialogManager.getFilterDialog().setRefreshing(false);
  }

  @Override
  public void onFilterDialogShown() {
    dialogManager.getFilterDialog().setRefreshing(true);
  }

  /**
   * Refreshes the loading fragment before closing the result dialog.
   */
  @Override
  public void onMatchResultClosed() {
    voiceFragments.getLoadingFragment().refresh();
    dialogManager.getMatchResultDialog().dismissDialog();
  }

  @Override
  public void showFilterDialog(OldUser currentUser, VoiceOption settings, AppConfigInformation appConfigInformation) {
    VoiceFilterDialog dialog = dialogManager.getFilterDialog();
    dialog.setData(currentUser, settings, appConfigInformation, matchPresenter, currentUser.getIsVip());
    dialog.showDialog(getDialogFragmentManager());
  }

  @Override
  public void onVoiceCallRejected() {
    LOG.debug("onRejectedVoiceCall");
    getHostController().dismissVoiceCallDialog();
  }

  @Override
  public void onVideoCallRejected() {
    LOG.debug("onRejectedVideoCall");
    getHostController().dismissVideoCallDialog();
  }

  @Override
  public void onMatchPaused() {

  }

  @Override
  public void onMatchResumed() {

  }

  @Override
  public void onMatchCancelled() {

  }

  @Override
  public void onMatchStateChanged(int state) {
  }

  @Override
  public void onOptionChanged(VoiceOption matchOptions, OldUser currentUser, boolean changed) {
  }

  @Override
  public void onNetworkChanged(int status) {
    LOG.debug("onReceiveNetworkChangeMessage :{}", status);
    if (status < 0) {
      ViewUtils.setMargins(noNetworkTipView, 0, DensityUtils.dp2px(0), 0, 0);
      noNetworkTipView.setVisibility(View.VISIBLE);
      fullLayoutHit.setClickable(false);
      matchPresenter.stopMatch(true);
    } else {
      noNetworkTipView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onReporting() {
    LOG.debug("onReporting");
    dialogManager.getReportDialog().showReporting();
  }

  @Override
  public void onReportFinished() {
    LOG.debug("onReportFinished");
    dialogManager.getReportDialog().finishReporting();
  }

  @Override
  public void showReportDialog(OtherUserWrapper userWrapper) {
    VoiceReportMatchDialog dialog = dialogManager.getReportDialog();
    dialog.setReportUser(userWrapper);
    dialog.setPresenter(matchPresenter);
    dialog.showDialog(getDialogFragmentManager());
  }

  /**
   * Shown only while random chat is the active mode, as decided by isRandomChatState.
   */
  @Override
  public void showMatchResultDialog(OldUser currentUser,
                                    VoiceOption settings, AppConfigInformation appConfigInformation) {
    if (!isRandomChatState()) {
      return;
    }
    dialogManager.getMatchResultDialog().showDialog(getDialogFragmentManager());
  }

  @Override
  public void showMatchPreferenceDialog(VoiceOption settings, OldUser currentUser) {
    // Banned users never get the preference dialog, and it is also skipped outside random chat.
    if (currentUser.isBanned() || !isRandomChatState()) {
      return;
    }
    MatchPreferenceDialog dialog = dialogManager.getMatchPreferenceDialog();
    dialog.setOption(settings);
    dialog.showDialog(getDialogFragmentManager());
  }

  /**
   * The filter dialog is closed first. Normal users and users with getIsPcGirl set get the filter
   * and full-layout hit area enabled and the verification view hidden. Any other user gets them
   * disabled and sees the verification view for that user.
   */
  @Override
  public void onUserStatusChanged(OldUser currentUser) {
    dialogManager.getFilterDialog().dismissDialog();
    if (currentUser.isNormalUser() || currentUser.getIsPcGirl()) {
      fullLayoutHit.setClickable(true);
      mMatchFilterView.setClickable(true);
      viewManager.getPcGirlVerifyView().hide();
    } else {
      fullLayoutHit.setClickable(false);
      mMatchFilterView.setClickable(false);
      PcGirlVerifyView pcGirlVerifyView = viewManager.getPcGirlVerifyView();
      pcGirlVerifyView.setUser(currentUser);
      pcGirlVerifyView.show();
    }
  }

  @Override
  public void onShowExitButtons() {
    // viewManager is null after onDestroy, so a late callback stops here.
    if (viewManager == null) {
      return;
    }
    mMatchExitView.setVisibility(View.VISIBLE);
    mMinModeBtn.setVisibility(View.VISIBLE);
    getHostController().setMatching(true);
    viewManager.getConversationView().show();
  }

  /**
   * The presenter's stop always runs. The mini call state is reset, and MainActivity opened with
   * the discover target, only when the chat that ended was a mini-mode random chat.
   */
  @Override
  public void onRandomChatEnded() {
    matchPresenter.stopMatch(false);
    if (MiniCallManager.MiniCallType.RANDOM_CHAT
            == MiniCallManager.getInstance().getCallType()) {
      MiniCallManager.getInstance().reset();
      Intent intent = new Intent(getContext(), MainActivity.class);
      intent.putExtra("TARGET", "GO_TO_DISCOVER");
      startActivity(intent);
    }
  }

  @Override
  public void onVideoCallReceived(CombinedConversationWrapper combinedConversation, String channelId,
                                  String match, String token) {
    LOG.debug("onReceivedVideoCall");
    getHostController().showVideoCallDialog(combinedConversation, channelId, match, token);
  }

  @Override
  public void onVideoCallAccepted(CombinedConversationWrapper combinedConversation, String channelId
          , String match, String token, boolean autoAccept) {
    LOG.debug("onAcceptedVideoCall auto accept :{}", autoAccept);
    getHostController().dismissVideoCallDialog();
    ActivityNavigator.startVideoCall(getActivity(), combinedConversation, channelId, match, autoAccept, token);
  }

  /**
   * The mini view gets one line: the translation when there is one, otherwise the original. The
   * conversation view receives both.
   */
  @Override
  public void onReceiveTextMessage(String originText, String translatedText) {
    LOG.debug("onReceiveTextMessage");
    MiniCallManager.getInstance().getMinView().showMessage(TextUtils.isEmpty(translatedText) ? originText : translatedText);
    viewManager.getConversationView().addMessage(originText, translatedText);
  }

  @Override
  public void onReceiveLikeMatched() {
    LOG.debug("onReceiveLikeMatched");
    if (viewManager == null) {
      return;
    }
    viewManager.getConversationView().showLikeMatched();
  }

  @Override
  public void onAddFriendRequestReceived() {
    LOG.debug("onReceiveAddFriendRequest");
    if (viewManager == null) {
      return;
    }
    viewManager.getConversationView().showAddFriendRequest();
  }

  @Override
  public void onGemsNotEnough() {
    LOG.debug("onGemsNotEnough");
    if (MiniCallManager.getInstance().isMinMode()
            && !MiniCallManager.getInstance().isMainPageVisible()) {
      Intent intent = new Intent(getContext(), MainActivity.class);
      intent.putExtra("TARGET", "GO_TO_DISCOVER");
      startActivity(intent);
      // In min mode, when the main page is hidden, this first brings MainActivity to the discover
      // page once and then checks again every 200 ms. It keeps checking until the page is visible
      // or min mode ends, and only then opens the store. Checking stops once the fragment is
      // detached.
      MainHandler.getHandler().postDelayed(new Runnable() {
        @Override
        public void run() {
          showStoreWhenMainVisible();
        }
      }, 200);
    } else {
      // When not in mini mode, or when the main page is already visible, the store opens at once
      // with the insufficient-gems channel.
      showStoreDialog(StoreSource.match_no, StoreChannel.insufficient);
    }
  }

  private void showStoreWhenMainVisible() {
    if (!isAdded()) {
      return;
    }
    if (MiniCallManager.getInstance().isMinMode()
            && !MiniCallManager.getInstance().isMainPageVisible()) {
      MainHandler.getHandler().postDelayed(this::showStoreWhenMainVisible, 200);
    } else {
      showStoreDialog(StoreSource.match_no, StoreChannel.insufficient);
    }
  }

  @Override
  public void showStoreDialog(StoreSource source, StoreChannel channel) {
    ActivityNavigator.openStoreFromFragment(this, channel, source, true);
  }

  /**
   * Shows the male filter or the female preference entry by gender and never hides either here,
   * then asks the presenter for fresh match data.
   */
  @Override
  public void onMatchOptionLoaded(OldUser currentUser, VoiceOption matchOptions) {
    if (currentUser != null && currentUser.isMale()) {
      mMatchFilterView.setVisibility(View.VISIBLE);
    }
    if (currentUser != null && currentUser.isFemale()) {
      mFemalePreference.setVisibility(View.VISIBLE);
    }
    mMatchFilterText.setText(matchOptions.getGenderString());
    matchPresenter.refreshMatchData();
  }

  /**
   * Uses the same visibility rule as onMatchOptionLoaded, but refreshes the gems option instead of
   * requesting data.
   */
  @Override
  public void onMatchOptionReady(VoiceOption matchOptions, OldUser currentUser) {
    if (currentUser != null && currentUser.isMale()) {
      mMatchFilterView.setVisibility(View.VISIBLE);
    }
    if (currentUser != null && currentUser.isFemale()) {
      mFemalePreference.setVisibility(View.VISIBLE);
    }
    mMatchFilterText.setText(matchOptions.getGenderString());
    updateGemsOption(matchOptions, currentUser);
  }

  @Override
  public void onMatchOptionRefreshed(VoiceOption matchOptions, OldUser currentUser) {
    updateGemsOption(matchOptions, currentUser);
    mMatchFilterText.setText(matchOptions.getGenderString());
  }

  /**
   * The loading dialog is always dismissed. The view updates apply only while random chat is
   * active and the voice tab is selected.
   */
  @Override
  public void onMatchOptionUpdated(OldUser currentUser, VoiceOption matchOptions) {
    hideLoadingDialog();
    if (isRandomChatState() && getHostActivity().isVoiceTabSelected()) {
      mMatchFilterText.setText(matchOptions.getGenderString());
      updateGemsOption(matchOptions, currentUser);
      if (currentUser != null && currentUser.isMale()) {
        ViewAnimationHelper.getInstance().fadeInToAlpha(0L, 0, 0.7F, mMatchFilterView);
      }
      if (currentUser != null && currentUser.isFemale()) {
        ViewAnimationHelper.getInstance().fadeIn(0L, 0, mFemalePreference);
      }
      showMatchingState(true, currentUser);
    }
  }

  /**
   * Closes both the payment and filter dialogs before showing the unlocked options.
   */
  @Override
  public void onPreferenceUnlocked(VoiceOption matchOptions, OldUser currentUser, boolean unlocked) {
    dialogManager.getUnlockPayDialog().dismiss();
    dialogManager.getFilterDialog().dismissDialog();
    updateGemsOption(matchOptions, currentUser);
    mMatchFilterText.setText(matchOptions.getGenderString());
  }

  /**
   * Brings back the tab bar and its shadow, and shows the ready layout only when showMatching is
   * true.
   */
  @Override
  public void onMatchPrepared(boolean showMatching, OldUser currentUser) {
    getHostController().getTabBar().animate(false, false, 0L);
    mTabShadow.setVisibility(View.VISIBLE);
    if (showMatching) {
      showMatchingState(true, currentUser);
    }
  }

  /**
   * Example: a count of 150 shows "99+", 5 shows "5", and 0 or below hides the badge.
   */
  @Override
  public void onUnreadCountChanged(int count) {
    if (count > 0) {
      if (count > 99) {
        mHollaTeamCount.setText("99+");
      } else {
        mHollaTeamCount.setText(String.valueOf(count));
      }
      mHollaTeamIcon.setVisibility(View.VISIBLE);
    } else {
      mHollaTeamIcon.setVisibility(View.GONE);
    }
  }

  /**
   * The ad side button shows only when an ad is available, the start toast and matching area are
   * both visible, and the user is male; in every other case it is GONE.
   */
  @Override
  public void onAdAvailable(boolean available, OldUser currentUser) {
    adShowing = available;
    if (adShowing && mStartMiddleToast.getVisibility() == View.VISIBLE
            && mMatchingWrapper.getVisibility() == View.VISIBLE && currentUser != null
            && currentUser.isMale()) {
      mAdSideBtn.setVisibility(View.VISIBLE);
    } else {
      mAdSideBtn.setVisibility(View.GONE);
    }
  }

  /**
   * With matching true, it makes the full-layout hit area clickable, shows the start toast and
   * radar with a floating animation, updates the rebuy entry and fades in the top icons. With
   * matching false, it hides the toast and radar and fades the icons out. The matching area and
   * phone icon are made visible in both cases.
   */
  private void showMatchingState(boolean matching, OldUser currentUser) {
    boolean isMale = currentUser != null && currentUser.isMale();
    fullLayoutHit.setClickable(matching);
    mMatchingWrapper.setVisibility(View.VISIBLE);
    mPhoneIconView.setVisibility(View.VISIBLE);
    if (matching) {
      mStartMiddleToast.setVisibility(View.VISIBLE);
      mRadarView.setVisibility(View.VISIBLE);
      ViewAnimationHelper.startFloatAnimation(mStartMiddleToast);
    } else {
      mStartMiddleToast.setVisibility(View.GONE);
      mRadarView.setVisibility(View.GONE);
    }
    if (matching) {
      updateRebuyView(isMale);
    }
    if (matching) {
      ViewAnimationHelper.getInstance().fadeIn(0L, 0, mTopIconsTable);
    } else {
      ViewAnimationHelper.getInstance().fadeOut(0L, 0, mTopIconsTable);
    }
  }

  /**
   * The red dot shows until onRebuyClick stores HAS_SHOW_REBUY_RED_DOT.
   */
  private void updateRebuyView(boolean male) {
    if (male && rebuyAvailable) {
      mDiscoverRebuy.setVisibility(View.VISIBLE);
      boolean showRed = PreferenceStore.getDefaultInstance().getBoolean("HAS_SHOW_REBUY_RED_DOT", false);
      mRebuyRed.setVisibility(showRed ? View.GONE : View.VISIBLE);
    } else {
      mDiscoverRebuy.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRebuyGemsLoaded(RebuyMatchGem result) {
    if (result.getGemsList().size() > 0) {
      rebuyAvailable = true;
    }
  }

  @Override
  public void onMatchFilterUpdated(AppConfigInformation appConfigInformation,
                                   OldUser currentUser, VoiceOption matchOptions) {
    changeToMatchingState2(currentUser, appConfigInformation, matchOptions);
  }

  /**
   * The tabs are unlocked again, undoing setTabsEnabled(false) from startMatching, and the ready
   * layout returns; onGetMatchDataWithMatchFailed does the same.
   */
  @Override
  public void onGetMatchDataFailed(OldUser currentUser) {
    LOG.debug("onGetMatchDataFailed");
    hideLoadingDialog();
    onMatchRequestFailed2();
    getHostController().setTabsEnabled(true);
    showMatchingState(true, currentUser);
  }

  @Override
  public void onGetMatchDataFinished() {
    LOG.debug("onGetMatchDataFinished");
    hideLoadingDialog();
  }

  @Override
  public void onMatchRequestFailed2() {
    LOG.debug("onMatchRequestFailed()");
  }

  /**
   * The filter dialog is refreshed only while it is added. The balance text is set directly, with
   * no count-up.
   */
  @Override
  public void onGetMatchDataRefreshed(OldUser currentUser) {
    LOG.debug("onGetMatchDataRefreshed");
    VoiceFilterDialog dialog = dialogManager.getFilterDialog();
    if (dialog.isAdded()) {
      dialog.refreshUser(currentUser);
    }
    mNavigationOptionMoneyText.setText(String.valueOf(currentUser.getMoney()));
  }

  @Override
  public void onGetMatchDataWithMatchFailed(OldUser currentUser) {
    LOG.debug("onGetMatchDataWithMatchFailed");
    hideLoadingDialog();
    onMatchRequestFailed2();
    getHostController().setTabsEnabled(true);
    showMatchingState(true, currentUser);
  }

  /**
   * Levels are applied only while the visualizer is visible, which changeToVoiceChatState2 turns
   * on. The same value also drives the mini view.
   */
  @Override
  public void updateSoundLevel(int volume) {
    if (mVoiceVisualizer.getVisibility() == View.VISIBLE) {
      LOG.debug("updateSoundLevel: volume = {}", volume);
      mVoiceVisualizer.setSoundLevel((float) volume);
      getMinController().setSoundLevel((float) volume);
    }
  }

  /**
   * Returns the matching area to its idle look. It fades the incoming-match card out over 20 dp,
   * hides the call visuals, stops the phone animation and any sound, and puts the mini view in its
   * prepare state.
   */
  private void changeToPrepareState2() {
    LOG.debug("changeToPrepareState()");
    ViewAnimationHelper.getInstance().fadeOut(0, DensityUtils.dp2px(20), mReceiveMatchWrapper);
    mBgAvatarView.setVisibility(View.GONE);
    mNextBtn.setVisibility(View.GONE);
    mConnecting.setVisibility(View.GONE);
    mVoiceVisualizer.setVisibility(View.GONE);
    mCircleLineView.setVisibility(View.GONE);
    mMusicNote1.setVisibility(View.GONE);
    mMusicNote2.setVisibility(View.GONE);
    phoneRotateAnim.setAnimationListener(null);
    phoneRotateAnim.cancel();
    mMatchingWrapper.setVisibility(View.VISIBLE);
    mRadarView.setVisibility(View.VISIBLE);
    stopSound();
    getMinController().showPrepare();
  }

  /**
   * Enters the searching look with an AutoTransition on the matching area. It hides the card,
   * toast and radar, scales in the circle line and first note, starts the repeating phone wobble,
   * and plays the looping background music.
   */
  private void changeToMatchingState2(OldUser currentUser,
                                      AppConfigInformation appConfigInformation, final VoiceOption matchOptions) {
    LOG.debug("changeToMatchingState()");
    TransitionManager.beginDelayedTransition(mMatchingWrapper, new androidx.transition.AutoTransition());
    mReceiveMatchWrapper.setVisibility(View.GONE);
    mBgAvatarView.setVisibility(View.GONE);
    mStartMiddleToast.setVisibility(View.GONE);
    mRadarView.setVisibility(View.GONE);
    ViewAnimationHelper.getInstance().scaleIn(0L, true, mCircleLineView, mMusicNote1);
    ViewAnimationHelper.getInstance().rotateIn(0L, true, mPhoneIconView);
    mPhoneIconView.setVisibility(View.VISIBLE);
    phoneRotateAnim.setAnimationListener(phoneAnimListener);
    mPhoneIconView.startAnimation(phoneRotateAnim);
    // After 300 ms, and only if the fragment is still visible and the presenter still matching, it
    // starts the second note and the circle line's frame animation. That cast needs the view's
    // background to be an AnimationDrawable. The loading fragment is set up and shown only when
    // both the user and the config are non-null.
    mMusicNote2.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isVisible() || !matchPresenter.isMatching()) {
          return;
        }
        mMusicNote2.setProgress(0.0f);
        mMusicNote2.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mCircleLineView.getBackground()).start();
        if (currentUser != null && appConfigInformation != null) {
          VoiceLoadingFragment fragment = voiceFragments.getLoadingFragment();
          fragment.initializeConversation(appConfigInformation, currentUser,
                  matchOptions.isSpendGemsGender());
          fragment.show();
        }
      }
    }, 300);
    playSound(SOUND_BGM);
    getMinController().showMatching();
  }

  /**
   * Switches the card to the connected look: call state 1 on the host, the loading fragment
   * hidden, the avatar grown from 120 to 140 dp with a ChangeBounds transition, the info margin
   * moved from 30 to 60 dp, and the visualizer shown. A background image is loaded only for a
   * non-empty avatar URL.
   */
  private void changeToVoiceChatState2(String soundLevel, String avatar) {
    LOG.debug("changeToVoiceChatState()");
    if (getHostActivity() != null) {
      getHostActivity().setCallState(1);
    }
    voiceFragments.getLoadingFragment().hide();
    TransitionManager.beginDelayedTransition(mMatchingWrapper, new androidx.transition.ChangeBounds());
    ViewGroup.LayoutParams params = mMatchUserAvatarWrapper.getLayoutParams();
    params.height = DensityUtils.dp2px(140f);
    params.width = DensityUtils.dp2px(140f);
    mMatchUserAvatarWrapper.setLayoutParams(params);
    ViewUtils.setMargins(mMatchUserInfo, 0, DensityUtils.dp2px(60), 0, 0);
    if (!TextUtils.isEmpty(avatar)) {
      mBgAvatarView.setVisibility(View.VISIBLE);
      com.bumptech.glide.request.RequestOptions bgOptions = avatarOptions.clone().placeholder(R.color.transparent).transform(new CropTransformation(5, 1));
      com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(avatar).apply(bgOptions).into(mBgAvatarView);
    }
    mAcceptProgress.setVisibility(View.GONE);
    mVoiceVisualizer.setVisibility(View.VISIBLE);
    mConnecting.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(soundLevel)) {
      logSoundLevel(soundLevel);
    }
    getMinController().showChatting();
  }

  private void logSoundLevel(String soundLevel) {
    if (TextUtils.isEmpty(soundLevel)) {
      return;
    }
    LOG.debug("soundLevel()");
  }

  @Override
  public void onMatchStartFinished(OldUser currentUser, AppConfigInformation appConfigInformation, VoiceOption settings, VIPStatusInfo vipStatusInfo) {
    LOG.debug("onMatchStartFinished " +
            "currentUser={} appConfigInformation={}", currentUser, appConfigInformation);
    onMatchStartSuccess(currentUser, appConfigInformation, settings, vipStatusInfo);
  }

  /**
   * Enters the searching state. It hides leftover leave and failed panels and the input, shows the
   * exit and minimize buttons, and moves fullLayout up by 57 dp. It also hides and locks the tab
   * bar. The prime tip shows only to male users.
   */
  @Override
  public void onMatchStartSuccess(OldUser currentUser, AppConfigInformation appConfigInformation,
                                  VoiceOption matchOptions, VIPStatusInfo vipStatusInfo) {
    LOG.debug("onMatchStartSuccess " +
            "currentUser={} appConfigInformation={}", currentUser, appConfigInformation);
    voiceFragments.getLeaveFragment().hide();
    voiceFragments.getFailedFragment().hide();
    hideLoadingDialog();
    mInputLayout.setVisibility(View.GONE);
    mMatchExitView.setVisibility(View.VISIBLE);
    mMinModeBtn.setVisibility(View.VISIBLE);
    changeToMatchingState2(currentUser, appConfigInformation, matchOptions);
    ViewUtils.setMargins(fullLayout, 0, DensityUtils.dp2px(-57), 0, 0);
    updateVoiceCallState(false, true, false, 0);
    getHostController().getTabBar().animate(true, false, 0);
    mTabShadow.setVisibility(View.GONE);
    getHostController().setTabsEnabled(false);
    // 防止设备进入锁屏
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    updateGemsOption(matchOptions, currentUser);
    if (currentUser != null && currentUser.isMale()) {
      mPrimeTipView.setVisibility(View.VISIBLE);
    } else {
      mPrimeTipView.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onUnlockPreferenceRequested(AppConfigInformation appConfigInformation) {
    final VoiceUnlockPreferenceDialog dialog = dialogManager.getUnlockPreferenceDialog();
    dialog.setUnbanFee(String.valueOf(appConfigInformation.getUnbanFee()));
    dialog.setBanDuration(appConfigInformation.getTempBanDuration());
    dialog.showDialog(getDialogFragmentManager());
  }

  @Override
  public void showRebuyDialog(RebuyMatchGem rebuyMatchGem,
                              AppConfigInformation appConfigInformation
          , OldUser currentUser) {
    DiscoverRebuyDialog dialog = dialogManager.getRebuyDialog();
    dialog.setData(rebuyMatchGem, appConfigInformation, currentUser);
    dialog.showDialog(getDialogFragmentManager());
  }

  @Override
  public void showBannerText(String msg) {
    viewManager.getConversationView().showBanner(msg);
  }

  @Override
  public void onGiftReceived(AppConfigInformation.Gift gift, boolean operationVisitor) {
    if (viewManager == null) {
      return;
    }
  }

  /**
   * Uses the user's ban type; appConfigInformation is passed on as received.
   */
  private void showBanView(AppConfigInformation appConfigInformation, OldUser currentUser) {
    VoiceBannedView view = viewManager.getBannedView();
    view.setBanInfo(appConfigInformation, currentUser.getBannedType());
    view.show();
  }

  /**
   * Does nothing unless the voice tab is selected. A banned user gets the ban view, a locked
   * filter and preference, a half-transparent navigation row and the lock icon, and the presenter
   * is told. When the user is not banned, all of that is undone and IS_SHOWN_BAN_DIALOG is set
   * back to false, so a later ban shows the dialog again.
   */
  @Override
  public void refreshBanView(AppConfigInformation appConfigInformation, OldUser currentUser) {
    LOG.debug("onRefreshBanView current user ban type:{}", currentUser.getBannedType());
    if (!getHostActivity().isVoiceTabSelected()) {
      return;
    }
    dialogManager.getFilterDialog().dismissDialog();
    if (currentUser.isBanned()) {
      showBanView(appConfigInformation, currentUser);
      mMatchFilterView.setClickable(false);
      mFemalePreference.setClickable(false);
      mNavigationWrapper.setAlpha(0.5f);
      mFilterIconView.setImageResource(R.drawable.icon_preference_lock);
      matchPresenter.onBanned();
      // The dialog needs both a visible view and an unset flag. A ban found while the view is
      // hidden sets no flag, so the dialog can still appear later.
      if (viewVisible
              && !PreferenceStore.getDefaultInstance().getBoolean("IS_SHOWN_BAN_DIALOG", false)) {
        BanDialog dialog = dialogManager.getBanDialog();
        dialog.setBanInfo(appConfigInformation, currentUser.getBannedType());
        dialog.showDialog(getDialogFragmentManager());
        PreferenceStore.getDefaultInstance().putBoolean("IS_SHOWN_BAN_DIALOG", true);
      }
    } else {
      viewManager.getBannedView().hide();
      dialogManager.getBanDialog().dismissDialog();
      mMatchFilterView.setClickable(true);
      mNavigationWrapper.setAlpha(1.0f);
      mFilterIconView.setImageResource(R.drawable.icon_online_filter_white_24dp);
      mFemalePreference.setClickable(true);
      PreferenceStore.getDefaultInstance().putBoolean("IS_SHOWN_BAN_DIALOG", false);
    }
  }

  @Override
  public void onForceUpdate(AppVersionInformation.VersionUpdate versionUpdate) {
    LOG.debug("onForceUpdate");
    ForceUpdateDialog dialog = dialogManager.getForceUpdateDialog();
    dialog.setDisplayInfos(versionUpdate.getDisplayInfos());
    dialog.setDescription(versionUpdate.getDescription());
    dialog.showDialog(getDialogFragmentManager());
  }

  @Override
  public void onRecommendUpdate(AppVersionInformation.VersionUpdate versionUpdate) {
    LOG.debug("onRecommendUpdate");
    RecommendUpdateDialog dialog = dialogManager.getRecommendUpdateDialog();
    dialog.showDialog(getDialogFragmentManager());
    dialog.setDescription(versionUpdate.getDescription());
  }

  /**
   * The loading dialog shown here is closed by onPayForUnlockFinished or onPayForUnlockSuccess2.
   */
  @Override
  public void onPayForUnlockClick() {
    LOG.debug("onClickPayForUnlock()");
    showLoadingDialog();
  }

  @Override
  public void onPayForUnlockFinished() {
    LOG.debug("onClickPayForUnlock()");
    hideLoadingDialog();
  }

  /**
   * Re-runs refreshBanView for the updated user, with the config passed as null.
   */
  @Override
  public void onPayForUnlockSuccess2(OldUser currentUser) {
    LOG.debug("onPayForUnlockSuccess()");
    hideLoadingDialog();
    refreshBanView((AppConfigInformation) null, currentUser);
  }

  @Override
  public void onCallRequested(CombinedConversationWrapper combinedConversation
          , String type, String picUrl, String token) {
    getHostController().showCallRequest(combinedConversation, type,
            picUrl, token);
  }

  /**
   * The tab state changes only when the parent controller reports that the voice page is selected.
   */
  private void updateVoiceCallState(boolean back, boolean scroll, boolean disable, long delay) {
    if (getHostController().getParentController().isVoicePageSelected()) {
      getHostController().getParentController().updateTabState(back, scroll, disable, delay);
    }
  }

  /**
   * Shows the incoming-match card for the first partner in the room and runs the accept countdown.
   * The filter, gems, prime, banned and score views are hidden, and the loading fragment,
   * fragments and filter dialog are reset or closed first.
   */
  @Override
  public void onMatchReceived(OldMatch oldMatch, OldUser currentUser, VIPStatusInfo vipStatusInfo) {
    LOG.debug("onMatchReceived ()");
    getHostActivity().setMatchState(1);
    updateVoiceCallState(false, true, false, 0);
    getHostController().getTabBar().animate(true, false, 0);
    mTabShadow.setVisibility(View.GONE);
    ViewAnimationHelper.getInstance().hideView(mMatchExitView);
    mMatchingWrapper.setVisibility(View.GONE);
    resetMatchUserViews();
    mReceiveMatchWrapper.setVisibility(View.VISIBLE);
    mMatchUserAvatarWrapper.setVisibility(View.GONE);
    ViewAnimationHelper.getInstance().fadeIn(0L, DensityUtils.dp2px(20), mMatchUserAvatarWrapper);
    mBgAvatarView.setVisibility(View.GONE);
    mConnecting.setVisibility(View.VISIBLE);
    mNextBtn.setVisibility(View.VISIBLE);
    mPrimeTipView.setVisibility(View.INVISIBLE);
    mMatchFilterView.setVisibility(View.GONE);
    mFemalePreference.setVisibility(View.GONE);
    mNavigationOption.setVisibility(View.GONE);
    mPrimeTrialView.setVisibility(View.GONE);
    viewManager.getBannedView().hide();
    viewManager.getScoreView().hide();
    voiceFragments.getLoadingFragment().hide();
    voiceFragments.reset();
    dialogManager.getFilterDialog().dismissDialog();
    OtherUserWrapper firstMatchUserWrapper = oldMatch.getMatchRoom().getFirstMatchUserWrapper();
    // The LGBTQ badge shows only when the partner's gender option is exactly "L".
    mMatchUserLgbtq.setVisibility("L".equals(firstMatchUserWrapper.getOldMatchUser().getGenderOption()) ? View.VISIBLE : View.GONE);
    mMatchUserAge.setText(firstMatchUserWrapper.getAge() + "");
    mMatchUserCountryContent.setVisibility(View.VISIBLE);
    mMatchUserCountryFlag.setImageResource(firstMatchUserWrapper.getCountryFlag(CCApplication.getInstance()));
    mMatchUserCountryDes.setText(" " + firstMatchUserWrapper.getCountryOrCity(currentUser));
    // The partner's avatar, name and gender icon show now only if the app setting allows it or the
    // VIP status is active. Otherwise the default avatar stays and matchAvatarLoaded remains
    // false, so onMatchAccepted reveals them.
    if (!AppSettings.getInstance().isShowMatchAvatar() && !vipStatusInfo.isActive()) {
      mMatchUserAvatar.setImageResource(R.drawable.icon_match_default_avatar);
    } else {
      matchAvatarLoaded = true;
      avatarOptions.placeholder(R.drawable.icon_match_default_avatar);
      com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(firstMatchUserWrapper.getMiniAvatar()).apply(avatarOptions).into(mMatchUserAvatar);
      mMatchUserName.setText(firstMatchUserWrapper.getAvailableName() + ",");
      mMatchUserName.setVisibility(View.VISIBLE);
      mMatchUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
              firstMatchUserWrapper.getGenderIconSelected(), 0);
    }
    mAcceptProgress.setVisibility(View.VISIBLE);
    mAcceptProgress.setProgress(0);
    // The countdown fills the bar from 0 to 0.75 with 100 ms ticks, then accepts automatically.
    // Example: with 5000 ms total and 2500 ms left, progress is 2500 / 5000 × 0.75 = 0.375. A
    // setting of 0 accepts at once and plays no match sound.
    final long matchCD = AppSettings.getInstance().getMatchAcceptTime();
    if (matchCD == 0) {
      mAcceptProgress.setProgress(0.75f);
      matchPresenter.acceptMatch(true);
    } else {
      matchTimer = new CountDownTimer(matchCD, 100) {
        @Override
        public void onFinish() {
          // The timer can outlive onDestroy, which nulls matchPresenter.
          if (matchPresenter == null) {
            return;
          }
          mAcceptProgress.setProgress(0.75f);
          getMinController().setProgress(0.75f);
          matchPresenter.acceptMatch(true);
        }

        @Override
        public void onTick(long l) {
          float progress = (matchCD - l) / (float) matchCD * 0.75f;
          mAcceptProgress.setProgress(progress);
          getMinController().setProgress(progress);
        }
      };
      matchTimer.start();
      playSound(SOUND_MATCH);
    }
    getMinController().onMatchReceived(oldMatch, currentUser, vipStatusInfo);
    viewManager.getConversationView().setState(0);
  }

  /**
   * Cancels the accept countdown and starts a 3000 ms timer that moves the bar from 0.75 to 0.95.
   * Example: with 1500 ms left, progress is (1 - 0.5) × 0.2 + 0.75 = 0.85. The Next button is
   * hidden and the match sound stopped.
   */
  @Override
  public void onMatchAccepted(OldMatch oldMatch) {
    LOG.debug("onMatchAccepted ()");
    OtherUserWrapper firstMatchUserWrapper = oldMatch.getMatchRoom().getFirstMatchUserWrapper();
    com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(firstMatchUserWrapper.getMiniAvatar()).apply(avatarOptions).into(mMatchUserAvatar);
    // The name and gender icon are filled here only when onMatchReceived held them back.
    if (!matchAvatarLoaded) {
      avatarOptions.placeholder(R.drawable.icon_match_default_avatar);
      com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(firstMatchUserWrapper.getMiniAvatar()).apply(avatarOptions).into(mMatchUserAvatar);
      mMatchUserName.setText(firstMatchUserWrapper.getAvailableName() + ",");
      mMatchUserName.setVisibility(View.VISIBLE);
      mMatchUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
              firstMatchUserWrapper.getGenderIconSelected(), 0);
    }
    final long voiceMatchingHidingTime = 3000;
    if (matchTimer != null) {
      matchTimer.cancel();
    }
    matchTimer = new CountDownTimer(voiceMatchingHidingTime, 100) {
      @Override
      public void onFinish() {
        if (matchPresenter == null) {
          return;
        }
      }

      @Override
      public void onTick(long l) {
        float progress = (1.0f - l / (float) voiceMatchingHidingTime) * 0.2f + 0.75f;
        mAcceptProgress.setProgress(progress);
        getMinController().setProgress(progress);
      }
    };
    matchTimer.start();
    mNextBtn.setVisibility(View.GONE);
    stopSound();
    getMinController().onMatchAccepted(oldMatch);
  }

  /**
   * Called when the call connects. It installs the keyboard listener, binds the conversation view,
   * and replaces any running timer with a 300 ms one that ticks every 30 ms. That timer moves the
   * bar from its current value to 1.0, then switches to the connected look.
   */
  @Override
  public void attachToMatchUserView(long waitTime, String token, OldMatch oldMatch) {
    LOG.debug("attachToMatchUserView ()");
    activityHelper.setListener(keyboardListener);
    viewManager.getConversationView().bind(oldMatch, false, matchPresenter.getMatchSettings());
    if (matchTimer != null) {
      matchTimer.cancel();
    }
    final float startProgress = mAcceptProgress.getProgress();
    final String avatar = oldMatch.getMatchRoom().getFirstMatchUserWrapper() != null
            ? oldMatch.getMatchRoom().getFirstMatchUserWrapper().getMiniAvatar()
            : "";
    matchTimer = new CountDownTimer(300, 30) {
      @Override
      public void onFinish() {
        // onDestroy nulls hostController, and the timer can still fire after that.
        if (hostController == null) {
          return;
        }
        mAcceptProgress.setProgress(1.0f);
        changeToVoiceChatState2(token, avatar);
      }

      @Override
      public void onTick(long l) {
        if (hostController == null) {
          return;
        }
        // Example: starting at 0.85 with 150 ms left, progress is 1 - 0.5 × 0.15 = 0.925; at 0 ms
        // left it reaches 1.0.
        float progress = 1.0f - (l / 300f) * (1.0f - startProgress);
        mAcceptProgress.setProgress(progress);
        getMinController().setProgress(progress);
      }
    };
    matchTimer.start();
    getMinController().attachConversationView(viewManager.getConversationView());
  }

  @Override
  public void onCurrentMatchScore(OldMatch match, boolean showScore, MatchScore matchScore) {
    LOG.debug("onCurrentMatchScore :{}", showScore);
    if (showScore) {
      viewManager.getScoreView().showScore(matchScore);
    }
  }

  /**
   * Runs the same cleanup as a local leave, then shows the leave panel bound to the match.
   */
  @Override
  public void onMatchUserLeave2(OldMatch match, OldUser currentUser, VoiceOption matchOptions, boolean isBannedFemale, boolean shouldIncreaseGems, AppConfigInformation appConfigInformation) {
    LOG.debug("onMatchUserLeave()");
    onMeLeave2(match, currentUser, matchOptions, shouldIncreaseGems, appConfigInformation);
    VoiceMatchLeaveFragment fragment = voiceFragments.getLeaveFragment();
    fragment.bind(match, isBannedFemale);
    fragment.show();
  }

  /**
   * Returns to idle after a call. It detaches the keyboard listener, restores the prepare look,
   * cancels the timer, and resets the conversation view and the host's matching flags. It also
   * restores the filter and gem balance for male users, clears keep-screen-on and hides every
   * reaction animation.
   */
  @Override
  public void onMeLeave2(OldMatch match, OldUser currentUser, VoiceOption matchOptions,
                         boolean shouldIncreaseGems, AppConfigInformation appConfigInformation) {
    LOG.debug("onMeLeave()");
    mInputLayout.setVisibility(View.GONE);
    mEditChatMessage.setText("");
    activityHelper.setListener(null);
    changeToPrepareState2();
    if (matchTimer != null) {
      matchTimer.cancel();
    }
    viewManager.getConversationView().reset();
    dialogManager.getFilterDialog().dismissDialog();
    getHostController().onMatchLeave();
    getHostController().setMatching(false);
    if (currentUser != null && currentUser.isMale()) {
      mMatchFilterView.setVisibility(View.VISIBLE);
      ViewAnimationHelper.getInstance().highlight(mMatchFilterView);
    }
    if (currentUser != null && !currentUser.isYoutuber()
            && matchOptions.isSpendGemsGender()
            && currentUser.isMale()) {
      String currentGems = String.valueOf(currentUser.getMoney());
      // The balance is refreshed only when the shown text differs from the user's money, so
      // updateMoneyText can count up when the balance grew.
      if (!currentGems.equals(mNavigationOptionMoneyText.getText())) {
        updateMoneyText(currentUser.getMoney());
      }
      mNavigationOption.setVisibility(View.VISIBLE);
    } else {
      mNavigationOption.setVisibility(View.GONE);
    }
    mMatchFilterText.setText(matchOptions.getGenderString());
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    mReactionJoyAnimView.setVisibility(View.GONE);
    mReactionClamAnimView.setVisibility(View.GONE);
    mReactionHeartAnimView.setVisibility(View.GONE);
    mReactionFistSendAnimView.setVisibility(View.GONE);
    mReactionFistReceiveAnimView.setVisibility(View.GONE);
    // && short-circuits, so onMatchFailed2, which passes false, never reads match here.
    if (shouldIncreaseGems
            && match.getMatchRoom().getFirstMatchUserWrapper().isFemale()
            && !matchOptions.isSpendGemsGender()) {
      voiceFragments.getLoadingFragment().showGemsIncrease();
    }
  }

  @Override
  public void onMatchFailed2(OldMatch match, OldUser currentUser, VoiceOption matchOptions) {
    LOG.debug("onMatchFailed()");
    // The failed panel is shown before the shared leave cleanup, which passes no config and no gem
    // increase.
    voiceFragments.getFailedFragment().showFailed();
    onMeLeave2(match, currentUser, matchOptions, false, null);
  }

  @Override
  public void onMatchStopped(boolean stopped, boolean matching, VoiceOption matchOptions, OldUser currentUser) {
    LOG.debug("onMatchStopped()");
    resetMatchState(matching, currentUser);
    // Money and filter text are updated only when both the options and the user are known.
    if (matchOptions != null && currentUser != null) {
      if (!currentUser.isYoutuber() && matchOptions.isSpendGemsGender() && currentUser.isMale()) {
        if (!String.valueOf(currentUser.getMoney()).equals(mNavigationOptionMoneyText.getText())) {
          updateMoneyText(currentUser.getMoney());
        }
        mNavigationOption.setVisibility(View.VISIBLE);
      } else {
        mNavigationOption.setVisibility(View.GONE);
      }
      mMatchFilterText.setText(matchOptions.getGenderString());
    }
  }

  /**
   * Full reset to the ready layout after a stop. With start true, the exit and minimize buttons
   * fade out, and the tab update gets disable true with a 400 ms delay, plus the same flag in the
   * tab bar animation. With start false, the buttons are hidden at once.
   */
  private void resetMatchState(boolean start, OldUser currentUser) {
    LOG.debug("reset: matching = {}", start);
    voiceFragments.getLoadingFragment().reset();
    voiceFragments.getLoadingFragment().hide();
    voiceFragments.reset();
    if (start) {
      ViewAnimationHelper.getInstance().fadeOut(0, 0, mMatchExitView, mMinModeBtn);
    } else {
      mMatchExitView.setVisibility(View.GONE);
      mMinModeBtn.setVisibility(View.GONE);
    }
    mPrimeTipView.setVisibility(View.INVISIBLE);
    if (currentUser != null && currentUser.isMale()) {
      mMatchFilterView.setVisibility(View.VISIBLE);
    }
    if (currentUser != null && currentUser.isFemale()) {
      mFemalePreference.setVisibility(View.VISIBLE);
    }
    changeToPrepareState2();
    showMatchingState(true, currentUser);
    mPrimeTrialView.setVisibility(View.GONE);
    ViewUtils.setMargins(fullLayout, 0, DensityUtils.dp2px(-57), 0, 0);
    viewManager.getConversationView().reset();
    viewManager.getScoreView().hide();
    getHostController().setMatching(false);
    getHostController().setTabsEnabled(true);
    updateVoiceCallState(true, true, start, 400);
    getHostController().getTabBar().animate(false, start, 0);
    mTabShadow.setVisibility(View.VISIBLE);
    mInputLayout.setVisibility(View.GONE);
    mEditChatMessage.setText("");
    activityHelper.setListener(null);
    mReactionJoyAnimView.setVisibility(View.GONE);
    mReactionClamAnimView.setVisibility(View.GONE);
    mReactionHeartAnimView.setVisibility(View.GONE);
    mReactionFistSendAnimView.setVisibility(View.GONE);
    mReactionFistReceiveAnimView.setVisibility(View.GONE);
  }

  /**
   * Fetches the mini view from MiniCallManager on first use and keeps that same instance
   * afterwards.
   */
  public MinVoiceView getMinController() {
    if (minController == null) {
      minController = MiniCallManager.getInstance().getMinView();
    }
    return minController;
  }

  /**
   * True when the voice tab is selected in the host's tab bar, or when the mini call in progress
   * is a random chat. The result and preference dialogs are shown only then.
   */
  @Override
  public boolean isRandomChatState() {
    return getHostController().getTabBar().isVoiceSelected()
            || MiniCallManager.MiniCallType.RANDOM_CHAT
            == MiniCallManager.getInstance().getCallType();
  }
}
