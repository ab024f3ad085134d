/*
 * Wires a guide card holder to its layout. The constructor finds the picture, title, message and
 * confirm views by resource id and stores them in the holder's fields, and unbind nulls them
 * again.
 */
package com.renmeto.videochat.app.mvp.nearby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class NearbySwipeAdapter$GuideViewHolder_ViewBinding implements Unbinder {
  private NearbySwipeAdapter.GuideViewHolder target;

  public NearbySwipeAdapter$GuideViewHolder_ViewBinding(NearbySwipeAdapter.GuideViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent from the layout or the
    // view has another class.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_guide_edit_pic, "field 'mPic'", ImageView.class);
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_guide_edit_tittle, "field 'mTittle'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.tv_guide_edit_msg, "field 'mMsg'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.tv_guide_edit_confirm, "field 'mConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbySwipeAdapter.GuideViewHolder target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mTittle = null;
    target.mMsg = null;
    target.mConfirm = null;
  }
}
