/*
 * Connects MatchConnectCardNearbyFragment's fields to views found in source by id, and sends two
 * views' clicks to the fragment; unbind later reverses all of it. The constructor must run once
 * against the inflated layout before the fragment reads any of these fields. unbind may run only
 * once: a second call finds target cleared and throws. The two click views also have fields here,
 * so unbind can strip the listeners that hold on to the fragment.
 */
package com.renmeto.videochat.app.mvp.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.swipecard.loading.RadarView;

public class MatchConnectCardNearbyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as spent.
   */
  private MatchConnectCardNearbyFragment target;

  /**
   * The same View object as target.mTvSendMessage, kept here because unbind nulls the fragment's
   * field before it detaches this view's listener.
   */
  private View viewSendMessage;

  private View viewKeepSwiping;

  public MatchConnectCardNearbyFragment_ViewBinding(final MatchConnectCardNearbyFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted text only names the field in that error.
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_match_state, "field 'mTipView'", TextView.class);
    target.mOutDateTip = Utils.findRequiredViewAsType(source, R.id.tv_match_out_date_tip, "field 'mOutDateTip'", TextView.class);
    target.mMatchRadar = Utils.findRequiredViewAsType(source, R.id.match_radar, "field 'mMatchRadar'", RadarView.class);
    target.mMatchLottie = Utils.findRequiredViewAsType(source, R.id.match_lottie, "field 'mMatchLottie'", LottieAnimationView.class);
    target.mMatchAvatar = Utils.findRequiredViewAsType(source, R.id.match_avatar, "field 'mMatchAvatar'", MatchView.class);
    target.mMatchTip = Utils.findRequiredViewAsType(source, R.id.connecting_tip, "field 'mMatchTip'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    // Looked up as a plain View first, so the same object can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_match_send_message, "field 'mTvSendMessage' and method 'onSendMessageClicked'");
    target.mTvSendMessage = Utils.castView(view, R.id.tv_match_send_message, "field 'mTvSendMessage'", TextView.class);
    viewSendMessage = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_match_keep_swiping, "field 'mTvKeepSwiping' and method 'onKeepSwipingClicked'");
    target.mTvKeepSwiping = Utils.castView(view, R.id.tv_match_keep_swiping, "field 'mTvKeepSwiping'", TextView.class);
    viewKeepSwiping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeepSwipingClicked();
      }
    });
    target.mLlNearbyBottom = Utils.findRequiredViewAsType(source, R.id.ll_match_nearby_bottom, "field 'mLlNearbyBottom'", LinearLayout.class);
    target.mllRoot = Utils.findRequiredViewAsType(source, R.id.ll_match_connect_card_background, "field 'mllRoot'", LinearLayout.class);
    target.mllSendMessage = Utils.findRequiredViewAsType(source, R.id.ll_match_send_message, "field 'mllSendMessage'", LinearLayout.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_match_send_message, "field 'mEtMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    MatchConnectCardNearbyFragment target = this.target;
    // this.target is cleared before any other work, so a repeated unbind throws here instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mOutDateTip = null;
    target.mMatchRadar = null;
    target.mMatchLottie = null;
    target.mMatchAvatar = null;
    target.mMatchTip = null;
    target.mRoot = null;
    target.mTvSendMessage = null;
    target.mTvKeepSwiping = null;
    target.mLlNearbyBottom = null;
    target.mllRoot = null;
    target.mllSendMessage = null;
    target.mEtMessage = null;

    // Listeners go last and are read from this binding's own fields, which stay set from the
    // constructor until this point.
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewKeepSwiping.setOnClickListener(null);
    viewKeepSwiping = null;
  }
}
