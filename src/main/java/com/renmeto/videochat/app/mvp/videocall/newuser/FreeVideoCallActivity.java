/*
 * Runs a free one-to-one video call screen. onStart asks the presenter to start a call for the
 * card passed in the "data" extra, and onMatched then shows both avatars, starts a camera preview
 * and downloads the call's video by URL. When the download finishes and two seconds pass,
 * onVideoAccepted shows the card's profile, plays the downloaded file in the full layout with the
 * camera in the mini layout, and starts a stopwatch set up with 60 that ends the screen on
 * timeout. Chat, reactions and gifts are sent through the presenter, which calls back into the
 * FreeVideoCallView methods here. onDestroy reports call duration, gift, chat and recharge flags
 * before tearing down the presenter.
 */
package com.renmeto.videochat.app.mvp.videocall.newuser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.CardListResponse;
import com.renmeto.videochat.app.manager.AppSettings;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.module.download.video.DownloadListener;
import com.renmeto.videochat.app.module.download.video.VideoDownloader;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;
import com.renmeto.videochat.app.mvp.match.MatchView;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.mvp.videocall.VideoexitDialog;
import com.renmeto.videochat.app.util.ActivityListenerHolder;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.DownloadedFileStore;
import com.renmeto.videochat.app.util.GiftAnimUtil;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.image.transform.CropTransformation;
import com.renmeto.videochat.app.view.CameraSurfaceView;
import com.renmeto.videochat.app.view.StopWatchView;
import com.renmeto.videochat.app.widget.roomchat.MessageBean;
import com.renmeto.videochat.app.widget.roomchat.MessagesAdapter;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 免费1v1视频界面
 */
public class FreeVideoCallActivity extends BaseActivity implements FreeVideoCallView {

  /**
   * Pushed down in onCreate by a margin scaled to screen height, then moved through onMatched,
   * onRequesting and onWaiting as the match proceeds.
   */
  @BindView(R.id.match_avatar)
  MatchView mMatchAvatar;
  @BindView(R.id.tool_content)
  View mToolContent;
  /**
   * Created in onCreate and set to null in onDestroy. The lifecycle callbacks check it for null,
   * but the click handlers and sendReaction call it directly.
   */
  FreeVideoCallPresenter presenter;
  @BindView(R.id.exit_btn)
  View mExitView;
  @BindView(R.id.match_user_reaction_content)
  View mMatchUserReactionContent;
  @BindView(R.id.reaction_trigger_btn)
  ImageView mReactionBtn;
  @BindView(R.id.input_layout)
  LinearLayout mInputLayout;
  /**
   * Holds the camera preview while the call is being set up; setMiniView later pulls the same
   * camera view out of it through stripView.
   */
  @BindView(R.id.video_temp)
  FrameLayout mVideoTemp;
  @BindView(R.id.stage_six_user_info_box)
  View mStageSixUserView;
  @BindView(R.id.gift_btn)
  View mGiftView;
  @BindView(R.id.match_avatar_loading_background)
  ImageView mLoadingBackground;
  @BindView(R.id.match_avatar_bottom_des)
  TextView desText;
  @BindView(R.id.mask_connect)
  View mConnectLayer;
  @BindView(R.id.mAvatar)
  CircleImageView mAvatar;
  @BindView(R.id.mName)
  TextView mName;
  @BindView(R.id.mAge)
  TextView mAge;
  @BindView(R.id.mGender)
  ImageView mGender;
  @BindView(R.id.mCountryFlag)
  ImageView mCountryFlag;
  @BindView(R.id.mCountry)
  TextView mCountry;
  /**
   * Set up in showVideoCall; its onTimeout finishes the activity.
   */
  @BindView(R.id.countdown_timer)
  StopWatchView mExitDuration;
  @BindView(R.id.match_avatar_loading_ani)
  View mLottieAnimationView;
  @BindView(R.id.reaction_animJoyView)
  LottieAnimationView mReactionJoyAnimView;
  @BindView(R.id.reaction_animClamView)
  LottieAnimationView mReactionClamAnimView;
  @BindView(R.id.reaction_animHeartView)
  LottieAnimationView mReactionHeartAnimView;
  @BindView(R.id.reaction_animFistSendView)
  LottieAnimationView mReactionFistSendAnimView;
  @BindView(R.id.reaction_animFistReceiveView)
  LottieAnimationView mReactionFistReceiveAnimView;
  @BindView(R.id.send_gift_success)
  LottieAnimationView mSendGiftSuccessView;
  @BindView(R.id.tv_enter_background_des)
  TextView mEnterBackgroundDes;
  @BindView(R.id.editChatMessage)
  EditText mEditChatMessage;
  @BindView(R.id.btn_chat)
  ImageButton mBtnChatMessage;
  @BindView(R.id.mChatMessagesView)
  RecyclerView mChatMessagesView;
  /**
   * miniLayout and fullLayout each hold a single video view at child index 0, and
   * onMiniVideoViewClicked swaps the two.
   */
  @BindView(R.id.mini_layout)
  FrameLayout miniLayout;
  @BindView(R.id.full_layout)
  FrameLayout fullLayout;

