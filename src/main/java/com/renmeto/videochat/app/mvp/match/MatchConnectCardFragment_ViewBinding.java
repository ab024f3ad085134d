/*
 * Connects a MatchConnectCardFragment to its inflated layout by looking up ten views by id and
 * writing them into the fragment's package-private fields. No click listeners are set, so unbind
 * only nulls those fields after clearing its target, and a second unbind throws.
 */
package com.renmeto.videochat.app.mvp.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.swipecard.loading.RadarView;

public class MatchConnectCardFragment_ViewBinding implements Unbinder {
  private MatchConnectCardFragment target;

  public MatchConnectCardFragment_ViewBinding(MatchConnectCardFragment target, View source) {
    this.target = target;

    // Field names and ids differ here: tv_tip holds the view with id tv_match_state, and mMatchTip
    // holds the one with id connecting_tip; these are the two views the fragment animates dots on.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_match_state, "field 'tv_tip'", TextView.class);
    target.mMatchRadar = Utils.findRequiredViewAsType(source, R.id.match_radar, "field 'mMatchRadar'", RadarView.class);
    target.mMatchLottie = Utils.findRequiredViewAsType(source, R.id.match_lottie, "field 'mMatchLottie'", LottieAnimationView.class);
    target.mMatchAvatar = Utils.findRequiredViewAsType(source, R.id.match_avatar, "field 'mMatchAvatar'", MatchView.class);
    target.mMatchTip = Utils.findRequiredViewAsType(source, R.id.connecting_tip, "field 'mMatchTip'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mTvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_match_send_message, "field 'mTvSendMessage'", TextView.class);
    target.mTvKeepSwiping = Utils.findRequiredViewAsType(source, R.id.tv_match_keep_swiping, "field 'mTvKeepSwiping'", TextView.class);
    target.mLlNearbyBottom = Utils.findRequiredViewAsType(source, R.id.ll_match_nearby_bottom, "field 'mLlNearbyBottom'", LinearLayout.class);
    // mRootBackground is bound as a plain View with no cast, since the fragment only sets its
    // background colour.
    target.mRootBackground = Utils.findRequiredView(source, R.id.ll_match_connect_card_background, "field 'mRootBackground'");
  }

  @Override
  public void unbind() {
    MatchConnectCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any fragment code still running against them would meet null
    // views; the fragment's onDestroyView cancels its animator before calling unbind.
    target.tv_tip = null;
    target.mMatchRadar = null;
    target.mMatchLottie = null;
    target.mMatchAvatar = null;
    target.mMatchTip = null;
    target.mRoot = null;
    target.mTvSendMessage = null;
    target.mTvKeepSwiping = null;
    target.mLlNearbyBottom = null;
    target.mRootBackground = null;
  }
}
