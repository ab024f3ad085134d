/*
 * Assigns a region row holder's checkbox, flag image, name label and container from its row view,
 * and throws if any of them is missing or has the wrong type. unbind nulls those four fields and
 * refuses to run twice. The holder's constructor calls ButterKnife.bind, which relies on this
 * class to fill its fields.
 */
package com.renmeto.videochat.app.mvp.regionselected;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RegionSelectView$RegionViewHolder_ViewBinding implements Unbinder {
  private RegionSelectView.RegionViewHolder mTarget;

  public RegionSelectView$RegionViewHolder_ViewBinding(RegionSelectView.RegionViewHolder target,
      View source) {
    this.mTarget = target;

    target.mCbItemSelectRegion = Utils.findRequiredViewAsType(source, R.id.cb_item_select_region, "field 'mCbItemSelectRegion'", CheckBox.class);
    target.mIvItemSelectRegion = Utils.findRequiredViewAsType(source, R.id.iv_item_select_region, "field 'mIvItemSelectRegion'", ImageView.class);
    target.mTvItemSelectRegion = Utils.findRequiredViewAsType(source, R.id.tv_item_select_region, "field 'mTvItemSelectRegion'", TextView.class);
    target.mRlSelectRegion = Utils.findRequiredViewAsType(source, R.id.rl_select_region, "field 'mRlSelectRegion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RegionSelectView.RegionViewHolder target = mTarget;
    // Clearing mTarget before nulling the fields makes any later unbind fail fast instead of
    // acting on a stale holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mCbItemSelectRegion = null;
    target.mIvItemSelectRegion = null;
    target.mTvItemSelectRegion = null;
    target.mRlSelectRegion = null;
  }
}
