/*
 * Wires the photos and camera views of the picture-select layout to onPickGallery and onPickCamera
 * on a PictureFragmentSelectDialog. Debouncing click listeners do the wiring. No field of the
 * dialog is filled. unbind detaches both listeners and drops the saved views, and it throws if
 * called a second time.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PictureFragmentSelectDialog_ViewBinding implements Unbinder {
  private PictureFragmentSelectDialog target;

  private View galleryView;
  private View cameraView;

  public PictureFragmentSelectDialog_ViewBinding(PictureFragmentSelectDialog target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a layout without this id fails at bind time instead of leaving
    // a button that does nothing.
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_photos, "method 'onPickGallery'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_camera, "method 'onPickCamera'");
    // The view is kept only so unbind can remove its listener, because the dialog holds no
    // reference to it.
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
    PictureFragmentSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
