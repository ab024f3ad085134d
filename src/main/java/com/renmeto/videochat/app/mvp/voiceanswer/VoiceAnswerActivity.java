/*
 * Drives the answering side of a one-to-one voice call: a ringing screen with accept and refuse
 * buttons, then an in-call screen with a stopwatch, microphone and loudspeaker toggles, a level
 * bar, text chat and gifts. The activity builds a VoiceAnswerPresenter from the launch extras and
 * passes itself in as the view. The presenter then calls back into the view methods here to move
 * the screen between the ringing, connecting, connected and ended states. onStart reads the
 * is_accepted extra to choose between ringing and connecting, and onAccepted sets that extra to
 * true so a later onStart goes straight to connecting. A shared MiniCallManager singleton mirrors
 * the call in a floating mini view, and the start and stop hooks are skipped while that mini mode
 * is on.
 */
package com.renmeto.videochat.app.mvp.voiceanswer;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import app.config.LogoutEvent;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.mvp.voice.min.MinVoiceView;
import com.renmeto.videochat.app.mvp.voice.min.MiniCallManager;
import com.renmeto.videochat.app.util.ActivityListenerHolder;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.StopWatchView;
import com.renmeto.videochat.app.widget.roomchat.MessageBean;
import com.renmeto.videochat.app.widget.roomchat.MessagesAdapter;
import com.renmeto.videochat.app.widget.voicematch.CircleBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each view field below is assigned in initViews. They stay null in an instance that onCreate
 * finishes early because it was recreated, which is why onDestroy and cancelTimeout check for
 * null.
 */
