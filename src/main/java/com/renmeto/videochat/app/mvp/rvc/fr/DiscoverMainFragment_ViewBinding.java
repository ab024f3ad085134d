/*
 * Binds a DiscoverMainFragment to its view tree. The constructor looks up each required view under
 * the root, assigns it to the fragment's fields, and attaches listeners that forward clicks, a
 * touch, IME actions, focus changes and text edits to the fragment's handlers. Some views are
 * bound only for a listener and have no field in the fragment. Every view that gets a listener is
 * also kept in this binding, so unbind can null the fragment's fields and then detach exactly the
 * listeners added here. Lookups throw on a missing view or a wrong class, and unbind throws once
 * the binding has been cleared.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.renmeto.videochat.app.mvp.carddiscover.view.LayerViewGroup;
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscoverMainFragment_ViewBinding implements Unbinder {
  private DiscoverMainFragment target;

  /**
   * The fields from here down to acceptBtnView each keep one view that got a listener. Four of
   * them (gift, input layout, next and accept) have no fragment field, so these are the only
   * references to those views.
   */
  private View miniLayoutView;

  private View momentoGuideView;

  private View chatEditView;

  /**
   * Kept so unbind can pass this exact watcher instance to removeTextChangedListener; a different
   * instance would not match and nothing would be removed.
   */
  private TextWatcher chatTextWatcher;

  private View sendMessageView;

  private View fullLayoutHitView;

  private View matchExitView;

  private View stageSixTouchView;

  private View outGemView;

  private View switchCameraView;

  private View giftEnterView;

  private View inputLayoutView;

  private View nextBtnView;

  private View acceptBtnView;

  /**
   * ClickableViewAccessibility is suppressed because a touch listener is set on the stage-six view
   * without any performClick call.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public DiscoverMainFragment_ViewBinding(DiscoverMainFragment target, View source) {
    this.target = target;

    View view;
    target.fullLayout = Utils.findRequiredViewAsType(source, 2131362475, "field 'fullLayout'", FrameLayout.class);
    // Taps on the mini layout hand the tapped view to onMiniClick.
    view = Utils.findRequiredView(source, 2131362476, "field 'miniLayout' and method 'onMiniClick'");
    target.miniLayout = Utils.castView(view, 2131362476, "field 'miniLayout'", FrameLayout.class);
    miniLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMiniClick(clickedView);
      }
    });
    target.ivLockModelUserMask = Utils.findRequiredViewAsType(source, 2131362827, "field 'ivLockModelUserMask'", ImageView.class);
    // A plain View lookup with no class check.
    target.viewLockModelMask = Utils.findRequiredView(source, 2131364290, "field 'viewLockModelMask'");
    view = Utils.findRequiredView(source, 2131362563, "field 'flMomentoToPcGuide' and method 'onMomentoToPcGuide'");
    target.flMomentoToPcGuide = Utils.castView(view, 2131362563, "field 'flMomentoToPcGuide'", FrameLayout.class);
    momentoGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMomentoToPcGuide();
      }
    });
    target.mInputLayout = Utils.findRequiredViewAsType(source, 2131362965, "field 'mInputLayout'", LinearLayout.class);
    target.mFlChatMessageInputRoot = Utils.findRequiredViewAsType(source, 2131362548, "field 'mFlChatMessageInputRoot'", FrameLayout.class);
    // One lookup serves the EditText field plus three listeners. The view is treated as a TextView
    // for the editor-action and watcher calls, which holds because castView has already confirmed
    // that it is an EditText.
    view = Utils.findRequiredView(source, 2131362503, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    target.mEditChatMessage = Utils.castView(view, 2131362503, "field 'mEditChatMessage'", EditText.class);
    chatEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // The boolean from onEditImeOptionsClick is returned as is; true tells the TextView that the
      // action was handled.
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditImeOptionsClick(textView, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        // The applog Tracker records each focus change before the fragment's handler runs.
        Tracker.onFocusChange(focusedView, hasFocus);
        // castParam casts the focused view to EditText and throws if it is of another class.
        target.onInputFocusChanged(Utils.castParam(focusedView, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only onTextChanged forwards anything, and onInputMessageChanged receives none of the change
    // details. The watcher is stored in a field before it is added, so the same instance can be
    // removed later.
    chatTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onInputMessageChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(chatTextWatcher);
    view = Utils.findRequiredView(source, 2131362753, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, 2131362753, "field 'mBtnChatMessage'", ImageView.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendMessageBtnClicked(clickedView);
      }
    });
    // Taps on this hit area are sent to onStartMatchBtnClicked together with the tapped view.
    view = Utils.findRequiredView(source, 2131362599, "field 'fullLayoutHit' and method 'onStartMatchBtnClicked'");
    target.fullLayoutHit = view;
    fullLayoutHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartMatchBtnClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362774, "field 'mMatchExitView' and method 'onMatchExitClick'");
    target.mMatchExitView = view;
    matchExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMatchExitClick();
      }
    });
    target.noNetworkTipView = Utils.findRequiredView(source, 2131364293, "field 'noNetworkTipView'");
    view = Utils.findRequiredView(source, 2131363011, "field 'mStageSixTouchView' and method 'onTouchView'");
    target.mStageSixTouchView = view;
    stageSixTouchView = view;
    // This listener is not debounced. Every touch event, whether down, move or up, calls
    // onTouchView, and a true result consumes the event, so the view's own touch handling is
    // skipped. The MotionEvent itself is not passed to the handler.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouchView(touchedView);
      }
    });
    target.mStageSixBackgroundView = Utils.findRequiredView(source, 2131364278, "field 'mStageSixBackgroundView'");
    target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, 2131363893, "field 'mEnterBackgroundDes'", TextView.class);
    target.mTabBackground = Utils.findRequiredView(source, 2131364277, "field 'mTabBackground'");
    target.mSpecialEventMsgLottie = Utils.findRequiredViewAsType(source, 2131363131, "field 'mSpecialEventMsgLottie'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, 2131362564, "field 'flOutGem' and method 'outGemViewClick'");
    target.flOutGem = Utils.castView(view, 2131362564, "field 'flOutGem'", FrameLayout.class);
    outGemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.outGemViewClick();
      }
    });
    target.countdownWidget = Utils.findRequiredViewAsType(source, 2131362413, "field 'countdownWidget'", CountdownWidget.class);
    target.tvProductCoins = Utils.findRequiredViewAsType(source, 2131364052, "field 'tvProductCoins'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, 2131364053, "field 'tvProductPrice'", TextView.class);
    target.cl_videoPreviewBeforeAccept = Utils.findRequiredViewAsType(source, 2131362374, "field 'cl_videoPreviewBeforeAccept'", ConstraintLayout.class);
    target.tv_nameAndAge = Utils.findRequiredViewAsType(source, 2131363999, "field 'tv_nameAndAge'", TextView.class);
    target.iv_flag = Utils.findRequiredViewAsType(source, 2131362782, "field 'iv_flag'", ImageView.class);
    target.tv_flagName = Utils.findRequiredViewAsType(source, 2131363916, "field 'tv_flagName'", TextView.class);
    target.fl_video = Utils.findRequiredViewAsType(source, 2131362584, "field 'fl_video'", FrameLayout.class);
    target.iv_showImg = Utils.findRequiredViewAsType(source, 2131362891, "field 'iv_showImg'", ImageView.class);
    target.civ_user_avatar = Utils.findRequiredViewAsType(source, 2131362343, "field 'civ_user_avatar'", CircleImageView.class);
    target.llc_flag = Utils.findRequiredViewAsType(source, 2131363103, "field 'llc_flag'", LinearLayoutCompat.class);
    target.lvg_accept = Utils.findRequiredViewAsType(source, 2131363137, "field 'lvg_accept'", LayerViewGroup.class);
    // The switch-camera view is kept as a plain View; only its click is routed to the fragment.
    view = Utils.findRequiredView(source, 2131362921, "field 'mSwitchCameraRoomView' and method 'onRoomSwitchCameraClick'");
    target.mSwitchCameraRoomView = view;
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRoomSwitchCameraClick();
      }
    });
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, 2131362791, "method 'onGiftEnter'");
    giftEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGiftEnter();
      }
    });
    view = Utils.findRequiredView(source, 2131364202, "method 'onInputLayoutClick'");
    inputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInputLayoutClick();
      }
    });
    // The next and accept taps are debounced like the others, so a double tap runs each handler
    // only once.
    view = Utils.findRequiredView(source, 2131364003, "method 'nextBtnClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextBtnClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363786, "method 'acceptBtnClick'");
    acceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.acceptBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means a repeated call throws at the check above.
    this.target = null;

    // The fragment's fields are nulled first. The listener views below are reached through this
    // binding's own references, not through these fields.
    target.fullLayout = null;
    target.miniLayout = null;
    target.ivLockModelUserMask = null;
    target.viewLockModelMask = null;
    target.flMomentoToPcGuide = null;
    target.mInputLayout = null;
    target.mFlChatMessageInputRoot = null;
    target.mEditChatMessage = null;
    target.mBtnChatMessage = null;
    target.fullLayoutHit = null;
    target.mMatchExitView = null;
    target.noNetworkTipView = null;
    target.mStageSixTouchView = null;
    target.mStageSixBackgroundView = null;
    target.mEnterBackgroundDes = null;
    target.mTabBackground = null;
    target.mSpecialEventMsgLottie = null;
    target.flOutGem = null;
    target.countdownWidget = null;
    target.tvProductCoins = null;
    target.tvProductPrice = null;
    target.cl_videoPreviewBeforeAccept = null;
    target.tv_nameAndAge = null;
    target.iv_flag = null;
    target.tv_flagName = null;
    target.fl_video = null;
    target.iv_showImg = null;
    target.civ_user_avatar = null;
    target.llc_flag = null;
    target.lvg_accept = null;
    target.mSwitchCameraRoomView = null;

    miniLayoutView.setOnClickListener(null);
    miniLayoutView = null;
    momentoGuideView.setOnClickListener(null);
    momentoGuideView = null;
    ((TextView) chatEditView).setOnEditorActionListener(null);
    // The text input loses all three of its listeners. The watcher is removed through the stored
    // instance before that field is nulled; reversing the order would pass null and leave the
    // watcher attached.
    chatEditView.setOnFocusChangeListener(null);
    ((TextView) chatEditView).removeTextChangedListener(chatTextWatcher);
    chatTextWatcher = null;
    chatEditView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    fullLayoutHitView.setOnClickListener(null);
    fullLayoutHitView = null;
    matchExitView.setOnClickListener(null);
    matchExitView = null;
    // The touch listener is cleared with setOnTouchListener, matching how it was added;
    // setOnClickListener(null) would leave it in place.
    stageSixTouchView.setOnTouchListener(null);
    stageSixTouchView = null;
    outGemView.setOnClickListener(null);
    outGemView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    giftEnterView.setOnClickListener(null);
    giftEnterView = null;
    inputLayoutView.setOnClickListener(null);
    inputLayoutView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    // After this, no listener added by this binding remains, so none of these views holds the
    // fragment through them.
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
  }
}
