/*
 * Binds a VideoAnswerActivity to its layout. The constructor stores the views found by id in the
 * activity's fields and wires its handlers: debounced click handlers on nine views, and an
 * editor-action listener, a focus listener and a text watcher on the chat input. Each view that
 * gets a handler is also kept in a field of this binding, as is the watcher, so unbind can detach
 * exactly what was attached after clearing the activity's fields. unbind throws if it runs a
 * second time.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.renmeto.videochat.app.mvp.match.MatchView;
import com.renmeto.videochat.app.mvp.rvc.view.MatchSuccessDetailView;
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;
import com.renmeto.videochat.app.view.StopWatchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a repeated call sees that and throws.
   */
  private VideoAnswerActivity target;

  /**
   * This and the other view fields hold each view that gets a handler, so unbind can detach it;
   * startChatView, giftEnterView and accountMoneyView have no field on the activity at all.
   */
  private View fullLayoutView;

  private View closeBtnView;

  private View videoStartBtnView;

  private View chatMessageBtnView;

  private View giftEnterView;

  private View switchCameraView;

  /**
   * Kept because removeTextChangedListener removes only the same watcher instance that was added.
   */
  private TextWatcher editTextWatcher;

  private View outGemView;

  /**
   * Holds the chat input, which carries three separate listeners that unbind removes one by one.
   */
  private View editChatMessageView;

  private View accountMoneyView;

  private View startChatView;

  /**
   * Any id missing from source, or a view of the wrong class, throws IllegalStateException quoting
   * its description, so binding fails at once rather than leaving a null field.
   */
  @UiThread
  public VideoAnswerActivity_ViewBinding(final VideoAnswerActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener, so it can be stored both on the activity and
    // in this binding.
    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rlVideoWindow, "field 'mRootView'", ViewGroup.class);
    // The video mask is both the activity's fullLayout, after a FrameLayout check, and the tap
    // target that calls toggleViews.
    view = Utils.findRequiredView(source, R.id.videoMask, "field 'fullLayout' and method 'toggleViews'");
    target.fullLayout = Utils.castView(view, R.id.videoMask, "field 'fullLayout'", FrameLayout.class);
    fullLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toggleViews();
      }
    });
    target.miniLayout = Utils.findRequiredViewAsType(source, R.id.miniVideo, "field 'miniLayout'", FrameLayout.class);
    target.mUpMiniLayout = Utils.findRequiredViewAsType(source, R.id.upminiVideo, "field 'mUpMiniLayout'", FrameLayout.class);
    target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.enterBackgroundDes, "field 'mEnterBackgroundDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onRejectBtnClicked'");
    target.closeBtn = view;
    closeBtnView = view;
    // Debounced, so a quick double tap on reject calls onRejectBtnClicked only once; the accept
    // button below is handled the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRejectBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoStartBtn, "field 'videoStartBtn' and method 'onAcceptBtnClicked'");
    target.videoStartBtn = Utils.castView(view, R.id.videoStartBtn, "field 'videoStartBtn'", LottieAnimationView.class);
    videoStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAcceptBtnClicked();
      }
    });
    target.callLike = Utils.findRequiredViewAsType(source, R.id.callLike, "field 'callLike'", LottieAnimationView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.desText = Utils.findRequiredViewAsType(source, R.id.desText, "field 'desText'", TextView.class);
    target.desPrice = Utils.findRequiredViewAsType(source, R.id.desPrice, "field 'desPrice'", TextView.class);
    target.tvDiscountLine = Utils.findRequiredViewAsType(source, R.id.tvDiscountLine, "field 'tvDiscountLine'", TextView.class);
    target.tvCoinsFree = Utils.findRequiredViewAsType(source, R.id.tvCoinsFree, "field 'tvCoinsFree'", TextView.class);
    target.mMatchAvatar = Utils.findRequiredViewAsType(source, R.id.matchAvatar, "field 'mMatchAvatar'", MatchView.class);
    // Bound as a plain View, so no class check is made for this id.
    target.mLottieAnimationView = Utils.findRequiredView(source, R.id.call_ring_close, "field 'mLottieAnimationView'");
    target.mConnectLayer = Utils.findRequiredView(source, R.id.connectLayer, "field 'mConnectLayer'");
    target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.tl_touch1, "field 'mTouchableView'", LinearLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", CustomPlayerView.class);
    // Unlike most handlers here, onSendMessageBtnClicked receives the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_vvc_chat, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, R.id.iv_vvc_chat, "field 'mBtnChatMessage'", ImageView.class);
    chatMessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendMessageBtnClicked(view);
      }
    });
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.messages_container, "field 'mChatMessagesView'", RecyclerView.class);
    target.mSlideContent = Utils.findRequiredView(source, R.id.fl_slide_content, "field 'mSlideContent'");
    target.mLoadingBackground = Utils.findRequiredViewAsType(source, R.id.iv_video_loading, "field 'mLoadingBackground'", ImageView.class);
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.send_gift_success_ani, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mClRoomBaseRoot = Utils.findRequiredView(source, R.id.cl_room_base_root, "field 'mClRoomBaseRoot'");
    target.matchSuccessDetailView = Utils.findRequiredViewAsType(source, R.id.matchSuccessDetailLayout, "field 'matchSuccessDetailView'", MatchSuccessDetailView.class);
    // Tapping fl_out_gem calls outGemViewClick; the same view is checked as a FrameLayout for the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.fl_out_gem, "field 'flOutGem' and method 'outGemViewClick'");
    target.flOutGem = Utils.castView(view, R.id.fl_out_gem, "field 'flOutGem'", FrameLayout.class);
    outGemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.outGemViewClick();
      }
    });
    target.countdownWidget = Utils.findRequiredViewAsType(source, R.id.countdown_widget, "field 'countdownWidget'", CountdownWidget.class);
    target.tvProductCoins = Utils.findRequiredViewAsType(source, R.id.tv_product_coins, "field 'tvProductCoins'", TextView.class);
    // The id tv_product_cs fills the field tvProductPrice, so the two names differ for the same
    // view.
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_cs, "field 'tvProductPrice'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.mExitDuration = Utils.findRequiredViewAsType(source, R.id.video_exit_stopwatch, "field 'mExitDuration'", StopWatchView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.ll_room_chat_input_root, "field 'mInputLayout'", LinearLayout.class);
    // The description lists the field and all three methods, so a missing id names every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.et_chat_message, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    target.mEditChatMessage = Utils.castView(view, R.id.et_chat_message, "field 'mEditChatMessage'", EditText.class);
    editChatMessageView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // The result goes straight back to TextView: true tells it the IME action was consumed,
      // false lets its default handling run.
      @Override
      public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return target.onEditImeOptionsClick(view, actionId, event);
      }
    });
    // Focus changes are not debounced, so every gain and loss of focus reaches the activity.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        // Report the focus change to the analytics tracker before forwarding it.
        Tracker.onFocusChange(view, hasFocus);
        // castParam checks again that the view is an EditText and throws, naming
        // onInputFocusChanged, if it is not.
        target.onInputFocusChanged(Utils.castParam(view, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only onTextChanged forwards, with no text or positions, so the activity must read
    // mEditChatMessage itself; it also fires when the text is changed from code, not only by
    // typing.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputMessageChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    target.flChatMessageInputRoot = Utils.findRequiredView(source, R.id.fl_chat_message_input_root, "field 'flChatMessageInputRoot'");
    // The switch-camera view is stored both as mSwitchCameraView and here, so unbind can detach
    // its handler.
    view = Utils.findRequiredView(source, R.id.ic_switch_camera, "field 'mSwitchCameraView' and method 'onSwitchCameraClick'");
    target.mSwitchCameraView = view;
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSwitchCameraClick();
      }
    });
    target.mFlBannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_banner_container, "field 'mFlBannerContainer'", FrameLayout.class);
    // Looked up only to attach startChat, which receives the clicked view; the activity keeps no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.call_ring_start, "method 'startChat'");
    startChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startChat(view);
      }
    });
    // Used only for onGiftEnter; no activity field refers to iv_send_gift.
    view = Utils.findRequiredView(source, R.id.iv_send_gift, "method 'onGiftEnter'");
    giftEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGiftEnter();
      }
    });
    // ll_account_money only carries the accountMoneyClick handler; the balance text itself is
    // bound separately as tvAccountMoney.
    view = Utils.findRequiredView(source, R.id.ll_account_money, "method 'accountMoneyClick'");
    accountMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.accountMoneyClick();
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the views and listeners bound here stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the fields below can still be reached; a
    // second call finds the field null and throws.
    VideoAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any use of these fields by the activity throws NullPointerException.
    target.mRootView = null;
    target.fullLayout = null;
    target.miniLayout = null;
    target.mUpMiniLayout = null;
    target.mEnterBackgroundDes = null;
    target.closeBtn = null;
    target.videoStartBtn = null;
    target.callLike = null;
    target.status = null;
    target.desText = null;
    target.desPrice = null;
    target.tvDiscountLine = null;
    target.tvCoinsFree = null;
    target.mMatchAvatar = null;
    target.mLottieAnimationView = null;
    target.mConnectLayer = null;
    target.mTouchableView = null;
    target.videoPlayer = null;
    target.mBtnChatMessage = null;
    target.mChatMessagesView = null;
    target.mSlideContent = null;
    target.mLoadingBackground = null;
    target.mSendGiftSuccessView = null;
    target.mClRoomBaseRoot = null;
    target.matchSuccessDetailView = null;
    target.flOutGem = null;
    target.countdownWidget = null;
    target.tvProductCoins = null;
    target.tvProductPrice = null;
    target.tvAccountMoney = null;
    target.mExitDuration = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.flChatMessageInputRoot = null;
    target.mSwitchCameraView = null;
    target.mFlBannerContainer = null;

    // Each handler captures the activity directly, so detaching them is what stops the views from
    // calling into it after unbind.
    fullLayoutView.setOnClickListener(null);
    fullLayoutView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    videoStartBtnView.setOnClickListener(null);
    videoStartBtnView = null;
    chatMessageBtnView.setOnClickListener(null);
    chatMessageBtnView = null;
    outGemView.setOnClickListener(null);
    outGemView = null;
    ((TextView) editChatMessageView).setOnEditorActionListener(null);
    // Each of the chat input's three listeners was attached by its own call, so each is removed
    // separately: the editor action just above, focus here and the watcher below.
    editChatMessageView.setOnFocusChangeListener(null);
    ((TextView) editChatMessageView).removeTextChangedListener(editTextWatcher);
    // Nulled only after removeTextChangedListener has used it; nulling it first would leave the
    // watcher attached to the view.
    editTextWatcher = null;
    editChatMessageView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    startChatView.setOnClickListener(null);
    startChatView = null;
    giftEnterView.setOnClickListener(null);
    giftEnterView = null;
    accountMoneyView.setOnClickListener(null);
    accountMoneyView = null;
  }
}
