/*
 * Fills the four view fields of a GoddessWallAdapter.ViewHolder from one item layout and nulls
 * them on unbind. A second unbind throws IllegalStateException.
 */
package com.renmeto.videochat.app.mvp.goddess.wall;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTextView;

public class GoddessWallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoddessWallAdapter.ViewHolder target;

  public GoddessWallAdapter$ViewHolder_ViewBinding(GoddessWallAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_goddess_wall_pic, "field 'ivPhoto'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_goddess_wall_item_bottom, "field 'tvMsg'", CustomTextView.class);
    // onlineState is kept as a plain View with no cast, because the adapter only toggles its
    // visibility.
    target.onlineState = Utils.findRequiredView(source, R.id.ll_goddess_wall_online, "field 'onlineState'");
    target.onlineAnimation = Utils.findRequiredViewAsType(source, R.id.v_goddess_wall_online, "field 'onlineAnimation'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoddessWallAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvMsg = null;
    target.onlineState = null;
    target.onlineAnimation = null;
  }
}
