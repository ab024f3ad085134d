/*
 * Connects the three buttons of the photo-select dialog layout to FacebookPhotoSelectDialog's
 * gallery, cancel and camera methods for ButterKnife. It keeps each view so unbind can detach its
 * listener.
 */
package com.renmeto.videochat.app.mvp.facebookregister;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class FacebookPhotoSelectDialog_ViewBinding implements Unbinder {
  private FacebookPhotoSelectDialog target;

  private View galleryView;

  private View cancelView;

  private View cameraView;

  public FacebookPhotoSelectDialog_ViewBinding(final FacebookPhotoSelectDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so all three buttons must exist in the
    // dialog's layout.
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_photos, "method 'onPickGallery'");
    galleryView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its queued
    // re-enable, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_camera, "method 'onPickCamera'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickCamera();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw; removing the listeners stops the views
    // from calling into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
