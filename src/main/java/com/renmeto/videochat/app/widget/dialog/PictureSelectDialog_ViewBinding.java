/*
 * Binds three views of the picture-select layout to PictureSelectDialog's onPickGallery,
 * onCancelClick and onPickCamera: photos, cancel and camera. Each uses a ButterKnife
 * DebouncingOnClickListener, which ignores further clicks until the main thread has handled the
 * first. This keeps a burst of taps from starting a picker twice. unbind detaches all three
 * listeners and refuses a second call.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PictureSelectDialog_ViewBinding implements Unbinder {
  private PictureSelectDialog target;

  /**
   * These three fields exist only so unbind can clear the listeners, since the dialog receives no
   * view fields from this binding.
   */
  private View galleryView;
  private View cancelView;
  private View cameraView;

  public PictureSelectDialog_ViewBinding(PictureSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_photos, "method 'onPickGallery'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickGallery();
      }
    });
    // The cancel handler takes no view argument, so the clicked view p0 is not passed on.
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
    PictureSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing the views makes any later unbind hit the throw above.
    this.target = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
