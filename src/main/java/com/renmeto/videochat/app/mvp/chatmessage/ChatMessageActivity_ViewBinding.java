/*
 * Binds the chat screen's views and handlers to a ChatMessageActivity and later releases them. The
 * constructor looks up each view by id in the source view and stores it in the activity's fields.
 * It attaches listeners that forward clicks, editor actions, focus changes and text edits to the
 * activity's handler methods. It also keeps its own reference to each view that got a listener.
 * unbind() uses those references to detach every listener and clear every field, and it may run
 * only once per binding.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.chatmessage.view.PtrMaterialFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity only between construction and unbind(). A null target marks the binding as
 * already cleared.
 */
public class ChatMessageActivity_ViewBinding implements Unbinder {
  private ChatMessageActivity target;

  /**
   * Kept so unbind() can detach the four listeners put on the message input. The other private
   * View fields serve the same purpose for their single click listener.
   */
  private View inputMessageView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener removes by instance. A
   * newly built watcher would leave this one attached.
   */
  private TextWatcher inputMessageTextWatcher;

  private View sendView;

  private View titleBackView;

  private View titleMoreView;

  private View closeCardView;

  private View matchAvatarView;

  private View greetingView;

  private View coinCountView;

  private View inputVideoView;

  private View quickMsgView;

  private View titleAvatarView;