public class VoiceAnswerActivity extends BaseActivity
    implements VoiceAnswerView, BaseActivity.PermissionCallback {

  private static final Logger logger = LoggerFactory.getLogger(VoiceAnswerActivity.class);

  private VoiceAnswerPresenter presenter;
  private MessagesAdapter chatAdapter;
  private RelationUserWrapper relationUser;
  /**
   * Created in onCreate and started once the layout has been posted. No height listener is
   * attached until onConnected, so keyboard changes before the call connects resize nothing. It is
   * closed in onDestroy.
   */
  private ActivityListenerHolder keyboardObserver;
  /**
   * Mirrors the chat box focus as last reported to onInputFocusChanged, and is read by the
   * keyboard listener.
   */
  private boolean inputFocused;
  /**
   * Set when the keyboard listener receives a negative height while the chat box is unfocused.
   * While it is set, any zero height that follows is ignored entirely.
   */
  private boolean keyboardClosing;

  ImageView mMicroPhone;

  ImageView mLoudspeaker;

  View mToolView;

  TextView mStatus;

  StopWatchView mDuration;

  View mOptionView;

  View mSwitchMin;

  CircleBarVisualizer mVoiceBar;

  View mRightToolView;

  // user info layout
  View mUserInfoView;
  CircleImageView mAvatar;

  TextView mName;

  TextView mAge;

  ImageView mLgbtq;

  ImageView mCountryFlag;

  TextView mCountryDes;
  // end user info layout

  LottieAnimationView mSendGiftSuccessView;

  // chat view
  RecyclerView mChatMessagesView;

  EditText mEditChatMessage;

  LinearLayout mInputLayout;

  /**
   * Overlay shown only while the keyboard is open; the first touch on it takes the chat box out of
   * focus mode.
   */
  LinearLayout mTouchableView;
  ImageButton mBtnChatMessage;

  /**
   * A tap on the floating mini call view reopens this screen from whichever activity is on top, or
   * does nothing when no top activity is known.
   */
  private MinVoiceView.MinVoiceListener miniCallListener = new MinVoiceView.MinVoiceListener() {
    @Override
    public void onMinViewClick() {
      if (CCApplication.getInstance().getTopActivity() != null) {
        ActivityNavigator.openActivity(CCApplication.getInstance().getTopActivity(), VoiceAnswerActivity.class);
      }
    }
  };

  /**
   * A positive height means the keyboard is open: the input row is lifted by that height, the
   * overlay appears and the peer info is hidden. For example, height 600 gives the input a bottom
   * margin of 600 and the chat list a bottom margin of 600 plus 50dp. Any other height restores
   * the closed layout and clears the typed text.
   */
  private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
    @Override
    public void onKeyboardHeightChanged(int height, int rotation) {
      if (mInputLayout == null) {
        return;
      }

      if (height > 0) {
        // keyboard open
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
        mInputLayout.setVisibility(View.VISIBLE);
        mTouchableView.setVisibility(View.VISIBLE);
        mTouchableView.setFocusableInTouchMode(true);
        // The listener returns false, so the touch is not consumed and still reaches whatever
        // handles it next. It removes itself after the first touch.
        mTouchableView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            if (mTouchableView == null) {
              return false;
            }
            mTouchableView.setVisibility(View.GONE);
            mTouchableView.setFocusableInTouchMode(false);
            mTouchableView.setOnTouchListener(null);
            // With focus disabled, tapping the chat box cannot bring the keyboard back; only
            // startChat turns focus on again.
            mEditChatMessage.setFocusableInTouchMode(false);
            mEditChatMessage.setFocusable(false);
            return false;
          }
        });
        mUserInfoView.setVisibility(View.GONE);
      } else if (height == 0 && keyboardClosing) {
        // height 0 right after a negative height while unfocused: leave everything as it is
        return;
      } else {
        // keyboard close
        ViewUtils.setMargins(mInputLayout, 0, 0, 0, height);
        mInputLayout.setVisibility(View.GONE);
        mTouchableView.setVisibility(View.GONE);
        mTouchableView.setFocusableInTouchMode(false);
        mTouchableView.setOnTouchListener(null);
        mEditChatMessage.setText("");
        mEditChatMessage.setFocusableInTouchMode(false);
        mEditChatMessage.setFocusable(false);
        mUserInfoView.setVisibility(View.VISIBLE);
      }

      // A negative height while unfocused arms the flag, and any other reported height clears it.
      // For example, the sequence -1, 0, 0 leaves the layout as the -1 set it, because the zeros
      // return before this line and before the margin update.
      if (!inputFocused && height < 0) {
        keyboardClosing = true;
      } else {
        keyboardClosing = false;
      }

      // A zero or negative height gives the closed-keyboard chat margins.
      adjustChatMarginsForKeyboard(height);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getIntent().getExtras();
    // a recreated activity is closed right away
    if (savedInstanceState != null) {
      finish();
      return;
    }

    setContentView(R.layout.act_voice_answer);
    ButterKnife.bind(this);
    // The launch intent carries the conversation, the channel key and name, whether the call was
    // already accepted, and an accept path. All of them are handed to the presenter unchanged.
    final CombinedConversationWrapper conversation = arguments.getParcelable("data");
    final String channelKey = arguments.getString("channel_key");
    final String channelName = arguments.getString("channel_name");
    final boolean isAccepted = arguments.getBoolean("is_accepted");
    final String acceptPath = arguments.getString("ACCEPT_PATH");

    presenter = new VoiceAnswerPresenter();
    presenter.init(conversation, channelKey, channelName, isAccepted, acceptPath, this, this);

    presenter.prepare();
    setPermissionCallback(this);

    initViews();

    keyboardObserver = new ActivityListenerHolder(this);
    // Posting to the view's queue delays the start until after the current layout pass has been
    // queued.
    mTouchableView.post(new Runnable() {
      @Override
      public void run() {
        // start observing keyboard
        keyboardObserver.start();
      }
    });

    // init chat view
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
    mChatMessagesView.setLayoutManager(layoutManager);
    chatAdapter = new MessagesAdapter();
    mChatMessagesView.setAdapter(chatAdapter);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // While the call is shown as a mini view, neither the presenter hook nor the ringing or
    // connecting choice runs, so returning from mini mode does not restart the ring timeout.
    if (presenter != null && !MiniCallManager.getInstance().isMinMode()) {
      presenter.onStart();
      // Without the extra, the ringing screen appears with its timeout. With it (set at launch or
      // by onAccepted), connecting begins at once.
      if (!isCallAccepted()) {
        showIncomingUi();
      } else {
        startConnecting();
      }
    }
  }

  @Override
  protected void onDestroy() {
    if (presenter != null) {
      presenter.onDestroy();
      presenter = null;
    }
    setPermissionCallback(null);
    cancelTimeout();
    // The floating mini view is dismissed whenever this screen is destroyed, whether the call
    // ended or not.
    MiniCallManager.getInstance().dismiss();

    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    if (keyboardObserver != null) {
      keyboardObserver.close();
    }

    super.onDestroy();
  }

  @Override
  public void onConnected() {
    logger.debug("onConnected");
    mStatus.setVisibility(View.GONE);

    // The stopwatch sends its ticks to the mini call view, so both show the same call length.
    // resetCallViews detaches it again.
    mDuration.setUpdateListener(MiniCallManager.getInstance().getMinView());
    mDuration.start();
    mDuration.setVisibility(View.VISIBLE);

    // loudspeaker button state
    mMicroPhone.setSelected(false);
    mLoudspeaker.setSelected(true);

    // bottom tab
    mOptionView.setVisibility(View.GONE);

    // top toolbar
    mToolView.setVisibility(View.VISIBLE);
    mVoiceBar.setVisibility(View.VISIBLE);
    mSwitchMin.setVisibility(View.VISIBLE);
    mRightToolView.setVisibility(View.VISIBLE);

    // The keyboard listener is attached only here, so the chat input reacts to the keyboard only
    // once the call is connected.
    keyboardObserver.setKeyboardHeightListener(keyboardListener);
    // Zero gives the closed layout: chat bottom margin 100dp and top margin at the bottom of the
    // peer info block.
    adjustChatMarginsForKeyboard(0);
  }

  @Override
  public void onNoAnswer() {
    logger.debug("onNoAnswer");
    // Leaves only the status line visible and stops the stopwatch; the pending ring timeout is
    // dropped.
    resetCallViews();
    cancelTimeout();
  }

  @Override
  public void onAccepted() {
    logger.debug("onAccepted");
    // Because the launch intent is updated, a later onStart on this instance calls startConnecting
    // instead of ringing again.
    getIntent().putExtra("is_accepted", true);
    mOptionView.setVisibility(View.GONE);
    cancelTimeout();
    mStatus.setText(R.string.string_connecting);
  }

  @Override
  public void onRejected() {
    logger.debug("onRejected");
    resetCallViews();
  }

  public void onAcceptBtnClicked() {
    // When permission is not yet granted, this click only starts the request and does not accept
    // the call.
    if (hasAudioPermission()) {
      presenter.acceptCall();
    }
  }

  public void onRejectBtnClicked() {
    // Passes true here, while the ring timeout passes false for the same call.
    presenter.rejectCall(true);
  }

  /**
   * Back to the status-only layout: the accept and refuse buttons are hidden too, so callers that
   * need them show mOptionView again afterwards.
   */
  private void resetCallViews() {
    mStatus.setVisibility(View.VISIBLE);

    // bottom tab
    mOptionView.setVisibility(View.GONE);

    // top toolbar
    mToolView.setVisibility(View.GONE);
    mVoiceBar.setVisibility(View.GONE);
    mSwitchMin.setVisibility(View.GONE);
    mRightToolView.setVisibility(View.GONE);

    // chronometer
    mDuration.reset();
    mDuration.setUpdateListener(null);
  }

  public void onMicrophoneClicked() {
    // The value sent is the state before the click, so the selected state is always the opposite
    // of the last value sent. For example, unselected becomes selected and sends false.
    boolean enable = mMicroPhone.isSelected();
    mMicroPhone.setSelected(!enable);
    if (presenter != null) {
      presenter.switchMicrophone(enable);
    }
  }

  public void onSwitchMinClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    ActivityNavigator.openMinimized(this);
  }

  public void onLoudspeakerClicked() {
    // Unlike the microphone, the selected state here equals the value sent: selected becomes
    // unselected and sends false.
    boolean enable = !mLoudspeaker.isSelected();
    mLoudspeaker.setSelected(enable);
    if (presenter != null) {
      presenter.switchLoudspeaker(enable);
    }
  }

  /**
   * super is not called, so the back key does nothing; the screen is left through the exit,
   * hang-up or minimize paths.
   */
  @Override
  public void onBackPressed() {
  }

  /**
   * 输入框出现或消失时，更新消息列表的margins以适应
   */
  public void adjustChatMarginsForKeyboard(int margin) {
    // Margin 600 gives a bottom margin of 600 + 50dp and a top margin of 60dp. Margin 0 or below
    // gives a bottom margin of 100dp and a top margin equal to the bottom edge of the peer info
    // block, if that block is present. The cast assumes the list sits in a RelativeLayout.
    boolean inputShow = margin > 0;
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChatMessagesView.getLayoutParams();
    params.bottomMargin = inputShow ? margin + DensityUtils.dp2px(50) : DensityUtils.dp2px(100);
    if (this.findViewById(R.id.ll_receive_user_info) != null) {
      params.topMargin = inputShow ? DensityUtils.dp2px(60) : this.findViewById(R.id.ll_receive_user_info)
          .getBottom();
    }
    mChatMessagesView.setLayoutParams(params);
  }

  @Override
  public void closeScreen() {
    finish();
  }

  @Override
  public void onHangUp() {
    // Hiding the mini view and dropping the ring timeout first means neither outlives the finished
    // screen.
    MiniCallManager.getInstance().dismiss();
    cancelTimeout();
    finish();
  }

  @Override
  public void startConnecting() {
    presenter.connect();
  }

  @Override
  public void showPeerInfo(OldUser you, CombinedConversationWrapper conversation) {
    // Nothing is shown unless both the peer and the conversation are given. The rest of the data
    // comes from the conversation's relation user, not from the peer object.
    if (you == null) return;
    if (conversation == null) return;

    relationUser = conversation.getRelationUser();

    RequestOptions options = new RequestOptions()
        .centerCrop()
        .dontAnimate()
        .placeholder(R.drawable.icon_match_default_avatar);
    Glide.with(CCApplication.getInstance())
        .load(relationUser.getMiniAvatar())
        .apply(options)
        .into(mAvatar);

    // The name ends with a comma so that it reads together with the age shown next to it.
    mName.setText(relationUser.getAvailableName() + ",");
    mName.setVisibility(View.VISIBLE);

    mAge.setText("" + relationUser.getAge());
    mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
        relationUser.getGenderIconSelected(), 0);

    // The extra icon is shown only when the gender option is exactly "L".
    mLgbtq.setVisibility(
        "L".equals(relationUser.getRelationUser().getGenderOption()) ? View.VISIBLE
            : View.GONE);
    mCountryFlag.setImageResource(relationUser.getCountryFlag(CCApplication.getInstance()));
    mCountryDes.setText(" " + relationUser.getCountry());

    // update mini call view
    MiniCallManager.getInstance().getMinView().showFriendCall(relationUser);
    MiniCallManager.getInstance().setCallType(MiniCallManager.MiniCallType.FRIEND_CALL);
    MiniCallManager.getInstance().getMinView().setActionListener(miniCallListener);
  }

  @Override
  public void showProgressText(String text) {
    logger.debug("onProgressFinished");
    // Shows the status-only layout with the given text in the status line.
    resetCallViews();
    mStatus.setText(text);
  }

  @Override
  public void showWaitingState(OldUser peer, CombinedConversationWrapper conversation) {
    logger.debug("onWaiting");
    resetCallViews();
    // Shows the accept and refuse buttons like showIncomingUi, but no ring timeout is posted here.
    mOptionView.setVisibility(View.VISIBLE);
  }

  @Override
  public void openStore(StoreSource source, StoreChannel storeChannel) {
    ActivityNavigator.openStore(this, storeChannel, source, true);
  }

  @Override
  public void onCallQualityLow() {

  }

  @Override
  public void onCallQualityRecovered() {

  }

  @Override
  public void onPeerReconnecting() {

  }

  @Override
  public void onPeerReconnected() {

  }

  @Override
  public void onNeedLogin() {
    logger.debug("onNeedLogin");
    presenter.handleNeedLogin();
    finish();
    ActivityNavigator.openLogin(this);
  }

  @Override
  public void onPeerLeft() {

  }

  @Override
  public void onCallEnded() {

  }

  @Override
  public void onGiftReceived(AppConfigInformation.Gift gift, boolean mine, OldUser you, CombinedConversationWrapper conversation) {

  }

  @Override
  public void updateVoiceLevel(int volume) {
    logger.debug("updateSoundLevel: volume = {}", volume);
    // The same level goes to the full-screen bar and the mini view's visualizer.
    mVoiceBar.setLevel(volume);
    MiniCallManager.getInstance().getMinView().setVisualizerLevel(volume);
  }

  @Override
  public void appendPeerMessage(CombinedConversationWrapper conversation, String message) {
    // Each message shows the sender's small avatar next to the text; the third field is always
    // null here.
    chatAdapter.addMessage(new MessageBean(conversation.getRelationUser().getMiniAvatar(), message, null));
  }

  @Override
  public void appendUserMessage(OldUser user, String message) {
    chatAdapter.addMessage(new MessageBean(user.getMiniAvatar(), message, null));
  }

  @Override
  protected void onStop() {
    // Matches onStart: while in mini mode the presenter's stop hook is skipped, so the call
    // continues after the screen leaves view.
    if (presenter != null && !MiniCallManager.getInstance().isMinMode()) {
      presenter.onStop();
    }
    super.onStop();
  }

  @Override
  public void onCallTimeout() {

  }

  @Override
  public void onCallStateReset() {

  }

  @Override
  public void onRemoteMuted() {

  }

  @Override
  public void onRemoteUnmuted() {

  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogout(LogoutEvent event) {
    logger.debug("onLogout()");
    if (presenter != null) {
      // Handled on the main thread. The presenter is null once onDestroy has run.
      presenter.stop();
    }
  }

  public void onExitBtnClicked() {
    if (presenter != null) {
      presenter.stop();
    }
  }

  /**
   * 赠送礼物
   */
  public void onGiftClick(View v) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    presenter.sendGift();
  }

  public void startChat(View v) {
    logger.debug("switchCamera()");
    if (ClickUtils.isFastClick()) {
      return;
    }
    // Resets the input row's bottom margin and turns focus back on. Taking focus fires
    // onInputFocusChanged, which shows the keyboard.
    ViewUtils.setMargins(mInputLayout, 0, 0, 0, 0);
    mEditChatMessage.setFocusable(true);
    mEditChatMessage.setFocusableInTouchMode(true);
    mEditChatMessage.requestFocus();
  }

  public void onSendMessageBtnClicked(View sendMessageBtn) {
    // The button stays unclickable until typing changes the text again. Clearing the text after a
    // send also fires the watcher, which leaves it disabled.
    sendMessageBtn.setClickable(false);
    sendChatMessage();
  }

  private boolean sendChatMessage() {
    // An empty text returns false and sends nothing. After a send, clearing the focus fires
    // onInputFocusChanged, which hides the keyboard.
    String text = mEditChatMessage.getText().toString();
    if (TextUtils.isEmpty(text)) {
      return false;
    }
    presenter.sendMessage(text);
    mEditChatMessage.setText("");
    mEditChatMessage.clearFocus();
    return true;
  }

  public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
    // Handles the IME send action, and also Enter on key down for hardware keyboards. The return
    // value says whether a message went out, so an empty box leaves the editor's default handling
    // in place.
    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null &&
        event.getAction() == KeyEvent.ACTION_DOWN &&
        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      return sendChatMessage();
    }
    return false;
  }

  public void onInputFocusChanged(final EditText editText, boolean focus) {
    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (focus) {
      // SHOW_FORCED asks the input method to open even when the focus did not come from a touch,
      // such as the requestFocus in startChat.
      boolean opened = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
      inputFocused = true;
      logger.debug("show keyboard {}", opened);
    } else {
      boolean closed = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
      inputFocused = false;
      logger.debug("hide keyboard {}", closed);
    }
  }

  public void onInputMessageChanged() {
    // The text is trimmed, so whitespace alone keeps the send button disabled.
    String inputMessage = mEditChatMessage.getText().toString().trim();
    if (TextUtils.isEmpty(inputMessage)) {
      mBtnChatMessage.setImageResource(R.drawable.send_disable);
      mBtnChatMessage.setClickable(false);
    } else {
      mBtnChatMessage.setImageResource(R.drawable.send_able);
      mBtnChatMessage.setClickable(true);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Whatever the superclass saved is discarded, so no view state from this screen is carried
    // into a recreated instance, which onCreate closes anyway.
    outState.clear();
  }

  private final Runnable incomingTimeoutTask = new Runnable() {
    @Override
    public void run() {
      // nobody answered in time: the call counts as not answered and is refused
      onNoAnswer();
      // presenter is null once onDestroy has run.
      if (presenter != null) {
        presenter.rejectCall(false);
      }
    }
  };

  private void initViews() {
    mMicroPhone = findViewById(R.id.iv_voice_answer_microphone);
    mLoudspeaker = findViewById(R.id.iv_voice_answer_loudspeaker);
    mToolView = findViewById(R.id.ll_voice_answer_tool);
    mStatus = findViewById(R.id.tv_voice_answer_status);
    mDuration = findViewById(R.id.sw_voice_answer_duration);
    mOptionView = findViewById(R.id.ll_voice_answer_option);
    mSwitchMin = findViewById(R.id.iv_voice_answer_switch_min);
    mVoiceBar = findViewById(R.id.voice_answer_bar);
    mRightToolView = findViewById(R.id.ll_voice_answer_right_tool);
    mUserInfoView = findViewById(R.id.ll_receive_user_info);
    mAvatar = findViewById(R.id.civ_voice_answer_avatar);
    mName = findViewById(R.id.tv_voice_answer_name);
    mAge = findViewById(R.id.tv_voice_answer_age);
    mLgbtq = findViewById(R.id.iv_voice_answer_lgbtq);
    mCountryFlag = findViewById(R.id.iv_voice_answer_country_flag);
    mCountryDes = findViewById(R.id.tv_voice_answer_country);
    mSendGiftSuccessView = findViewById(R.id.send_gift_success);
    mChatMessagesView = findViewById(R.id.rv_chat_messages);
    mEditChatMessage = findViewById(R.id.edit_chat_message);
    mInputLayout = findViewById(R.id.ll_voice_answer_input);
    mTouchableView = findViewById(R.id.touchable_view);
    mBtnChatMessage = findViewById(R.id.btn_chat_message);

    // Buttons without fields are wired directly by id; each handler is a method of this activity.
    findViewById(R.id.btn_voice_answer_accept).setOnClickListener(v -> onAcceptBtnClicked());
    findViewById(R.id.btn_voice_answer_reject).setOnClickListener(v -> onRejectBtnClicked());
    findViewById(R.id.iv_voice_answer_exit).setOnClickListener(v -> onExitBtnClicked());
    findViewById(R.id.iv_voice_answer_gift).setOnClickListener(this::onGiftClick);
    findViewById(R.id.iv_voice_answer_chat).setOnClickListener(this::startChat);
    mMicroPhone.setOnClickListener(v -> onMicrophoneClicked());
    mLoudspeaker.setOnClickListener(v -> onLoudspeakerClicked());
    mSwitchMin.setOnClickListener(v -> onSwitchMinClick());
    mBtnChatMessage.setOnClickListener(this::onSendMessageBtnClicked);
    mEditChatMessage.setOnEditorActionListener(this::onEditImeOptionsClick);
    // Focus changes on the chat box open and close the keyboard and keep inputFocused up to date.
    mEditChatMessage.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(mEditChatMessage, hasFocus));
    // Only afterTextChanged is used; it keeps the send button's icon and clickability in step with
    // the text.
    mEditChatMessage.addTextChangedListener(new android.text.TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(android.text.Editable s) {
        onInputMessageChanged();
      }
    });
  }

  /** Whether the call was already accepted where it was opened from (the is_accepted extra). */
  private boolean isCallAccepted() {
    // Defaults to false when the extra is missing, so a plain launch starts in the ringing state.
    return getIntent().getBooleanExtra("is_accepted", false);
  }

  /**
   * The ringing state: accept and refuse are shown, and the call is given up when nobody answers
   * within the connect time.
   */
  private void showIncomingUi() {
    resetCallViews();
    mOptionView.setVisibility(View.VISIBLE);
    // Removing first means repeated calls, for example from each onStart, leave at most one
    // timeout pending.
    mStatus.removeCallbacks(incomingTimeoutTask);
    // postDelayed takes milliseconds, so the remote config value is read as a delay in
    // milliseconds.
    mStatus.postDelayed(incomingTimeoutTask, RemoteConfigHelper.getInstance().getAgoraMaxConnectTime());
  }

  private void cancelTimeout() {
    // mStatus is null in an instance that finished before initViews, such as a recreated one.
    if (mStatus != null) {
      mStatus.removeCallbacks(incomingTimeoutTask);
    }
  }

  /** Asks for the microphone when it is not granted yet; true when it is granted already. */
  private boolean hasAudioPermission() {
    return requestAudioPermission();
  }
}
