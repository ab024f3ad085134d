/*
 * Wires the chat message screen's layout to its fragment: it fills the fragment's view fields by
 * id and routes clicks, IME actions, focus changes and text edits to fragment methods. The
 * constructor takes the fragment and the root view and does all lookups and listener registration
 * in one pass. Each view that receives a listener is also kept in a private field of this binding.
 * unbind() uses those fields to detach every listener, nulls the fragment's fields and then drops
 * its own references. Because unbind() clears target first, a second call throws instead of
 * running half-cleared.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.chatmessage.view.ChatMediaLayout;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;
import com.renmeto.videochat.app.widget.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the fragment plus the listener-bearing views so unbind() can undo exactly what the
 * constructor registered.
 */
public class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment target;

  /**
   * The input field gets four listeners (click, editor action, focus, text watcher), and all of
   * them are removed through this reference.
   */
  private View etInputTextView;

  /**
   * Kept so the same watcher instance can be passed to removeTextChangedListener, which removes by
   * identity.
   */
  private TextWatcher inputTextWatcher;

  /**
   * This and the following View fields each hold one view whose only registration here is a click
   * listener, cleared in unbind().
   */
  private View sendMessageView;

  private View titleBackView;

  private View titleMoreView;

  private View titleReportView;

  private View titleBlackView;

  private View intimacyAvatarLeftView;

  private View inputVideoView;

  private View sendImageView;

  private View mediaLayoutView;

  private View showGiftListView;

  private View titleAvatarView;

  @UiThread
  public ChatMessageFragment_ViewBinding(final ChatMessageFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.classicsHeader, "field 'classicsHeader'", ClassicsHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputBarView = Utils.findRequiredViewAsType(source, R.id.ll_input_bar, "field 'mInputBarView'", LinearLayout.class);
    View view;
    // The description string names every field and method tied to this id and is only used in the
    // error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.et_input_text, "field 'mEtInputText', method 'onEditClick', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputTextChange'");
    target.mEtInputText = Utils.castView(view, R.id.et_input_text, "field 'mEtInputText'", EditText.class);
    etInputTextView = view;
    // Debouncing listeners ignore a click that arrives while an earlier click is still being
    // handled, so rapid taps call the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick(v);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's boolean return decides whether the IME action counts as handled;
        // returning false lets the TextView apply its default action.
        return target.onEditImeOptionsClick(v, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The analytics tracker is told of the focus change first, then the fragment handler runs.
        Tracker.onFocusChange(v, hasFocus);
        // castParam casts the callback's View argument to EditText for the fragment method's
        // signature and throws if the view is some other type.
        target.onInputFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only afterTextChanged forwards to the fragment; the other two callbacks are left empty, so
    // the fragment sees each edit once, after it is applied.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onInputTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    // Send takes no arguments, so the fragment reads the message from its own fields, such as
    // mEtInputText.
    view = Utils.findRequiredView(source, R.id.iv_input_send, "field 'mIvInputSend' and method 'onSendMessageClick'");
    target.mIvInputSend = Utils.castView(view, R.id.iv_input_send, "field 'mIvInputSend'", ImageView.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onTitleBackClick'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_more, "field 'mTitleMore' and method 'onTitleMoreClick'");
    target.mTitleMore = Utils.castView(view, R.id.title_more, "field 'mTitleMore'", ImageView.class);
    titleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_report, "field 'mTitleReport' and method 'onTitleReportClick'");
    target.mTitleReport = Utils.castView(view, R.id.title_report, "field 'mTitleReport'", AppCompatImageView.class);
    titleReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_black, "field 'mTitleBlack' and method 'onTitleBlackClick'");
    target.mTitleBlack = Utils.castView(view, R.id.title_black, "field 'mTitleBlack'", AppCompatImageView.class);
    titleBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleBlackClick();
      }
    });
    target.mTitleAvatar = Utils.findRequiredViewAsType(source, R.id.title_avatar, "field 'mTitleAvatar'", CircleImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitleMute = Utils.findRequiredViewAsType(source, R.id.title_mute, "field 'mTitleMute'", ImageView.class);
    // These two rows are bound as plain View because the fragment only needs the base View API for
    // them, not a subtype.
    target.levelTopRoot = Utils.findRequiredView(source, R.id.level_top_root, "field 'levelTopRoot'");
    target.noLevelTopRoot = Utils.findRequiredView(source, R.id.no_level_top_root, "field 'noLevelTopRoot'");
    // onTitleAvatarClick is wired here and again on title_avatar_root at the end, so two different
    // views open the same handler.
    view = Utils.findRequiredView(source, R.id.title_intimacy_avatar_left, "field 'mTitleIntimacyAvatarLeft' and method 'onTitleAvatarClick'");
    target.mTitleIntimacyAvatarLeft = Utils.castView(view, R.id.title_intimacy_avatar_left, "field 'mTitleIntimacyAvatarLeft'", CircleImageView.class);
    intimacyAvatarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleAvatarClick();
      }
    });
    target.mTitleIntimacyAvatarRight = Utils.findRequiredViewAsType(source, R.id.title_intimacy_avatar_right, "field 'mTitleIntimacyAvatarRight'", CircleImageView.class);
    target.tvIntimacyLevel = Utils.findRequiredViewAsType(source, R.id.tv_intimacyLevel, "field 'tvIntimacyLevel'", AppCompatTextView.class);
    target.ivIntimacyLevel = Utils.findRequiredViewAsType(source, R.id.iv_intimacyLevel, "field 'ivIntimacyLevel'", AppCompatImageView.class);
    target.mVideoCallRestrictView = Utils.findRequiredView(source, R.id.v_video_call_restrict, "field 'mVideoCallRestrictView'");
    // The video button is a Lottie animation view, yet clicks reach onVideoBarClick like any other
    // view.
    view = Utils.findRequiredView(source, R.id.input_video, "field 'mInputVideoView' and method 'onVideoBarClick'");
    target.mInputVideoView = Utils.castView(view, R.id.input_video, "field 'mInputVideoView'", LottieAnimationView.class);
    inputVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoBarClick();
      }
    });
    target.mTvFreeCallTag = Utils.findRequiredViewAsType(source, R.id.tv_free_call_tag, "field 'mTvFreeCallTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clSendImage, "field 'clSendImage' and method 'onSendImgClick'");
    target.clSendImage = Utils.castView(view, R.id.clSendImage, "field 'clSendImage'", ConstraintLayout.class);
    sendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendImgClick();
      }
    });
    target.tvSendImgCoin = Utils.findRequiredViewAsType(source, R.id.tvSendImgCoin, "field 'tvSendImgCoin'", TextView.class);
    target.mTouchableView = Utils.findRequiredView(source, R.id.touchableView, "field 'mTouchableView'");
    target.clSendImgPrice = Utils.findRequiredViewAsType(source, R.id.clSendImgPrice, "field 'clSendImgPrice'", ConstraintLayout.class);
    target.mViewOnLine = Utils.findRequiredView(source, R.id.view_online, "field 'mViewOnLine'");
    target.mIntimacyOnLine = Utils.findRequiredView(source, R.id.intimacy_online, "field 'mIntimacyOnLine'");
    // onCloseMediaLayout gets the clicked view, unlike most handlers here, which take no
    // arguments.
    view = Utils.findRequiredView(source, R.id.fl_media_layout, "field 'mFlMediaLayout' and method 'onCloseMediaLayout'");
    target.mFlMediaLayout = Utils.castView(view, R.id.fl_media_layout, "field 'mFlMediaLayout'", FrameLayout.class);
    mediaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseMediaLayout(v);
      }
    });
    target.mChatMediaLayout = Utils.findRequiredViewAsType(source, R.id.chat_media_layout, "field 'mChatMediaLayout'", ChatMediaLayout.class);
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.send_gift_success, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.rvQuickMsg = Utils.findRequiredViewAsType(source, R.id.rvQuickMsg, "field 'rvQuickMsg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_giftList, "field 'ivShowGiftList' and method 'showGiftList'");
    target.ivShowGiftList = Utils.castView(view, R.id.iv_show_giftList, "field 'ivShowGiftList'", ImageView.class);
    showGiftListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGiftList();
      }
    });
    target.flTopView = Utils.findRequiredViewAsType(source, R.id.fl_top_view, "field 'flTopView'", FrameLayout.class);
    // This root is bound only for its click handler and is never stored on the fragment, so no
    // fragment field is nulled for it in unbind().
    view = Utils.findRequiredView(source, R.id.title_avatar_root, "method 'onTitleAvatarClick'");
    titleAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleAvatarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageFragment target = this.target;
    // Guard against a double unbind: the first call nulls target, so a second call throws here
    // before touching the view fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fragment fields are nulled in the same set the constructor filled, so any fragment
    // code that runs after unbind() must handle null views.
    target.refreshLayout = null;
    target.classicsHeader = null;
    target.mRecyclerView = null;
    target.mInputBarView = null;
    target.mEtInputText = null;
    target.mIvInputSend = null;
    target.mTitleBack = null;
    target.mTitleMore = null;
    target.mTitleReport = null;
    target.mTitleBlack = null;
    target.mTitleAvatar = null;
    target.mTitleName = null;
    target.mTitleMute = null;
    target.levelTopRoot = null;
    target.noLevelTopRoot = null;
    target.mTitleIntimacyAvatarLeft = null;
    target.mTitleIntimacyAvatarRight = null;
    target.tvIntimacyLevel = null;
    target.ivIntimacyLevel = null;
    target.mVideoCallRestrictView = null;
    target.mInputVideoView = null;
    target.mTvFreeCallTag = null;
    target.clSendImage = null;
    target.tvSendImgCoin = null;
    target.mTouchableView = null;
    target.clSendImgPrice = null;
    target.mViewOnLine = null;
    target.mIntimacyOnLine = null;
    target.mFlMediaLayout = null;
    target.mChatMediaLayout = null;
    target.mSendGiftSuccessView = null;
    target.rvQuickMsg = null;
    target.ivShowGiftList = null;
    target.flTopView = null;

    // All four input listeners are removed before the reference is dropped; once etInputTextView
    // is null it can no longer be reached to detach them.
    etInputTextView.setOnClickListener(null);
    ((TextView) etInputTextView).setOnEditorActionListener(null);
    etInputTextView.setOnFocusChangeListener(null);
    ((TextView) etInputTextView).removeTextChangedListener(inputTextWatcher);
    inputTextWatcher = null;
    etInputTextView = null;

    // Each click view is detached and then forgotten, in the same order the constructor registered
    // them.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleMoreView.setOnClickListener(null);
    titleMoreView = null;
    titleReportView.setOnClickListener(null);
    titleReportView = null;
    titleBlackView.setOnClickListener(null);
    titleBlackView = null;
    intimacyAvatarLeftView.setOnClickListener(null);
    intimacyAvatarLeftView = null;
    inputVideoView.setOnClickListener(null);
    inputVideoView = null;
    sendImageView.setOnClickListener(null);
    sendImageView = null;
    mediaLayoutView.setOnClickListener(null);
    mediaLayoutView = null;
    showGiftListView.setOnClickListener(null);
    showGiftListView = null;
    // title_avatar_root is the last registration from the constructor and the last one undone, so
    // after this line no listener set by this binding is left on the views.
    titleAvatarView.setOnClickListener(null);
    titleAvatarView = null;
  }
}
