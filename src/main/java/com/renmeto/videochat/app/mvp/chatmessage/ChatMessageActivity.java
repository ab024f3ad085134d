/*
 * Runs the chat screen for one partner, which is either an existing conversation or a new match
 * that has no conversation yet, and acts as the view for ChatMessagePresenter. onCreate decodes
 * both from JSON intent extras and hands them to the presenter. The presenter then calls back
 * through the ChatMessageValidator methods to fill the message list, title bar, call banners and
 * input restrictions. Taps from the views, the message adapter and the dialogs are forwarded to
 * the presenter, and the dialogs and call views come from two factories that are built once per
 * activity. The shared fields conversation, match and isPcGirl are rewritten by initContent, and
 * the rest of the screen reads them, so the order of callbacks matters.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.AbstractUser;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.Conversation;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldConversationMessage;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.chat.dialog.ChatUnmatchDialog;
import com.renmeto.videochat.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.ChatMoreSelectDialog;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.RequestVideoCallDialog;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.SuperMsgTipDialog;
import com.renmeto.videochat.app.mvp.chatmessage.helper.ChatCallViewFactory;
import com.renmeto.videochat.app.mvp.chatmessage.helper.ChatDialogFactory;
import com.renmeto.videochat.app.mvp.chatmessage.view.PtrMaterialFrameLayout;
import com.renmeto.videochat.app.mvp.chatmessage.view.ReceivedVideoCallView;
import com.renmeto.videochat.app.mvp.chatmessage.view.RequestedVideoCallToastView;
import com.renmeto.videochat.app.mvp.chatmessage.view.RequestedVideoCallView;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.discover.view.PcGirlGemsChangeView;
import com.renmeto.videochat.app.mvp.me.profile.ProfileInfoDialog;
import com.renmeto.videochat.app.mvp.quickmessage.QuickMessageChooseDialog;
import com.renmeto.videochat.app.mvp.supmsgstore.CoinCountEvent;
import com.renmeto.videochat.app.util.ActivityListenerHolder;
import com.renmeto.videochat.app.util.KeyboardUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.renmeto.videochat.app.widget.recycleview.ptr.PtrFrameLayout;
import com.renmeto.videochat.app.widget.recycleview.ptr.PtrHandler;
import com.renmeto.videochat.app.widget.recycleview.ptr.PtrHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatMessageActivity extends BaseActivity
    implements ChatMessageValidator, BaseActivity.PermissionCallback {

  private static final Logger LOG = LoggerFactory.getLogger(ChatMessageActivity.class);

  RecyclerView mRecyclerView;

  PtrMaterialFrameLayout mPullToRefresh;

  LinearLayout mInputBarView;

  View mInputBar;

  EditText mEtInputText;

  ImageView mIvInputSend;

  TextView mRestriction;

  View mQuickMsgBtn;

  View mMatchContent;

  View mInputVideoView;

  CircleImageView mTitleAvatar;

  CircleImageView mMatchAvatar;

  TextView mMatchTime;

  TextView mMatchDes;

  TextView mTitleName;

  ImageView mTitleMore;

  ImageView mTitleMute;

  TextView mCoinCountText;

  ImageView mTitleBack;

  View mMatchTitle;

  View mGreetingView;

  FrameLayout mPreviewCardContainer;

  LinearLayout mPreviewLayer;

  ImageView mCloseCardView;

  View mRootView;

  View mVideoCallRestrictView;

  private com.bumptech.glide.request.RequestOptions avatarOptions = new com.bumptech.glide.request.RequestOptions().centerCrop().dontAnimate();

  private ChatMessagePresenter presenter;
  private ChatMessageAdapter chatAdapter;

  private Dialog loadingDialog;

  private ChatCallViewFactory callViewFactory;
  private ChatDialogFactory dialogFactory;

  /**
   * Null when the screen was opened for a match that has no conversation yet; initContent
   * overwrites it.
   */
  CombinedConversationWrapper conversation;

  /**
   * The match this chat was opened for, or null when opening an existing conversation. Several
   * methods assume that at least one of match and conversation is set.
   */
  private OldMatchUser match;

  /**
   * Set to false in onResume and to true in onSaveInstanceState; the presenter reads it through
   * isPaused.
   */
  private boolean paused;

  private AnimatorSet previewAnimator;

  private ActivityListenerHolder keyboardHeightObserver;

  /**
   * Becomes true only through setKeyboardShown and is never reset here; while true, the keyboard
   * listener always dims the match content.
   */
  private boolean keyboardShown;
  private boolean inputFocused;
  /**
   * Becomes true only when a keyboard height below zero is reported while the input is unfocused.
   * While it is true, a zero-height report leaves the alpha unchanged.
   */
  private boolean greetingHidden;

  private View headerView;
  private View matchHeaderView;
  private TextView matchText;

  private ChatMoreSelectDialog moreSelectDialog;
  private QuickMessageChooseDialog quickMessageDialog;

  /**
   * Dims the match content while the keyboard is up or flagged as shown. It ignores reports until
   * the factories, the match and the views exist. Trace: height 0, keyboardShown false,
   * greetingHidden false gives alpha 1, and greetingHidden stays false because the height is 0 or
   * more.
   */
  private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int orientation) {
      LOG.debug("onKeyboardHeightChanged height:{}", keyboardHeight);
      if (callViewFactory == null || match == null || mMatchContent == null) {
        return;
      }

      // Any keyboard change hides the video-call restriction banner first, even when the method
      // returns early below.
      mVideoCallRestrictView.setVisibility(View.GONE);

      if (keyboardHeight > 0 || keyboardShown) {
        mMatchContent.setAlpha(0.5f);
      } else {
        if (keyboardHeight == 0 && greetingHidden) {
          return;
        }

        mMatchContent.setAlpha(1f);
      }

      if (inputFocused || keyboardHeight >= 0) {
        greetingHidden = false;
      } else {
        greetingHidden = true;
      }
    }
  };

  /**
   * Bridges clicks from the message rows to the presenter. The null checks matter because
   * onDestroy clears presenter while rows may still deliver events.
   */
  private ChatMessageAdapter.ChatMessageListener adapterListener =
      new ChatMessageAdapter.ChatMessageListener() {
        @Override
        public void onMessageIdClick(long messageId) {
          if (presenter != null) {
            presenter.onMessageIdClick(messageId);
          }
        }

        @Override
        public void onMessageBind(OldConversationMessage message) {
        }

        @Override
        public void onMessageClick(OldConversationMessage message) {
          if (presenter != null) {
            presenter.onMessageClick(message);
          }
        }

        @Override
        public void onMessageLinkClick(OldConversationMessage message) {
          ActivityNavigator.startMessageLinkPage(ChatMessageActivity.this);
        }

        @Override
        public void onTipClick() {
          ActivityNavigator.startTipPage(ChatMessageActivity.this);
        }

        @Override
        public void onNameChanged(String newName) {
          if (presenter != null) {
            presenter.onNameChanged(newName);
          }
        }
  };

  private void initHeaderView() {
    // Inflated with a null parent because HeaderRecyclerAdapter hosts it as the list header;
    // initRecyclerView adds it, so this must run first.
    headerView = LayoutInflater.from(this).inflate(R.layout.recycle_header_chat_message, null);
    matchHeaderView = headerView.findViewById(R.id.ll_recycle_header_chat_match);
    matchText = headerView.findViewById(R.id.tv_recycle_header_chat_match);
    TextView originText = headerView.findViewById(R.id.tv_recycle_header_chat_origin);
  }

  private void initRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    chatAdapter = new ChatMessageAdapter();
    chatAdapter.setListener(adapterListener);

    // Wraps the message adapter so the match header sits above the messages.
    HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(chatAdapter);
    headerAdapter.addHeaderView(headerView);

    mRecyclerView.setAdapter(headerAdapter);

    mPullToRefresh.setKeepHeaderWhenRefresh(true);
    mPullToRefresh.setRatioOfHeaderHeightToRefresh(1.0f);
    mPullToRefresh.setPullToRefresh(false);
    // Pulling past the top loads older messages. onRefresh posts the request to the frame's queue,
    // and the refresh ends when onChatMessagesChanged calls stopRefreshing.
    mPullToRefresh.setPtrHandler(new PtrHandler() {
      @Override
      public boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull is judged against the recycler view, so it only starts when the list cannot
        // scroll further toward the top.
        return PtrHelper.canContentPullDown(frame, mRecyclerView, header);
      }

      @Override
      public void onRefresh(PtrFrameLayout frame) {
        frame.post(new Runnable() {
          @Override
          public void run() {
            if (presenter != null) {
              presenter.loadMoreMessages();
            }
          }
        });
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.act_chat_message);

    ButterKnife.bind(this);

    getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    // Assumes the intent carries extras; an empty or missing JSON string leaves conversation or
    // match null.
    String conversationJson =
        getIntent().getExtras().getString("NEW_CHAT_MESSAGE_CONVERSATION");
    if (!TextUtils.isEmpty(conversationJson)) {
      conversation = JsonUtil.fromJson(conversationJson, CombinedConversationWrapper.class);
    }

    String matchJson = getIntent().getExtras().getString("NEW_CHAT_MESSAGE_MATCH");
    if (!TextUtils.isEmpty(matchJson)) {
      match = JsonUtil.fromJson(matchJson, OldMatchUser.class);
    }

    loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);

    // The presenter is created and initialised before the dialog factory, the call view factory
    // and the list exist. Callbacks that need those pieces depend on the presenter calling them
    // back later.
    presenter = new ChatMessagePresenter(this, this, conversation, match);
    presenter.init();
    dialogFactory = new ChatDialogFactory(this, presenter);
    callViewFactory = new ChatCallViewFactory(this, presenter);

    initHeaderView();
    initRecyclerView();

    keyboardHeightObserver = new ActivityListenerHolder(this);
    keyboardHeightObserver.setKeyboardHeightListener(keyboardListener);
    // Starting the keyboard observer is posted to the root view, so it runs on a later pass of the
    // main loop, not inside onCreate.
    mRootView.post(new Runnable() {
      @Override
      public void run() {
        keyboardHeightObserver.start();
      }
    });
    keyboardShown = false;
  }

  @Override
  protected void onDestroy() {
    // The keyboard observer is closed first. The presenter is then destroyed before the factories,
    // and all three are nulled so that guarded callbacks become no-ops.
    if (keyboardHeightObserver != null) {
      keyboardHeightObserver.close();
    }

    presenter.onDestroy();
    if (callViewFactory != null) {
      callViewFactory.destroy();
    }
    dialogFactory.destroy();
    presenter = null;
    callViewFactory = null;
    dialogFactory = null;
    super.onDestroy();
  }
  /**
   * EventBus delivers this on the main thread. The event's own data is not read: the current user
   * is fetched again, and its super-message count is shown.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCoinCountUpdate(CoinCountEvent event){
    UserManager.getInstance()
        .getCurrentUser(new UserDataCallback.UserFetchCallback() {
          @Override
          public void onFetched(OldUser user) {
            updateSuperMessageCount(user.getSuperMessage());
          }
        });
  }

  @Override
  protected void onStart() {
    super.onStart();

    presenter.onStart();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // The exit transition is set on every back press, including the one triggered from the title
    // back button.
    overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
  }

  public boolean onEditImeOptionsClick(TextView view, int actionId, KeyEvent event) {
    // Sends on the keyboard's Send action or on a hardware Enter key-down. Returning true consumes
    // the event, so the editor does not handle it as well.
    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null
        && event.getAction() == KeyEvent.ACTION_DOWN
        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

      onSendMessageClick();
      return true;
    }
    return false;
  }

  public void onInputFocusChanged(EditText view, boolean hasFocus) {
    LOG.debug("OnFocusChange :{}", hasFocus);
    if (hasFocus) {
      inputFocused = true;
    } else {
      inputFocused = false;
    }
  }

  public void onEditClick(View view) {
    // Makes the tapped view focusable again.
    view.setFocusable(true);
  }

  public void onInputTextChange(Editable editable) {
    String content = editable.toString().trim();

    // Trimming means whitespace-only input shows the disabled icon and makes the send button
    // unclickable.
    mIvInputSend.setImageResource(
        TextUtils.isEmpty(content) ? R.drawable.send_disable : R.drawable.send_able);
    mIvInputSend.setClickable(!TextUtils.isEmpty(content));
  }

  public void onGreetingClick() {
    if (ClickUtils.isFastClick()) return;

    mInputBarView.setVisibility(View.VISIBLE);

    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // SHOW_FORCED asks the system to show the keyboard for the input even if it would not by
    // default.
    imm.showSoftInput(mEtInputText, InputMethodManager.SHOW_FORCED);
  }

  public void onSendMessageClick() {
    // Only fully empty text stops here. The super-message tip gate below applies only when there
    // is no conversation yet, the match is flagged for super messages, and the tip has never been
    // shown.
    if (mEtInputText.getText().length() == 0) {
      return;
    }

    if (conversation == null
        && match != null
        && match.getSupMsg()
        && !PreferenceStore.getDefaultInstance().getBoolean("SUPMSG_SEND_TIP_SHOWN", false)) {

      // The tip replaces this send: the text stays in the field and the user must press send
      // again.
      KeyboardUtils.hideKeyboard(this);
      showSuperMsgTip();
      return;
    }

    sendTextMessage();
  }

  public void onVideoBarClick() {
    if (ClickUtils.isFastClick()) return;

    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // The keyboard is closed before the presenter handles the request, which may open a dialog or
    // start a call.
    imm.hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);

    presenter.requestVideoCall();
  }

  public void onTitleAvatarClick() {
    // Ignored while the preview layer still covers the screen, and for the partner flagged
    // isChaChaTeam, which has no profile dialog here.
    if (mPreviewLayer.getVisibility() == View.VISIBLE) return;
    if (conversation != null && conversation.getRelationUser().isChaChaTeam()) {
      return;
    }

    showUserInfoDialog();

    presenter.onProfileOpened();
  }

  public void onMatchAvatarClick() {
    if (mPreviewLayer.getVisibility() == View.VISIBLE) return;

    showUserInfoDialog();
  }

  public void onCloseClick() {
    showPreviewAnimation();
    // Lazily inflates the gems view from its stub on first use.
    getGemsChangeView().setVisible(false);
  }

  private boolean sendTextMessage() {
    String message = mEtInputText.getText().toString();
    // This check does not trim, so text made only of spaces can reach the presenter when sending
    // is triggered from the keyboard or from sendInputMessage.
    if (TextUtils.isEmpty(message)) {
      return false;
    }

    presenter.sendTextMessage(message);

    mEtInputText.setText("");
    return true;
  }

  private void showUserInfoDialog() {
    // Prefers the match's user. Without a match it reads the user from the conversation, so at
    // least one of the two must be set.
    NearbyCardUser user =
        match == null ? conversation.getConversation().getUser().getNearbyUser()
            : match.getNearbyUser(false, false);

    // The tag lookup stops repeated taps from stacking several profile dialogs.
    if (getSupportFragmentManager().findFragmentByTag("UserInfoDialog") == null) {
      ProfileInfoDialog dialog = ProfileInfoDialog.newInstance(user);
      getSupportFragmentManager().beginTransaction().add(dialog, "UserInfoDialog").commit();
    }
  }

  private void showSuperMsgTip() {
    SuperMsgTipDialog dialog = dialogFactory.getSuperMsgTipDialog();
    dialog.setMatchUser(match);
    dialog.showDialog(getSupportFragmentManager());

    // The flag is stored as soon as the tip is shown, so the tip appears once for this preference
    // store whatever the user picks.
    PreferenceStore.getDefaultInstance().putBoolean("SUPMSG_SEND_TIP_SHOWN", true);
  }

  public void onTitleMoreClick() {
    if (ClickUtils.isFastClick()) return;


    showMoreSelectDialog();
  }

  public void onQuickMsgClick() {
    if (ClickUtils.isFastClick()) return;

    showQuickMessageDialog();
  }

  public void onTitleBackClick() {
    if (ClickUtils.isFastClick()) return;


    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);

    onBackPressed();
    overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
  }

  private void initTitleView(CombinedConversationWrapper conversationWrapper) {
    // The team account gets a fixed name and a bundled avatar image; other partners get their name
    // and mini avatar loaded through Glide.
    if (conversationWrapper == null) return;
    RelationUserWrapper matchUser = conversationWrapper.getRelationUser();
    LOG.debug("offical account initTitleView:{}", matchUser.getRelationUser());
    mTitleName.setVisibility(View.VISIBLE);
    if (matchUser.isChaChaTeam()) {
      mTitleName.setText(ResourceUtils.getString(R.string.holla_team));
      // avatarOptions is shared by every avatar load on this screen, so each load sets its own
      // placeholder first.
      avatarOptions.placeholder(R.drawable.holla_team);
      com.bumptech.glide.Glide.with(CCApplication.getInstance())
          .load(Integer.valueOf(R.drawable.holla_team))
          .apply(avatarOptions)
          .into(mTitleAvatar);
    } else {
      mTitleName.setText(matchUser.getAvailableName());
      avatarOptions.placeholder(AbstractUser.getDefaultAvatar());
      com.bumptech.glide.Glide.with(CCApplication.getInstance())
          .load(matchUser.getMiniAvatar())
          .apply(avatarOptions)
          .into(mTitleAvatar);
    }
  }

  @Override
  public void closePage() {
    finish();
  }

  @Override
  public void hideVideoCallViews() {
    // Relies on callViewFactory, which is null after onDestroy.
    callViewFactory.getReceivedCallView().hide();
    callViewFactory.getRequestedCallView().hide();
  }

  @Override
  public void sendInputMessage() {
    sendTextMessage();
  }

  @Override
  public void showVideoCallRestriction() {
    mVideoCallRestrictView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onSuperMessageConsumed() {
    showToast(R.drawable.icon_supermessage_28, ResourceUtils.getString(R.string.direct_msg_consume), 3000);
  }

  @Override
  public void hideVideoCallRestriction() {
    mVideoCallRestrictView.setVisibility(View.GONE);
  }

  @Override
  public void onInsufficientSuperMessage() {
    // Only the match flow opens the store, because the store needs the match's avatar and name.
    if (match == null) {
      return;
    }

    KeyboardUtils.hideKeyboard(this);
    ActivityNavigator.startSuperMessageStore(this, match.getMiniAvatar(), match.getAvailableName(),
        "insufficient_super_msg", "chat");
  }

  @Override
  public void dismissNoMoneyForCallDialog() {
    NoMoneyForCallDialog dialog = dialogFactory.getNoMoneyForCallDialog();
    // Dismissing only when the dialog is added avoids acting on a fragment that is not attached.
    if (dialog.isAdded()) {
      dialog.dismiss();
    }
  }

  @Override
  public void onUnmatched(CombinedConversationWrapper conversationWrapper) {
    loadingDialog.dismiss();
  }

  /**
   * The permission callbacks from here on are required by PermissionCallback and have empty bodies
   * in this screen.
   */
  @Override
  public void onAllPermissionsGranted() {

  }

  @Override
  public void onStoragePermissionGranted() {

  }

  @Override
  public void onPermissionDenied(int requestCode) {

  }

  @Override
  public void onPermissionResult(int requestCode) {

  }

  @Override
  public void onLocationPermissionGranted() {

  }

  @Override
  public void onLocationPermissionDenied() {

  }

  @Override
  public void onPermissionsDenied() {

  }

  @Override
  public void onPermissionsNeverAskAgain() {

  }

  @Override
  public void onPermissionChecked(boolean granted) {

  }

  @Override
  public void onPermissionSettingsOpened() {

  }

  @Override
  public void onCameraPermissionDenied() {

  }

  @Override
  public void onPermissionRequestEnd() {

  }

  @Override
  public void onMicPermissionDenied() {

  }

  @Override
  public void onMicPermissionGranted() {

  }

  @Override
  public void onPermissionRequestStart() {

  }

  @Override
  public void onStoragePermissionDenied() {

  }

  @Override
  public void startVideoCall(CombinedConversationWrapper conversationWrapper) {
    ActivityNavigator.startVideoCall(this, conversationWrapper);
  }

  @Override
  public void onMuteChanged(CombinedConversationWrapper conversation, boolean isMuted) {
    mTitleMute.setVisibility(isMuted ? View.VISIBLE : View.GONE);
    // The presenter pairs this with an earlier showLoading, so the loading dialog closes once the
    // mute state is known.
    loadingDialog.dismiss();
  }

  @Override
  public void onChatMessagesChanged(List<OldConversationMessage> messageList, boolean isLatest, boolean hasMore) {
    LOG.debug("onChatMessagesChanged :{}", messageList.size());
    if (chatAdapter == null) return;

    // A load-more pull ends here, because older pages arrive through this callback.
    stopRefreshing();

    chatAdapter.setMessages(messageList, conversation, isLatest, hasMore);

    mPullToRefresh.setVisibility(View.VISIBLE);
    // Once messages exist, the list replaces the match placeholder.
    mMatchContent.setVisibility(View.GONE);

    // New messages animate to the last row. An older page jumps without animation to the position
    // equal to the page size, so the view stays near where the user was reading.
    if (isLatest) {
      mRecyclerView.smoothScrollToPosition(chatAdapter.getLastPosition());
    } else {
      mRecyclerView.scrollToPosition(messageList.size());
    }
  }

  @Override
  public void onMessageAdded(OldConversationMessage message) {
    if (chatAdapter == null) return;

    chatAdapter.addMessage(message, conversation);
    mRecyclerView.smoothScrollToPosition(chatAdapter.getLastPosition());

    // Sending or receiving a message removes any video-call restriction banner.
    hideVideoCallRestriction();
  }

  @Override
  public void onMessageReplaced(String oldMessageId, OldConversationMessage newMessage) {
    if (chatAdapter == null) return;

    chatAdapter.replaceMessage(oldMessageId, newMessage, mRecyclerView);
  }

  private long matchTimeMillis;
  @Override
  public void onConfigLoaded(AppConfigInformation configInformation, OldUser currentUser) {
    if (match != null) {
      matchTimeMillis = TimeUtils.now();
      long endValidTimeMillis = Long.parseLong(configInformation.getMatchValidSeconds()) + match.getMatchTime();
      double remainTimeMilli = endValidTimeMillis - matchTimeMillis;
      LOG.debug("show chat time before:{}, time:{}, match:{}, valid:{}", matchTimeMillis, remainTimeMilli, match.getMatchTime(), Long.valueOf(configInformation.getMatchValidSeconds()));
      double remainTimeMiliSecond = remainTimeMilli / 60;
      double remainTimeHour = remainTimeMiliSecond / 60;
      String remainTimeText = null;
      if (remainTimeHour >= 1) {
        if (remainTimeHour == (int)remainTimeHour) {
          remainTimeText = ResourceUtils.formatString(R.string.string_hours, (int)remainTimeHour);
        } else if (remainTimeHour > (int)remainTimeHour) {
          remainTimeText = ResourceUtils.formatString(R.string.string_hours, (int)remainTimeHour + 1);
        } else {
          remainTimeText = ResourceUtils.formatString(R.string.string_hours, (int) remainTimeHour);
        }
      } else {
        if (remainTimeMiliSecond == 1) {
          remainTimeText = ResourceUtils.formatString(R.string.countdown_min, (int)remainTimeMiliSecond );
        } else if (remainTimeMiliSecond > (int)remainTimeMiliSecond) {
          remainTimeText = ResourceUtils.formatString(R.string.countdown_mins, (int)remainTimeMiliSecond + 1);
        } else {
          remainTimeText = ResourceUtils.formatString(R.string.countdown_mins, (int)remainTimeMiliSecond);
        }

        LOG.debug("show chat time conv:{}, target:{}", remainTimeMiliSecond, remainTimeText);
      }
    }

    initContent(this.conversation, this.match, true, configInformation, currentUser);
  }

  @Override
  public void showNoMoneyForReceivedCall(CombinedConversationWrapper ccWrapper, AppConfigInformation config) {
    NoMoneyForCallDialog dialog = dialogFactory.getNoMoneyForCallDialog();
    dialog.setData(ccWrapper, true);
    dialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public void showNoMoneyForRequestCall(CombinedConversationWrapper ccWrapper, AppConfigInformation config) {
    NoMoneyForCallDialog dialog = dialogFactory.getNoMoneyForCallDialog();
    dialog.setData(ccWrapper, false);
    dialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public void showUnmatchDialog(CombinedConversationWrapper conversationWrapper, OldMatchUser match) {
    ChatUnmatchDialog unmatchDialog = dialogFactory.getUnmatchDialog();
    unmatchDialog.setData(conversationWrapper, match);
    unmatchDialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public void showRequestedVideoCallToast(CombinedConversationWrapper conversationWrapper) {
    RequestedVideoCallToastView toast = callViewFactory.getRequestedCallToastView();

    toast.bindRequest(conversationWrapper);
    toast.show();
  }

  @Override
  public void showReceivedVideoCall() {
    ReceivedVideoCallView callView = callViewFactory.getReceivedCallView();
    callView.bindRequest(this.conversation);
    callView.show();
  }

  @Override
  public void showRequestVideoCallDialog() {

    RequestVideoCallDialog requestDialog = dialogFactory.getRequestVideoCallDialog();
    requestDialog.bindConversation(this.conversation);
    requestDialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public boolean isPaused() {
    return paused;
  }

  @Override
  public void onMessageCountLimit(boolean isRestricted) {
    LOG.debug("onMessageCountLimit :{}", isRestricted);
    // Uses the match when there is one, otherwise the conversation's user; at least one of the two
    // must be set.
    boolean isGirl = match == null ? conversation.getRelationUser().isFemale() : match.isFemale();
    if (isRestricted) {
      // When restricted, the text field, the input bar and the quick message button are hidden,
      // the keyboard is closed, and a hint matching the partner's gender is shown.
      mEtInputText.setVisibility(View.GONE);
      mInputBar.setVisibility(View.GONE);

      if (isGirl) {
        mRestriction.setText(ResourceUtils.getString(R.string.mesage_input_restriction_tip_f));
      } else {
        mRestriction.setText(ResourceUtils.getString(R.string.mesage_input_restriction_tip_m));
      }

      mRestriction.setVisibility(View.VISIBLE);

      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(mEtInputText.getWindowToken(), 0);
      mQuickMsgBtn.setVisibility(View.GONE);
    } else {
      mEtInputText.setVisibility(View.VISIBLE);
      mInputBar.setVisibility(View.VISIBLE);
      mEtInputText.requestFocus();

      mRestriction.setVisibility(View.GONE);
      // The quick message button comes back only for PC girl users. The flag is read by
      // initContent, so that call must come first.
      if (isPcGirl) {
        mQuickMsgBtn.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void showLoading() {
    loadingDialog.show();
  }

  @Override
  public void stopRefreshing() {
    // Only completes a refresh that is in progress, so callers can call this at any time.
    if (mPullToRefresh.isRefreshing()) {
      mPullToRefresh.refreshComplete();
    }
  }

  @Override
  public void onHasMatchMessage(boolean hasMatchMessage) {
    mPullToRefresh.setVisibility(View.VISIBLE);
    LOG.debug("on has match message :{}", hasMatchMessage);
    // With no match message, the header shows the partner's first name followed by the match time,
    // so match must be set here.
    if (hasMatchMessage) {
      matchHeaderView.setVisibility(View.GONE);
    } else {
      String string = ResourceUtils.formatString(R.string.convo_default_des, match.getFirstName())
          + TimeUtils.formatDateTime(match.getMatchTime());
      matchText.setText(string);
    }
  }

  @Override
  public void onCameraPermissionGranted() {


  }

  private boolean isPcGirl;

  @Override
  public void initContent(CombinedConversationWrapper conversationWrapper, OldMatchUser match,
      boolean isMatchInit, AppConfigInformation config, OldUser currentUser) {
    // Overwrites the shared conversation, match and isPcGirl fields before anything else, so every
    // later callback reads these values. currentUser must not be null.
    this.match = match;
    this.conversation = conversationWrapper;
    this.isPcGirl = currentUser.getIsPcGirl();
    mQuickMsgBtn.setVisibility(isPcGirl ? View.VISIBLE : View.GONE);
    // The conversation branch sets up the title, input bar, call banners and mute icon. The branch
    // without a conversation builds the match placeholder, so it requires match to be set.
    if (conversationWrapper != null) {
      mCoinCountText.setVisibility(View.GONE);
      mMatchContent.setVisibility(View.GONE);

      initTitleView(conversationWrapper);

      updateInputBarVisibility(conversationWrapper, currentUser);
      Conversation conversation = conversationWrapper.getConversation();
      // With a wrapper but no inner conversation, the call banners and the mute icon keep their
      // previous state.
      if (conversation==null){
        return;
      }
      // Once the conversation is Match Plus, both call banners are hidden. Otherwise an outgoing
      // request takes priority over an incoming one, and with neither request both banners are
      // hidden.
      if (conversation.isMatchPlus()) {
        callViewFactory.getReceivedCallView().hide();
        callViewFactory.getRequestedCallView().hide();
      } else {
        LOG.debug("init content match request:{}", conversation.getMatchRequestList());
        if (conversation.hasRequestMatchPlusRequest()) {
          RequestedVideoCallView callView = callViewFactory.getRequestedCallView();
          callView.bindRequest(conversationWrapper);
          callView.show();
        } else if (conversation.hasReceiveMatchPlusRequest()) {
          ReceivedVideoCallView callView = callViewFactory.getReceivedCallView();
          callView.bindRequest(conversationWrapper);
          callView.show();
        } else {
          callViewFactory.getReceivedCallView().hide();
          callViewFactory.getRequestedCallView().hide();
        }
      }

      mTitleMute.setVisibility(conversationWrapper.isNotificationMuted()
          ? View.VISIBLE
          : View.GONE);
    } else {

      avatarOptions.placeholder(AbstractUser.getDefaultAvatar());
      com.bumptech.glide.Glide.with(CCApplication.getInstance())
          .load(match.getMiniAvatar())
          .apply(avatarOptions)
          .into(mMatchAvatar);
      // A super-message match shows the combined description with the match time and shows the
      // match content. An ordinary match shows the description and time separately and keeps the
      // match content hidden.
      if (this.match.getSupMsg()){
        mMatchDes.setText(
            ResourceUtils.formatString(R.string.direct_msg_chat, match.getFirstName(), TimeUtils.formatTime(match.getMatchTime())));

        mMatchContent.setVisibility(View.VISIBLE);
      }else {
        mMatchDes.setText(
            ResourceUtils.formatString(R.string.convo_default_des, match.getFirstName()));

        mMatchTime.setText(TimeUtils.formatTime(match.getMatchTime()));
        mMatchTime.setVisibility(View.VISIBLE);

        mMatchContent.setVisibility(View.GONE);

      }
      if (matchTimeMillis==0 ) {
        matchTimeMillis = TimeUtils.now();
      }
      // Super-message mode shows the greeting and the super-message count and hides the More
      // button. Ordinary matches show the title, the header and More instead.
      if (this.match.getSupMsg()){
        mGreetingView.setVisibility(View.VISIBLE);
        mCoinCountText.setVisibility(View.VISIBLE);
        mTitleMore.setVisibility(View.GONE);

        mCoinCountText.setText(String.valueOf(currentUser.getSuperMessage()));
      }else{
        mTitleName.setVisibility(View.VISIBLE);
        mTitleAvatar.setVisibility(View.VISIBLE);
        mTitleName.setText(match.getAvailableName());
        matchHeaderView.setVisibility(View.VISIBLE);

        avatarOptions.placeholder(AbstractUser.getDefaultAvatar());
        com.bumptech.glide.Glide.with(CCApplication.getInstance())
            .load(match.getMiniAvatar())
            .apply(avatarOptions)
            .into(mTitleAvatar);

        mGreetingView.setVisibility(View.GONE);

        mCoinCountText.setVisibility(View.GONE);

        mTitleMore.setVisibility(View.VISIBLE);
      }


      mInputBarView.setVisibility(View.VISIBLE);

      matchTimeMillis = 0;
    }
  }

  private void updateInputBarVisibility(CombinedConversationWrapper conversation,
      OldUser currentUser) {


    // The team account gets no input bar and an invisible More button that still keeps its layout
    // space. Everyone else gets the input bar, the video button and More.
    if (conversation == null) return;

    if (conversation.getRelationUser().isChaChaTeam()) {
      mInputBarView.setVisibility(View.GONE);
      mTitleMore.setVisibility(View.INVISIBLE);
    } else {
      mInputVideoView.setVisibility(View.VISIBLE);
      mInputBarView.setVisibility(View.VISIBLE);

      mTitleMore.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    paused = false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Marks the screen paused from the moment its state is saved, before onStop runs.
    paused = true;
    super.onSaveInstanceState(outState);
    outState.clear();
  }

  @Override
  public void onNeedLogin() {
    finish();
    ActivityNavigator.startLogin(this);
  }

  public void onProductCountClick( View view ) {
    if (ClickUtils.isFastClick()) return;

    KeyboardUtils.hideKeyboard(this);
    // Opened only from the super-message counter, which is shown only for matches, so match must
    // be set.
    ActivityNavigator.startSuperMessageStore(this, match.getMiniAvatar(), match.getAvailableName(), "super_msg_count", "chat");
  }

  public boolean isTouchOutside(View view, MotionEvent event) {
    boolean isTouchOutside = false;
    if (view != null  ) {
      // getLocationInWindow fills this array with the view's x and y in window coordinates.
      int[] leftTop = { 0, 0 };
      view.getLocationInWindow(leftTop);
      int left = leftTop[0]; // 控件左顶点的x坐标
      int top = leftTop[1];// 控件左顶点的y坐标
      int bottom = top + view.getHeight();
      int right = left + view.getWidth();

      // Only the vertical position is compared: a touch counts as outside when its y lies above
      // the view's top edge, and touches below or beside the view do not count.
      float xAxis = event.getY();
      if (xAxis < top) {
        isTouchOutside = true;
      }
    }
    return isTouchOutside;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean bRet = false;
    if (ev.getAction() == MotionEvent.ACTION_DOWN) // 把操作放在用户点击的时候
    {
      View view = getCurrentFocus(); // 得到当前页面的焦点 view
      if (view == null) {
        bRet = super.dispatchTouchEvent(ev);
      } else {
        // The focused view's parent is tested, so the whole row holding the field counts as
        // inside.
        boolean isOutSide = isTouchOutside((View) view.getParent(), ev); // 获取输入框当前的location位置
        if (isOutSide) // 点击位置不是输入框的时候隐藏软键盘
        {
          InputMethodManager imm =
              (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
          }
        }
        bRet = super.dispatchTouchEvent(ev);
      }
    } else {
      // Other actions go straight to the window and fall back to onTouchEvent when nothing
      // consumes them.
      bRet = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }
    return bRet;

  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  public void showMoreSelectDialog(){
    // Built once and reused, so it keeps the conversation it had on first open, and later changes
    // to conversation are not passed to it.
    if (moreSelectDialog == null){
      moreSelectDialog = new ChatMoreSelectDialog();
      moreSelectDialog.setConversation(conversation);
      moreSelectDialog.setListener(new ChatMoreSelectDialog.MoreSelectListener() {
        @Override public void onMuteClick() {
          presenter.toggleMute();
        }

        @Override public void onUnmatchClick() {
          presenter.requestUnmatch();

        }
      });
    }

    moreSelectDialog.showDialog(getSupportFragmentManager());
  }
  public void showQuickMessageDialog() {
    if (quickMessageDialog == null) {
      quickMessageDialog = new QuickMessageChooseDialog();
      // A chosen quick message goes straight to the presenter, skipping the input field and the
      // super-message tip check.
      quickMessageDialog.setListener(message -> presenter.sendTextMessage(message));
    }

    quickMessageDialog.show(getSupportFragmentManager());
  }

  @Override
  public void showOptionsDialog() {
    // Guards against a call arriving after onDestroy has cleared the factory.
    if (dialogFactory == null) return;

    dialogFactory.getOptionsDialog().show(getSupportFragmentManager());
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results are handled; for request code 119 the presenter reloads the current
    // user.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 119:
        presenter.refreshCurrentUser();
        break;
    }
  }

  @Override public void updateSuperMessageCount(int gems) {
    // The null guard covers calls made before the views are bound.
    if (mCoinCountText != null) {
      mCoinCountText.setText(String.valueOf(gems));
    }
  }

  // keeps the match content dimmed from now on, whatever the keyboard height
  @Override public void setKeyboardShown() {
    keyboardShown = true;
  }

  private void showPreviewAnimation() {
    // The animator is built on first use and replayed after that. Over 300 ms it slides the
    // preview down 40 dp and fades it out while the back and More buttons fade in. When it ends,
    // the preview is removed and the title buttons become clickable.
    if (previewAnimator == null) {
      previewAnimator = new AnimatorSet();
      ObjectAnimator downAnimator = ObjectAnimator.ofFloat(mPreviewLayer, View.TRANSLATION_Y, 0,
          DensityUtils.dpToPx(40));
      ObjectAnimator alphaOut = ObjectAnimator.ofFloat(mPreviewLayer, View.ALPHA, 1, 0);
      ObjectAnimator backAnimator = ObjectAnimator.ofFloat(mTitleBack, View.ALPHA, 0, 1);
      ObjectAnimator moreAnimator = ObjectAnimator.ofFloat(mTitleMore, View.ALPHA, 0, 1);
      previewAnimator.playTogether(alphaOut, downAnimator, backAnimator, moreAnimator);
      previewAnimator.setDuration(300);
      previewAnimator.setInterpolator(new DecelerateInterpolator());
      previewAnimator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          mPreviewLayer.setVisibility(View.GONE);

          mTitleBack.setClickable(true);
          mTitleMore.setClickable(true);
        }
      });
    }
    previewAnimator.start();
  }

  private PcGirlGemsChangeView gemsChangeView;

  private PcGirlGemsChangeView  getGemsChangeView() {
    // A ViewStub can be inflated only once, because it leaves the hierarchy afterwards; caching
    // the wrapper makes later calls reuse the same inflated view.
    if(gemsChangeView == null){
      final ViewStub viewStub = (ViewStub) findViewById (R.id.stub_pc_girl_gem);

      final View view = viewStub.inflate();

      gemsChangeView = new PcGirlGemsChangeView(view);
    }

    return gemsChangeView;
  }

}
