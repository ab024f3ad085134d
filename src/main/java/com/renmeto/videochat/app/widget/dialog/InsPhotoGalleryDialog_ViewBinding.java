/*
 * Binds the five views of InsPhotoGalleryDialog by id: the pager, the round avatar, the name, the
 * counter and the top bar. Each lookup checks the view's type and throws if it is missing or
 * wrong. unbind nulls all five fields and refuses a second call.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.swipecard.card.HackyViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class InsPhotoGalleryDialog_ViewBinding implements Unbinder {
  private InsPhotoGalleryDialog target;

  public InsPhotoGalleryDialog_ViewBinding(InsPhotoGalleryDialog target, View source) {
    this.target = target;

    // The view_pager id must be a HackyViewPager in the layout, or this typed lookup throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mIvInsAvatar = Utils.findRequiredViewAsType(source, R.id.iv_ins_avatar, "field 'mIvInsAvatar'", CircleImageView.class);
    target.mTvInsName = Utils.findRequiredViewAsType(source, R.id.tv_ins_name, "field 'mTvInsName'", TextView.class);
    target.mTvInsIndicator = Utils.findRequiredViewAsType(source, R.id.tv_ins_indicator, "field 'mTvInsIndicator'", TextView.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mLlTopBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InsPhotoGalleryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIvInsAvatar = null;
    target.mTvInsName = null;
    target.mTvInsIndicator = null;
    target.mLlTopBar = null;
  }
}
