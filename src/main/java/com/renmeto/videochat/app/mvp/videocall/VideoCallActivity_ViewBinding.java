/*
 * Connects a VideoCallActivity to its inflated layout. The constructor looks up each required view
 * under a source root by resource id and stores it in the activity's fields. It also attaches
 * listeners that forward clicks, editor actions, focus changes and text edits to the activity's
 * handler methods. The views that carry listeners, and the text watcher, are kept in private
 * fields so that unbind can detach exactly those listeners later. unbind clears every field it set
 * and every listener it added, and may run only once per instance; a second call throws.
 */
package com.renmeto.videochat.app.mvp.videocall;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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

/**
 * Holds one binding between an activity instance and one layout, from construction until unbind is
 * called.
 */
public class VideoCallActivity_ViewBinding implements Unbinder {
  /**
   * The activity being populated; it becomes null in unbind, and that null is what marks the
   * binding as already cleared.
   */
  private VideoCallActivity target;

  /**
   * This and the following View fields keep the raw view behind each listener, so unbind can reset
   * exactly those listeners even after the typed activity fields are nulled.
   */
  private View fullLayoutView;

  private View closeBtnView;

  private View closeTvView;

  private View chatMessageBtnView;

  private View allowBtnView;

  private View accountMoneyView;

  private View switchCameraView;

  private View editChatMessageView;

  /**
   * Kept as a field because removeTextChangedListener in unbind needs the very same watcher
   * instance that was added.
   */
  private TextWatcher chatMessageWatcher;

  private View outGemView;

  private View startChatView;

  private View giftEnterView;

  private View startBtnView;