  private final Logger log = LoggerFactory.getLogger(FreeVideoCallActivity.class);

  /**
   * Created during field initialisation on the thread that builds the activity; onDestroy drops
   * all of its pending posts, including the delayed onVideoAccepted call.
   */
  Handler handler = new Handler();

  //启动视频通话的来源，首次滑动，获得视频通话资格后的弹窗
  private int callOrigin = -1;

  /**
   * One retry is shared by download timeouts and failures. After the first retry, the next timeout
   * or failure of either kind finishes the activity.
   */
  private boolean firstRetry = true;
  private boolean selfInFullView; // 大画面显示的是否是自己的摄像头
  private boolean inputKeyboardShown; // 输入框是否拉起了键盘
  private boolean ignoreKeyboardEvent; // 切换输入框的时候不响应键盘弹起事件
  /**
   * Installed into listenerHolder only in onVideoAccepted, so keyboard changes before the call is
   * accepted are not seen here.
   */
  private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int viewHeight) {
      if (mInputLayout == null) {
        return;
      }
      // A height of zero or below takes the closing path: the input row is hidden, its text is
      // cleared and it stops taking focus until startChat enables it again.
      if (keyboardHeight <= 0) {
        // 键盘未打开，禁用键盘时间
        if (keyboardHeight == 0 && ignoreKeyboardEvent) {
          return;
        }
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, keyboardHeight);
        mInputLayout.setVisibility(View.GONE);
        mEditChatMessage.setText("");
        mEditChatMessage.setFocusableInTouchMode(false);
        mEditChatMessage.setFocusable(false);
      } else {
        // The bottom margin equals the keyboard height, so the input row sits directly above the
        // keyboard.
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, keyboardHeight);
        mInputLayout.setVisibility(View.VISIBLE);
      }
      // ignoreKeyboardEvent becomes true only for a negative height while inputKeyboardShown is
      // false. For example, with heights -1 then 0, the -1 event sets the flag and the 0 event
      // returns early above, leaving the flag set until a non-zero height arrives.
      if (inputKeyboardShown || keyboardHeight >= 0) {
        // 键盘显示, 后面要执行事件
        ignoreKeyboardEvent = false;
      } else {
        //切换聊天框，不执行事件
        ignoreKeyboardEvent = true;
      }
      // Reached on every event except the early return, so the chat list follows the keyboard too.
      updateChatMargin(keyboardHeight);
    }
  };
  /**
   * Created in onCreate; start() is posted to fullLayout so it runs after the view is attached.
   * Closed in onDestroy. It stays null when onCreate takes the restore path.
   */
  private ActivityListenerHolder listenerHolder;
  /**
   * Created once and reused, so remove-then-add in playGiftAnimation keeps at most one
   * registration of this listener.
   */
  private AnimatorListenerAdapter giftAnimListener;
  private MessagesAdapter messagesAdapter;
  private VideoexitDialog exitDialog;
  private CardListResponse.CardData cardData;
  long requestTime;
  /**
   * Set when the intro player reports ready and used as the start point for the reported call
   * duration.
   */
  private long videoStartTime;
  /**
   * Set on any tap of the gift button that passes the fast-click check, before the presenter
   * reports the gift as sent.
   */
  private boolean giftSent;
  /**
   * Set only when a message arrives through onChatMessage, not when this user sends one.
   */
  private boolean chatted;
  /**
   * Created in showWaiting. It is null before that, which is why onPause, onResume and
   * onMiniVideoViewClicked check it.
   */
  private CameraSurfaceView cameraView;
  /**
   * Plays the downloaded call video. It is assigned in createVideoPlayer and placed in the full
   * layout first.
   */
  IntroVideoPlayer introPlayer;

  public FreeVideoCallActivity() {
    new Runnable() {
      @Override
      public void run() {
        hideReactionContent();
      }
    };
  }

  /**
   * Only forwards the reaction; nothing is shown locally here, and the animation plays when
   * onAppearReaction is called.
   */
  private void sendReaction(String reaction) {
    presenter.sendReaction(reaction);
  }

  /**
   * Glide is bound to the application context, so this request is not tied to this activity's
   * lifecycle. Disk caching is off, and the image is fitted and then transformed with
   * CropTransformation(4, 3).
   */
  private void loadBackground(String url) {
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
        .transform(new CropTransformation(4, 3));
    com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(url).apply(options)
        .into(mLoadingBackground);
  }

  /**
   * Only an empty string is rejected, with no trimming. On success the input is cleared, which
   * also fires onInputMessageChanged and disables the send button again, and focus is dropped,
   * which hides the keyboard through onInputFocusChanged.
   */
  private boolean sendChatMessage() {
    String str = mEditChatMessage.getText().toString();
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    presenter.sendMessage(str);
    mEditChatMessage.setText("");
    mEditChatMessage.clearFocus();
    return true;
  }

  private HashMap<String, String> buildEventParams() {
    HashMap<String, String> params = new HashMap<>();
    // Duration is the current time minus videoStartTime, both taken from TimeUtils.getCurrentTime.
    params.put("duration", String.valueOf(TimeUtils.getCurrentTime() - videoStartTime));
    params.put("gift", giftSent ? "true" : "false");
    // The call id and recharge flag fall back to empty and "false" when there is no presenter or
    // current call.
    params.put("momento_id", presenter != null && presenter.getCurrentCall() != null ? (presenter.getCurrentCall().getCallId() + "") : "");
    params.put("recharge", presenter != null && presenter.isRecharged() ? "true" : "false");
    params.put("chat", !chatted ? "false" : "true");
    // A callOrigin of 0 maps to first_swipe; any other value, including its initial -1, maps to
    // popup.
    params.put("origin", callOrigin == 0 ? "first_swipe" : "popup");
    return params;
  }

  @Override
  public void showTranslationReminder() {
    messagesAdapter.addMessage(new MessageBean(String.valueOf(R.drawable.icon_official_head_124),
        ResourceUtils.getString(R.string.translation_reminder_text),
        null));
  }

  @Override
  public void onCallEnded() {
    finishCall(2);
  }

  @Override
  public void onMatched(OldUser user) {
    if (cardData == null) {
      return;
    }
    if (cardData.getIcon_mini() != null && cardData.getFirst_name() != null) {
      mMatchAvatar.setAvatars(user.getMiniAvatar(), cardData.getIcon_mini());
      loadBackground(cardData.getIcon_mini());
      mMatchAvatar.onMatched();

      onMatchFound();

      showMatchRequest(user, cardData.getIcon_mini(), cardData.getFirst_name());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    log.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
    if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
      UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
        @Override
        public void onFetched(OldUser ownUser) {
          if (cardData != null) {
            ownUser.getMoney();
            cardData.getPrivate_call_fee();
          }
        }
      });
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A restored instance never rebuilds the call. It finishes and passes the extras to ActivityNavigator
    // instead. onSaveInstanceState clears the bundle but still saves one, so every restore lands
    // here.
    if (savedInstanceState != null) {
      finish();
      if (getIntent().getExtras() != null) {
        ActivityNavigator.handleRestoredLaunch(2, getIntent().getExtras());
      }
      return;
    }
    setContentView(R.layout.act_video_call_newuser);

    ButterKnife.bind(this);

    // Created before the extras are read; the call itself starts from onStart using cardData.
    presenter = new FreeVideoCallPresenter(this, this);

    presenter.init();

    // Without a "data" extra, cardData stays null, and onMatched and onVideoAccepted then return
    // without doing anything.
    if (getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      if (bundle.containsKey("data")) {
        cardData = (CardListResponse.CardData) bundle.getSerializable("data");
      }
    }
    // Multiplying before dividing keeps precision: a 1280 px screen gives 1280 * 176 / 640 = 352
    // px of top margin.
    int move2Top = ScreenUtils.getScreenHeight() * 176 / 640;
    ViewUtils.setMargins(mMatchAvatar, 0, move2Top, 0, 0);

    listenerHolder = new ActivityListenerHolder(this);

    fullLayout.post(new Runnable() {
      @Override
      public void run() {
        listenerHolder.start();
      }
    });

    // A reversed vertical layout places adapter position 0 at the bottom of the list.
    mChatMessagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
    messagesAdapter = new MessagesAdapter();
    mChatMessagesView.setAdapter(messagesAdapter);

    // Each reaction animation looks up its image assets under the "images/" assets folder.
    mReactionJoyAnimView.setImageAssetsFolder("images/");
    mReactionClamAnimView.setImageAssetsFolder("images/");
    mReactionHeartAnimView.setImageAssetsFolder("images/");
    mReactionFistSendAnimView.setImageAssetsFolder("images/");
    mReactionFistReceiveAnimView.setImageAssetsFolder("images/");

    // The gift button is shown only when AppSettings enables gifts.
    mGiftView.setVisibility(AppSettings.getInstance().isGiftEnabled() ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onDestroy() {
    // The event is tracked before the presenter is destroyed so the call id and recharge flag are
    // still readable. After a restore-path onCreate the presenter is null and those fields fall
    // back to defaults.
    trackEvent("FREECALL_INFO");

    if (presenter != null) {
      presenter.onDestroy();
      presenter = null;
    }

    if (exitDialog != null) {
      exitDialog.dismissSafely();
      exitDialog = null;
    }

    // Cancels the pending delayed onVideoAccepted and any posted finish from the download
    // callbacks.
    handler.removeCallbacksAndMessages(null);

    if (listenerHolder != null) {
      listenerHolder.close();
    }
    super.onDestroy();
  }

  /**
   * Sends on the IME send action or on an Enter key-down. The return value of sendChatMessage
   * tells the editor whether the event was consumed.
   */
  public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEND ||
        (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      return sendChatMessage();
    }
    return false;
  }

  @OnClick(R.id.exit_btn)
  public void onExitBtnClicked() {
    // The dialog is reused across taps, but its listener is set again on each tap; confirming
    // finishes the activity.
    if (exitDialog == null) {
      exitDialog = new VideoexitDialog();
    }
    exitDialog.setListener(new VideoexitDialog.ExitListener() {
      @Override
      public void onConfirm3() {
        finish();
      }
    });
    exitDialog.showDialog(getSupportFragmentManager());
  }

  @OnClick(R.id.gift_btn)
  public void onGiftClick() {
    // Repeated taps inside the fast-click window are dropped, so giftSent is only set for accepted
    // taps.
    if (ClickUtils.isFastClick()) {
      return;
    }
    presenter.onGiftClicked();
    giftSent = true;
  }

  @OnFocusChange(R.id.editChatMessage)
  public void onInputFocusChanged(EditText input, boolean focused) {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if (focused) {
      boolean result = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
      inputKeyboardShown = true;
      log.debug("show keyboard {}", result);
    } else {
      boolean result = imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
      inputKeyboardShown = false;
      log.debug("hide keyboard {}", result);
    }
  }

  @OnTextChanged(value = R.id.editChatMessage, callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void onInputMessageChanged() {
    // Whitespace-only text counts as empty here, so the send button is disabled and shows its
    // disabled image.
    if (TextUtils.isEmpty(mEditChatMessage.getText().toString().trim())) {
      mBtnChatMessage.setImageResource(R.drawable.send_disable);
      mBtnChatMessage.setClickable(false);
    } else {
      mBtnChatMessage.setImageResource(R.drawable.send_able);
      mBtnChatMessage.setClickable(true);
    }
  }

  @OnClick(R.id.full_layout)
  public void onMiniVideoViewClicked() {
    if (cameraView == null || fullLayout == null) return;
    cameraView.setZOrderMediaOverlay(selfInFullView);
    introPlayer.setZOrderMediaOverlay(!selfInFullView);
    if (selfInFullView) {//普通模式
      setFullView(introPlayer);
      setMiniView(cameraView);
    } else {
      setMiniView(introPlayer);
      setFullView(cameraView);
    }
    selfInFullView = !selfInFullView;
  }

  @Override
  public void onNeedLogin() {
    log.debug("onNeedLogin");
    finish();
    ActivityNavigator.goToLogin(this);
  }

  /**
   * The back key is ignored; the screen closes through the exit dialog or one of the finish paths.
   */
  @Override
  public void onBackPressed() {
    // 禁用返回键
  }

  @Override
  protected void onPause() {
    // The camera pauses before the presenter and super.onPause.
    if (cameraView != null) {
      cameraView.onPause();
    }
    if (presenter != null) {
      presenter.onPause();
    }
    super.onPause();
  }




  @OnClick(R.id.reaction_joy_btn)
  public void onReactionJoyClick() {
    // Each reaction string here matches a case in onAppearReaction.
    sendReaction("joy");
  }

  @OnClick(R.id.reaction_clap_btn)
  public void onReactionClapClick() {
    sendReaction("clap");
  }

  @OnClick(R.id.reaction_heart_btn)
  public void onReactionHeartClick() {
    sendReaction("heart");
  }

  @OnClick(R.id.reaction_fist_btn)
  public void onReactionFistClick() {
    sendReaction("fist");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // super.onResume runs first, then the camera and the presenter resume.
    if (cameraView != null) {
      cameraView.onResume();
    }
    if (presenter != null) {
      presenter.onResume();
    }
  }




  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing leaves a saved bundle that is empty but not null, which is what sends a restored
    // instance down the early finish path in onCreate.
    outState.clear();
  }

  @OnClick(R.id.btn_chat)
  public void onSendMessageBtnClicked(View btn) {
    // The button is disabled at once. It turns clickable again only when onInputMessageChanged
    // sees non-blank text.
    btn.setClickable(false);
    sendChatMessage();
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (presenter == null) {
      return;
    }
    presenter.onStart();
    if (!isCallReady()) {
      handleCallNotReady();
    } else {
      presenter.startCall(cardData);
    }
  }

  @Override
  protected void onStop() {
    if (presenter != null) {
      presenter.onStop();
    }
    super.onStop();
  }

  public void startChat(View view) {
    // Resets the input row's margin and makes the editor focusable again after the keyboard
    // listener disabled it. requestFocus then triggers onInputFocusChanged, which opens the
    // keyboard.
    if (ClickUtils.isFastClick()) {
      return;
    }
    ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
    mEditChatMessage.setFocusable(true);
    mEditChatMessage.setFocusableInTouchMode(true);
    mEditChatMessage.requestFocus();
  }

  /**
   * The parent must be a FrameLayout, or the cast throws. A view with no parent is left as is.
   */
  public void stripView(View view) {
    if (view == null) {
      return;
    }
    ViewParent viewParent = view.getParent();
    if (viewParent != null) {
      ((FrameLayout) viewParent).removeView(view);
    }
  }

  public void hideReactionContent() {
    // The slide-out runs only when the content is visible, and the view goes GONE when the
    // animation ends. The reaction button is deselected in every case once the content view
    // exists.
    if (mMatchUserReactionContent == null) return;
    if (mMatchUserReactionContent.getVisibility() == View.VISIBLE) {
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_left);
      mMatchUserReactionContent.startAnimation(animation);
      animation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          if (mMatchUserReactionContent == null) return;
          mMatchUserReactionContent.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });
    }
    mReactionBtn.setSelected(false);
  }


  private void createVideoPlayer(final File file) {

    introPlayer = new IntroVideoPlayer(getBaseContext(), file, new IntroVideoPlayer.IntroVideoListener() {

      @Override
      public void onIntroStarted() {
      }

      @Override
      public void onIntroReady(IntroVideoPlayer player) {
        videoStartTime = TimeUtils.getCurrentTime();
        PreferenceStore.getDefaultInstance().putBoolean("SHOW_VIDEO_INTRODUCE", true);
      }

      @Override
      public void onIntroEnded() {
        finish();
      }

      @Override
      public void onIntroPaused() {
      }

      @Override
      public void onError() {
      }
    });

    introPlayer.start();
  }

  /**
   * Builds a drawable name from a country name, for example "Saudi Arabia" gives saudi_arabia and
   * "Cote d'Ivoire" gives cote_d_ivoire. Empty input returns 0, and getIdentifier also returns 0
   * when no drawable matches.
   */
  public int getDrawableId(final String name) {
    if (TextUtils.isEmpty(name)) {
      return 0;
    }
    String drawableName = name.toLowerCase().replace(" ", "_").replace("'", "_");
    return getResources().getIdentifier(drawableName, "drawable", getPackageName());
  }

  private void showVideoCall(final File file) {

    miniLayout.setVisibility(View.VISIBLE);
    fullLayout.setVisibility(View.VISIBLE);
    mToolContent.setVisibility(View.VISIBLE);
    mExitView.setVisibility(View.VISIBLE);

    mExitDuration.setVisibility(View.VISIBLE);
    mExitDuration.setup(new StopWatchView.StopWatchListener() {
      @Override
      public void onTimeout() {
        finish();
      }
    }, 60);

    mExitDuration.start();

    mEnterBackgroundDes.setVisibility(View.GONE);
    mLottieAnimationView.setVisibility(View.GONE);
    mLoadingBackground.setVisibility(View.GONE);

    createVideoPlayer(file);
    setFullView(introPlayer);
  }

  private void setMiniView(View view) {
    // Returns early when the view already sits in the mini layout, so a swap never removes and
    // re-adds the same view.
    if (view == null) {//没有给仓位则直接返回
      return;
    }
    //检查之前的显示的view，以防一个视频View被多次赋值
    View oldView = miniLayout.getChildAt(0);
    miniLayout.setVisibility(View.VISIBLE);
    if (view == oldView) {//当前的view和之前的view相等则返回
      return;
    }
    miniLayout.removeAllViews();
    stripView(view);
    miniLayout.addView(view, 0,
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void updateChatMargin(int keyboardHeight) {
    // With an 800 px keyboard, the chat list's bottom margin becomes 800 plus 60 dp; with no
    // keyboard it is 70 dp. The list's layout params must be RelativeLayout params or the cast
    // throws.
    boolean shown = keyboardHeight > 0;
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChatMessagesView.getLayoutParams();
    params.bottomMargin = shown ? keyboardHeight + DensityUtils.dp2px(60.0F) : DensityUtils.dp2px(70.0F);
    mChatMessagesView.setLayoutParams(params);
  }


  /**
   * 匹配的时候，更新video界面的显示以及发起视频请求
   */
  public void showMatchRequest(OldUser matchValue, String avatarUrl, String userName) {
    if (matchValue == null) {
      return;
    }

    mMatchAvatar.setAvatars(matchValue.getMiniAvatar(), avatarUrl);
    mMatchAvatar.onRequesting();
    desText.setText(ResourceUtils.getFormattedString(R.string.chat_video_send_request, new Object[]{userName}));

    // Creates the camera preview now so it is live before the video arrives.
    showWaiting(matchValue);

    // Needs the presenter's current call to be set, since its URL and match key are read without a
    // null check.
    final String url = presenter.getCurrentCall().getCallUrl();
    final String matchKey = presenter.getCurrentCall().getMatchKey();
    final String dir = "" + getFilesDir().toString();
    VideoDownloader.getInstance().addTask(url, dir, null, 15, new DownloadListener() {
      @Override
      public void onDownloadFinished(String s) {
        log.debug("onFinished");
        final File file = new File(s);
        // The match key is applied to the downloaded file only when it is non-empty.
        if (!TextUtils.isEmpty(matchKey)) {
          DownloadedFileStore.applyMatchKey(file, matchKey, url);
        }
        // Download callbacks may arrive off the UI thread. The 2000 ms delay goes through handler
        // so onDestroy can cancel it; a download that ends after onDestroy posts nothing.
        runOnUiThread(() -> {
          if (isDestroyed()) {
            return;
          }
          hideConnecting();
          desText.setText(R.string.string_connecting);
          handler.postDelayed(() -> {
            onVideoAccepted(file);
          }, 2000L);
        });
      }

      @Override
      public void onDownloadTimeOut(String s) {
        log.debug("onDownloadTimeOut");
        // The first timeout restarts the same URL. Later failures post hideConnecting and finish
        // through handler, so onDestroy can drop them.
        if (firstRetry) { //retry
          VideoDownloader.getInstance().startDownload(new String[]{url});
          firstRetry = false;
        } else {
          handler.post(new Runnable() {
            @Override
            public void run() {
              hideConnecting();
              finish();
            }
          });
        }
      }

      @Override
      public void onDownloadFailed(String s) {
        log.debug("onDownloadFailed  " + firstRetry);
        if (firstRetry) { //retry
          VideoDownloader.getInstance().startDownload(new String[]{url});
          firstRetry = false;
        } else {
          handler.post(new Runnable() {
            @Override
            public void run() {
              hideConnecting();
              finish();
            }
          });
        }
      }
    });
    // The task is registered above before its download is started.
    VideoDownloader.getInstance().startDownload(new String[]{url});

    requestTime = TimeUtils.getCurrentTime();
  }


  /**
   * Each of the three trackers gets a separately built parameter map, so the duration is computed
   * once per tracker.
   */
  private void trackEvent(String event) {
    DwhAnalyticUtil.getInstance().trackEvent(event, buildEventParams());
    AnalyticsTracker2.getInstance().trackEvent(event, buildEventParams());
    AppConfigHelper.getInstance().trackEvent(event, buildEventParams());
  }

  public void onVideoAccepted(final File videoPath) {
    // Needs card data. It fills the profile box (age shown as ",23" for age 23, always the female
    // icon), starts the call view, then moves the camera to the mini layout with overlay on and
    // selfInFullView false. Only after that is the keyboard listener installed and the presenter
    // told that the call was accepted.
    if (cardData == null) {
      return;
    }
    log.debug("onAccepted");
    mConnectLayer.setVisibility(View.GONE);

    if (cardData.getIcon_mini() != null) {
      com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.icon_video_head_124).dontAnimate();
      com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(cardData.getIcon_mini()).apply(options)
          .into(mAvatar);
    }
    if (cardData.getFirst_name() != null) {
      mName.setText(cardData.getFirst_name());
    }
    mAge.setText("," + cardData.getAge());
    mGender.setImageResource(R.drawable.icon_female_24);
    if (cardData.getNation() != null) {
      // A nation name with no matching drawable yields id 0.
      mCountryFlag.setImageResource(getDrawableId(cardData.getNation()));
      mCountry.setText(cardData.getNation());
    }
    mStageSixUserView.setVisibility(View.VISIBLE);
    ViewAnimationHelper.getInstance().showWithAnimation(300L, 0, new View[]{mStageSixUserView});

    showVideoCall(videoPath);

    setMiniView(cameraView);
    cameraView.setZOrderMediaOverlay(true);
    selfInFullView = false;

    listenerHolder.setKeyboardHeightListener(keyboardListener);

    if (presenter != null) {
      presenter.onCallAccepted(cardData.getId());
    }
  }

  /**
   * Unlike setMiniView, there is no same-view check here; the full layout is always emptied and
   * the view re-added at index 0.
   */
  private void setFullView(View view) {
    fullLayout.removeAllViews();
    stripView(view);
    fullLayout.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /**
   * Sends the same five fields to each of the three trackers.
   */
  final void trackEvent(String event, String method, String label, String value, String organ) {
    DwhAnalyticUtil.getInstance().trackEvent(event, method, label, value, organ);
    AnalyticsTracker2.getInstance().trackEvent(event, method, label, value, organ);
    AppConfigHelper.getInstance().trackEvent(event, method, label, value, organ);
  }

  /**
   * Each call builds a new camera view and replaces whatever mVideoTemp held.
   */
  public void showWaiting(OldUser matchValue) {
    log.debug("onWaiting");
    cameraView = new CameraSurfaceView(this);
    cameraView.setCameraEnabled(true);
    cameraView.setZOrderOnTop(false);
    cameraView.setZOrderMediaOverlay(false);
    mMatchAvatar.onWaiting();

    mVideoTemp.removeAllViews();
    ViewUtils.attach(cameraView);
    mVideoTemp.addView(cameraView,
        0,
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override
  public void onGiftSent(AppConfigInformation.Gift gift, boolean ignored, OldUser user) {
    playGiftAnimation(gift);
  }

  @Override
  public void onGiftSelected(StoreSource source, StoreChannel channel, AppConfigInformation.Gift gift) {
    // Opens the store for the selected gift, passing the matched card's first name.
    ActivityNavigator.openStore(this, channel, source, true, cardData.getFirst_name(), gift);
  }

  @Override
  public void onChatMessage(OldUser receivedBy, String text) {
    // Incoming messages mark the call as chatted for the destroy-time event.
    chatted = true;
    messagesAdapter.addMessage(new MessageBean(receivedBy.getMiniAvatar(), text, null));
  }

  @Override
  public void onAppearReaction(boolean byMe, String type) {
    log.debug("onAppearReaction byMe:{}, reaction:{}", byMe, type);
    // Only one reaction animation stays visible: the chosen one plays and the others are hidden.
    // For "fist", byMe picks the send or receive animation. Types not listed here are ignored.
    switch (type) {
      case "joy": {
        playReaction(mReactionJoyAnimView);
        mReactionClamAnimView.setVisibility(View.GONE);
        mReactionHeartAnimView.setVisibility(View.GONE);
        mReactionFistSendAnimView.setVisibility(View.GONE);
        mReactionFistReceiveAnimView.setVisibility(View.GONE);
        break;
      }
      case "clap": {
        playReaction(mReactionClamAnimView);
        mReactionJoyAnimView.setVisibility(View.GONE);
        mReactionHeartAnimView.setVisibility(View.GONE);
        mReactionFistSendAnimView.setVisibility(View.GONE);
        mReactionFistReceiveAnimView.setVisibility(View.GONE);
        break;
      }
      case "heart": {
        playReaction(mReactionHeartAnimView);
        mReactionJoyAnimView.setVisibility(View.GONE);
        mReactionClamAnimView.setVisibility(View.GONE);
        mReactionFistSendAnimView.setVisibility(View.GONE);
        mReactionFistReceiveAnimView.setVisibility(View.GONE);
        break;
      }
      case "fist": {
        if (byMe) {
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
  }

  /**
   * The previous listener is replaced on every play. It hides the view again when the animation
   * ends.
   */
  private void playReaction(LottieAnimationView animView) {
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

  private void playGiftAnimation(AppConfigInformation.Gift gift) {
    if (mSendGiftSuccessView == null || gift == null) return;
    // GiftAnimUtil configures the view for this gift, and the shared listener hides the view when
    // its animation ends.
    GiftAnimUtil.setupGift(mSendGiftSuccessView, gift);

    if (giftAnimListener == null) {
      giftAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          mSendGiftSuccessView.setVisibility(View.GONE);
        }
      };
    }
    // Removing before adding keeps the reused listener from being registered twice across repeated
    // gifts.
    mSendGiftSuccessView.removeAnimatorListener(giftAnimListener);
    mSendGiftSuccessView.addAnimatorListener(giftAnimListener);
  }

}
