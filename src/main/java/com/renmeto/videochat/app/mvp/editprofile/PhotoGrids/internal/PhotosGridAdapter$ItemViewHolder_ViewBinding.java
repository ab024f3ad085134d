/*
 * Binds the views of one photo-grid cell into a PhotosGridAdapter.ItemViewHolder for ButterKnife.
 * The constructor looks up each view by id in the inflated cell and stores it in the holder's
 * fields, and unbind drops those references again.
 */
package com.renmeto.videochat.app.mvp.editprofile.PhotoGrids.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PhotosGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PhotosGridAdapter.ItemViewHolder target;

  public PhotosGridAdapter$ItemViewHolder_ViewBinding(PhotosGridAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout, and the typed lookups also throw if
    // the view has another class, so a layout change fails at bind time.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_edit_profile_photo, "field 'mPhoto'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile_count, "field 'mCount'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_edit_profile_delete, "field 'mDelete'", ImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.iv_edit_profile_add, "field 'mAdd'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.pg_uploading, "field 'mProgress'", ProgressBar.class);
    target.mMask = Utils.findRequiredView(source, R.id.v_photo_mask, "field 'mMask'");
  }

  @Override
  public void unbind() {
    PhotosGridAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mCount = null;
    target.mDelete = null;
    target.mAdd = null;
    target.mProgress = null;
    target.mMask = null;
  }
}
