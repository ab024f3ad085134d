/*
 * Fills the fourteen view fields of CardAdapter.MyViewHolder from one inflated discover-card item
 * and clears them again on unbind. MyViewHolder's constructor triggers this class through
 * ButterKnife.bind, so every field is set before the adapter binds data. No click listeners are
 * attached, so unbind only drops the holder and nulls its fields. The package-private fields
 * mShimmerFrameLayout and connectTip can be written here because this class shares the holder's
 * package.
 */
package com.renmeto.videochat.app.mvp.carddiscover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.renmeto.videochat.app.widget.ShimmerFrameLayout;

public class CardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CardAdapter.MyViewHolder target;

  public CardAdapter$MyViewHolder_ViewBinding(CardAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the ID or the view is not of the requested
    // class. A missing view therefore fails when the holder is created, not later in
    // onBindViewHolder.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarImageView'", ImageView.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'likeImageView'", ImageView.class);
    target.dislikeImageView = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'dislikeImageView'", ImageView.class);
    target.backgroud = Utils.findRequiredViewAsType(source, R.id.backgroud, "field 'backgroud'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_card, "field 'videoView'", CustomPlayerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'country'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'age'", TextView.class);
    target.coins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'coins'", TextView.class);
    target.information = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'information'", TextView.class);
    target.disconnect = Utils.findRequiredViewAsType(source, R.id.image_disconnect, "field 'disconnect'", ImageView.class);
    target.conneting = Utils.findRequiredViewAsType(source, R.id.image_conneting, "field 'conneting'", ImageView.class);
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.sf_discover_swipe_up_to_skip, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.connectTip = Utils.findRequiredViewAsType(source, R.id.connecting_tip, "field 'connectTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CardAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call reaches the guard above and
    // throws.
    this.target = null;

    target.avatarImageView = null;
    target.likeImageView = null;
    target.dislikeImageView = null;
    target.backgroud = null;
    target.videoView = null;
    target.name = null;
    target.country = null;
    target.age = null;
    target.coins = null;
    target.information = null;
    target.disconnect = null;
    target.conneting = null;
    target.mShimmerFrameLayout = null;
    target.connectTip = null;
  }
}