  /**
   * Must run on the UI thread after the layout is in place, since every lookup is required and
   * fails with the quoted field or method description when an id is absent under source.
   */
  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both locates the view and checks its class, so a layout id bound to
    // the wrong widget type fails here instead of at first use.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
    target.clRecommandTalent = Utils.findRequiredViewAsType(source, R.id.cl_recommend_talent, "field 'clRecommandTalent'", ViewGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.ivRecommandClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivRecommandClose'", ImageView.class);
    target.flFreeCall = Utils.findRequiredViewAsType(source, R.id.fl_free_call, "field 'flFreeCall'", FrameLayout.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    // Reused for each view that needs a listener, so the view is looked up once for both its field
    // and its handler.
    View view;
    // The description names both the field and the handler, so a missing full_layout is reported
    // for both at once.
    view = Utils.findRequiredView(source, R.id.full_layout, "field 'fullLayout' and method 'toggleViews'");
    // castView narrows the already-found view to FrameLayout for the field, while the untyped
    // reference is kept in fullLayoutView for unbinding.
    target.fullLayout = Utils.castView(view, R.id.full_layout, "field 'fullLayout'", FrameLayout.class);
    fullLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous debounced click, so fast double taps reach toggleViews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toggleViews();
      }
    });
    target.miniLayout = Utils.findRequiredViewAsType(source, R.id.mini_layout, "field 'miniLayout'", FrameLayout.class);
    target.videoRoot = Utils.findRequiredViewAsType(source, R.id.video_root, "field 'videoRoot'", RelativeLayout.class);
    target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.tv_enter_background_des, "field 'mEnterBackgroundDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseBtnClicked'");
    // Stored as a plain View with no cast, so any widget type may carry this id.
    target.closeBtn = view;
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseBtnClicked();
      }
    });
    target.cancelGroup = Utils.findRequiredView(source, R.id.cancel_group, "field 'cancelGroup'");
    // Both btn_close and tv_close forward to onCloseBtnClicked, so either view closes through the
    // same path.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'closeTv' and method 'onCloseBtnClicked'");
    target.closeTv = view;
    closeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseBtnClicked();
      }
    });
    target.mTvVideoCallUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvVideoCallUserName'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'mCountDownView'", TextView.class);
    target.mCallRateView = Utils.findRequiredViewAsType(source, R.id.call_rate, "field 'mCallRateView'", TextView.class);
    target.callLike = Utils.findRequiredViewAsType(source, R.id.call_like, "field 'callLike'", LottieAnimationView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.desText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'desText'", TextView.class);
    target.mTipsView = Utils.findRequiredView(source, R.id.global_broadcast_tips, "field 'mTipsView'");
    target.mMatchAvatar = Utils.findRequiredViewAsType(source, R.id.civ_match_avatar, "field 'mMatchAvatar'", MatchView.class);
    target.mLottieAnimationView = Utils.findRequiredView(source, R.id.loading_animation_view, "field 'mLottieAnimationView'");
    target.mConnectLayer = Utils.findRequiredView(source, R.id.connect_layout, "field 'mConnectLayer'");
    target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.touchable_view, "field 'mTouchableView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chat_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, R.id.btn_chat_message, "field 'mBtnChatMessage'", ImageView.class);
    chatMessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // This handler, unlike most here, receives the clicked view as its argument.
        target.onSendMessageBtnClicked(view);
      }
    });
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.recyclerview_chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
    target.mSlideContent = Utils.findRequiredView(source, R.id.slide_content, "field 'mSlideContent'");
    target.mLoadingBackground = Utils.findRequiredViewAsType(source, R.id.iv_loading_background, "field 'mLoadingBackground'", ImageView.class);
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.gift_view_root, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mBusyTipsGroup = Utils.findRequiredView(source, R.id.busy_tips_group, "field 'mBusyTipsGroup'");
    target.mBusyTipsView = Utils.findRequiredViewAsType(source, R.id.busy_tips_view, "field 'mBusyTipsView'", TextView.class);
    // The allow button routes to onNotificationClicked, not to a handler named after the button.
    view = Utils.findRequiredView(source, R.id.allow_btn, "field 'mAllowBtn' and method 'onNotificationClicked'");
    target.mAllowBtn = view;
    allowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNotificationClicked();
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomPlayerView.class);
    target.mClRoomBaseRoot = Utils.findRequiredView(source, R.id.cl_room_base_root, "field 'mClRoomBaseRoot'");
    target.matchSuccessDetailView = Utils.findRequiredViewAsType(source, R.id.match_layer_detail_view, "field 'matchSuccessDetailView'", MatchSuccessDetailView.class);
    target.clNewFreeTrialRoot = Utils.findRequiredView(source, R.id.cl_new_free_trial_root, "field 'clNewFreeTrialRoot'");
    target.tvNewFreeTrialCountdown = Utils.findRequiredViewAsType(source, R.id.tv_new_free_trial_countdown, "field 'tvNewFreeTrialCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llc_account_money, "field 'llcAccountMoney' and method 'accountMoneyClick'");
    target.llcAccountMoney = Utils.castView(view, R.id.llc_account_money, "field 'llcAccountMoney'", LinearLayoutCompat.class);
    accountMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.accountMoneyClick();
      }
    });
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    // The camera-switch view is stored untyped; only its click is forwarded.
    view = Utils.findRequiredView(source, R.id.video_call_switch_camera, "field 'mSwitchCameraView' and method 'onSwitchCameraClick'");
    target.mSwitchCameraView = view;
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSwitchCameraClick();
      }
    });
    target.mExitDuration = Utils.findRequiredViewAsType(source, R.id.tv_exit_duration, "field 'mExitDuration'", StopWatchView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", LinearLayout.class);
    // A single lookup for the message input feeds three handlers: editor action, focus change and
    // text change.
    view = Utils.findRequiredView(source, R.id.video_chat_message_input, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    target.mEditChatMessage = Utils.castView(view, R.id.video_chat_message_input, "field 'mEditChatMessage'", EditText.class);
    editChatMessageView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean is returned to the TextView, so returning true marks the IME
        // action as consumed.
        return target.onEditImeOptionsClick(textView, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        // The focus change is reported to the applog Tracker before the activity handler runs, so
        // tracking happens even if the handler throws.
        Tracker.onFocusChange(focusedView, hasFocus);
          // castParam checks that the focused view is an EditText before handing it over, and
          // reports the mismatch using the listener and handler names and argument positions if it
          // is not.
          target.onInputFocusChanged(Utils.castParam(focusedView, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only onTextChanged forwards; the before and after callbacks are empty. onInputMessageChanged
    // receives no text, so any content it needs has to come from mEditChatMessage.
    chatMessageWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
          // Fires for every edit, including each typed character, so the handler runs once per
          // change.
          target.onInputMessageChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(chatMessageWatcher);
    target.flChatMessageInputRoot = Utils.findRequiredView(source, R.id.fl_chat_message_input_root, "field 'flChatMessageInputRoot'");
    // The out-gem frame is both a typed field and a click source forwarding to outGemViewClick.
    view = Utils.findRequiredView(source, R.id.fl_out_gem, "field 'flOutGem' and method 'outGemViewClick'");
    target.flOutGem = Utils.castView(view, R.id.fl_out_gem, "field 'flOutGem'", FrameLayout.class);
    outGemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.outGemViewClick();
      }
    });
    target.countdownWidget = Utils.findRequiredViewAsType(source, R.id.cv_countdown_timer, "field 'countdownWidget'", CountdownWidget.class);
    target.tvProductCoins = Utils.findRequiredViewAsType(source, R.id.tv_product_coins, "field 'tvProductCoins'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.clPriceLayout = Utils.findRequiredView(source, R.id.cl_price_layout, "field 'clPriceLayout'");
    target.tvOffPrice = Utils.findRequiredViewAsType(source, R.id.tv_off_price, "field 'tvOffPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.ivOffIcon = Utils.findRequiredViewAsType(source, R.id.iv_off, "field 'ivOffIcon'", ImageView.class);
    target.tvFreeTrailCountDown = Utils.findRequiredViewAsType(source, R.id.tv_free_call_coins, "field 'tvFreeTrailCountDown'", TextView.class);
    target.mFlBannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_banner_container, "field 'mFlBannerContainer'", FrameLayout.class);
    // start_chat, btn_gift and btn_start bind only handler methods and have no activity field;
    // their views are kept here solely so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.start_chat, "method 'startChat'");
    startChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through to startChat.
        target.startChat(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onGiftEnter'");
    giftEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGiftEnter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartBtnClicked'");
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be nulled at once, so a repeated call hits the check
    // below, while the copy is still used to clear fields.
    VideoCallActivity target = this.target;
    if (target == null) {
      // A second unbind on the same instance throws instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields leaves the activity holding no reference to any view that was bound
    // here.
    target.mRootView = null;
    target.clRecommandTalent = null;
    target.viewpager = null;
    target.ivPre = null;
    target.ivNext = null;
    target.ivRecommandClose = null;
    target.flFreeCall = null;
    target.ivUserAvatar = null;
    target.fullLayout = null;
    target.miniLayout = null;
    target.videoRoot = null;
    target.mEnterBackgroundDes = null;
    target.closeBtn = null;
    target.cancelGroup = null;
    target.closeTv = null;
    target.mTvVideoCallUserName = null;
    target.mCountDownView = null;
    target.mCallRateView = null;
    target.callLike = null;
    target.status = null;
    target.desText = null;
    target.mTipsView = null;
    target.mMatchAvatar = null;
    target.mLottieAnimationView = null;
    target.mConnectLayer = null;
    target.mTouchableView = null;
    target.mBtnChatMessage = null;
    target.mChatMessagesView = null;
    target.mSlideContent = null;
    target.mLoadingBackground = null;
    target.mSendGiftSuccessView = null;
    target.mBusyTipsGroup = null;
    target.mBusyTipsView = null;
    target.mAllowBtn = null;
    target.videoPlayer = null;
    target.mClRoomBaseRoot = null;
    target.matchSuccessDetailView = null;
    target.clNewFreeTrialRoot = null;
    target.tvNewFreeTrialCountdown = null;
    target.llcAccountMoney = null;
    target.tvAccountMoney = null;
    target.mSwitchCameraView = null;
    target.mExitDuration = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.flChatMessageInputRoot = null;
    target.flOutGem = null;
    target.countdownWidget = null;
    target.tvProductCoins = null;
    target.tvProductPrice = null;
    target.clPriceLayout = null;
    target.tvOffPrice = null;
    target.tvOriginalPrice = null;
    target.ivOffIcon = null;
    target.tvFreeTrailCountDown = null;
    target.mFlBannerContainer = null;

    // Each anonymous listener captures target, so resetting it to null stops these views from
    // keeping the activity reachable.
    fullLayoutView.setOnClickListener(null);
    fullLayoutView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    closeTvView.setOnClickListener(null);
    closeTvView = null;
    chatMessageBtnView.setOnClickListener(null);
    chatMessageBtnView = null;
    allowBtnView.setOnClickListener(null);
    allowBtnView = null;
    accountMoneyView.setOnClickListener(null);
    accountMoneyView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    ((TextView) editChatMessageView).setOnEditorActionListener(null);
    // The editor-action listener above and this focus listener are both removed from the same view
    // that the constructor configured.
    editChatMessageView.setOnFocusChangeListener(null);
    ((TextView) editChatMessageView).removeTextChangedListener(chatMessageWatcher);
    // The watcher is nulled only after its removal, because removal needs the same instance.
    chatMessageWatcher = null;
    editChatMessageView = null;
    outGemView.setOnClickListener(null);
    outGemView = null;
    startChatView.setOnClickListener(null);
    startChatView = null;
    giftEnterView.setOnClickListener(null);
    giftEnterView = null;
    // The last listener view is cleared; after this point none of the listeners added by the
    // constructor remain on any view.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