  /**
   * Every lookup is a required lookup, so a layout that lacks any of these ids throws
   * IllegalStateException here. The quoted description names the field or method in that error.
   * The order of lookups only decides which missing view is reported first.
   */
  public ChatMessageActivity_ViewBinding(final ChatMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pfl_pull_refresh, "field 'mPullToRefresh'", PtrMaterialFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_chat_messages, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputBarView = Utils.findRequiredViewAsType(source, R.id.ll_chat_message_input_bar, "field 'mInputBarView'", LinearLayout.class);
    // One view carries four bindings, so it is fetched once as a plain View and cast afterwards.
    // The cast fails if the id belongs to a view of another type.
    view = Utils.findRequiredView(source, R.id.et_chat_message_input_message, "field 'mEtInputText', method 'onEditClick', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputTextChange'");
    target.mEtInputText = Utils.castView(view, R.id.et_chat_message_input_message, "field 'mEtInputText'", EditText.class);
    inputMessageView = view;
    // Each click listener here is ButterKnife's debouncing listener, so rapid repeated taps do not
    // all reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEditClick(view);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // Returns the activity's answer unchanged, and that answer tells the framework whether the
      // editor action was consumed.
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditImeOptionsClick(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The focused view arrives as a plain View and is cast to EditText to fit the handler's
        // signature. A failed cast throws with the listener and handler names.
        target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
      }
    });
    // Only afterTextChanged forwards anything, so the activity sees the final Editable once per
    // edit rather than the before and during callbacks.
    inputMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onInputTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(inputMessageTextWatcher);
    // The send icon's handler takes no arguments, so the clicked view is dropped. Only the edit
    // and coin-count handlers receive it.
    view = Utils.findRequiredView(source, R.id.iv_chat_msg_send, "field 'mIvInputSend' and method 'onSendMessageClick'");
    target.mIvInputSend = Utils.castView(view, R.id.iv_chat_msg_send, "field 'mIvInputSend'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_message_title_back, "field 'mTitleBack' and method 'onTitleBackClick'");
    target.mTitleBack = Utils.castView(view, R.id.iv_chat_message_title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTitleBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_message_title_more, "field 'mTitleMore' and method 'onTitleMoreClick'");
    target.mTitleMore = Utils.castView(view, R.id.iv_chat_message_title_more, "field 'mTitleMore'", ImageView.class);
    titleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTitleMoreClick();
      }
    });
    // These views have no handlers, so one typed lookup is enough and no private reference is kept
    // for unbind().
    target.mTitleAvatar = Utils.findRequiredViewAsType(source, R.id.civ_chat_message_title_avatar, "field 'mTitleAvatar'", CircleImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_chat_message_title_name, "field 'mTitleName'", TextView.class);
    target.mTitleMute = Utils.findRequiredViewAsType(source, R.id.iv_chat_message_title_mute, "field 'mTitleMute'", ImageView.class);
    target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.fl_chat_message_card_container, "field 'mPreviewCardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_message_close_card, "field 'mCloseCardView' and method 'onCloseClick'");
    target.mCloseCardView = Utils.castView(view, R.id.iv_chat_message_close_card, "field 'mCloseCardView'", ImageView.class);
    closeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClick();
      }
    });
    target.mPreviewLayer = Utils.findRequiredViewAsType(source, R.id.ll_chat_message_card_layer, "field 'mPreviewLayer'", LinearLayout.class);
    // Looked up without a type argument, so mMatchContent is stored as a plain View and no class
    // check is done.
    target.mMatchContent = Utils.findRequiredView(source, R.id.ll_chat_message_match_content, "field 'mMatchContent'");
    target.mMatchDes = Utils.findRequiredViewAsType(source, R.id.tv_chat_message_match_des, "field 'mMatchDes'", TextView.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_message_match_time, "field 'mMatchTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_chat_message_match_avatar, "field 'mMatchAvatar' and method 'onMatchAvatarClick'");
    target.mMatchAvatar = Utils.castView(view, R.id.civ_chat_message_match_avatar, "field 'mMatchAvatar'", CircleImageView.class);
    matchAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMatchAvatarClick();
      }
    });
    target.mRootView = Utils.findRequiredView(source, R.id.ll_chat_message_root_view, "field 'mRootView'");
    target.mVideoCallRestrictView = Utils.findRequiredView(source, R.id.tv_chat_message_video_call_restrict, "field 'mVideoCallRestrictView'");
    target.mRestriction = Utils.findRequiredViewAsType(source, R.id.tv_chat_message_restriction, "field 'mRestriction'", TextView.class);
    target.mInputBar = Utils.findRequiredView(source, R.id.rl_chat_message_input_bar, "field 'mInputBar'");
    view = Utils.findRequiredView(source, R.id.tv_chat_message_greeting, "field 'mGreetingView' and method 'onGreetingClick'");
    // The greeting view is assigned uncast, so the activity field accepts any View subtype.
    target.mGreetingView = view;
    greetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGreetingClick();
      }
    });
    target.mMatchTitle = Utils.findRequiredView(source, R.id.ll_chat_message_match_title, "field 'mMatchTitle'");
    view = Utils.findRequiredView(source, R.id.tv_left_count, "field 'mCoinCountText' and method 'onProductCountClick'");
    target.mCoinCountText = Utils.castView(view, R.id.tv_left_count, "field 'mCoinCountText'", TextView.class);
    coinCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onProductCountClick(view);
      }
    });
    // Stored as an uncast View and kept privately so its click listener can be removed in
    // unbind().
    view = Utils.findRequiredView(source, R.id.iv_chat_msg_inpu_video, "field 'mInputVideoView' and method 'onVideoBarClick'");
    target.mInputVideoView = view;
    inputVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onVideoBarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_msg_quick, "field 'mQuickMsgBtn' and method 'onQuickMsgClick'");
    target.mQuickMsgBtn = view;
    quickMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onQuickMsgClick();
      }
    });
    // Bound only for its click, so the activity gets no field for this view and only the private
    // reference keeps it.
    view = Utils.findRequiredView(source, R.id.rl_chat_message_title_avatar, "method 'onTitleAvatarClick'");
    titleAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTitleAvatarClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so any later call finds null and throws.
    this.target = null;

    target.mPullToRefresh = null;
    target.mRecyclerView = null;
    target.mInputBarView = null;
    target.mEtInputText = null;
    target.mIvInputSend = null;
    target.mTitleBack = null;
    target.mTitleMore = null;
    target.mTitleAvatar = null;
    target.mTitleName = null;
    target.mTitleMute = null;
    target.mPreviewCardContainer = null;
    target.mCloseCardView = null;
    target.mPreviewLayer = null;
    target.mMatchContent = null;
    target.mMatchDes = null;
    target.mMatchTime = null;
    target.mMatchAvatar = null;
    target.mRootView = null;
    target.mVideoCallRestrictView = null;
    target.mRestriction = null;
    target.mInputBar = null;
    target.mGreetingView = null;
    target.mMatchTitle = null;
    target.mCoinCountText = null;
    target.mInputVideoView = null;
    target.mQuickMsgBtn = null;

    // The input view had four listeners attached, so all four are removed here. The text watcher
    // is removed by the instance stored at construction.
    inputMessageView.setOnClickListener(null);
    ((TextView) inputMessageView).setOnEditorActionListener(null);
    inputMessageView.setOnFocusChangeListener(null);
    ((TextView) inputMessageView).removeTextChangedListener(inputMessageTextWatcher);
    inputMessageTextWatcher = null;
    inputMessageView = null;
    // Each handled view loses its listener before its reference is dropped. This breaks the link
    // from the view back to the activity.
    sendView.setOnClickListener(null);
    sendView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleMoreView.setOnClickListener(null);
    titleMoreView = null;
    closeCardView.setOnClickListener(null);
    closeCardView = null;
    matchAvatarView.setOnClickListener(null);
    matchAvatarView = null;
    greetingView.setOnClickListener(null);
    greetingView = null;
    coinCountView.setOnClickListener(null);
    coinCountView = null;
    inputVideoView.setOnClickListener(null);
    inputVideoView = null;
    quickMsgView.setOnClickListener(null);
    quickMsgView = null;
    titleAvatarView.setOnClickListener(null);
    titleAvatarView = null;
  }
}
