/*
 * ButterKnife binding for a LikeMeAdapter row: the constructor assigns the photo, the name-and-age
 * label and the lock icon from the item layout to the holder's fields, and unbind clears them. The
 * binding runs from the ButterKnife.bind call in LikeMeAdapter.ViewHolder's constructor.
 */
package com.renmeto.videochat.app.mvp.wholikeme;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTextView;

public class LikeMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeMeAdapter.ViewHolder target;

  public LikeMeAdapter$ViewHolder_ViewBinding(LikeMeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the item layout or the view has another type,
    // so the layout and these fields must stay in step.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_like_me_item_image, "field 'ivPhoto'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_like_me_item_bottom, "field 'tvMsg'", CustomTextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_like_me_item_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    LikeMeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvMsg = null;
    target.ivLock = null;
  }
}
