/*
 * Binds the unlock dialog's title, description and confirm text views, and wires confirm and
 * cancel to onConfirmClick and onCancelClick through debouncing click listeners. Every id must
 * exist in the layout. unbind nulls the three fields, removes both listeners and throws on a
 * second call.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class UnlockPreferenceDialog_ViewBinding implements Unbinder {
  private UnlockPreferenceDialog target;

  private View confirmView;

  private View cancelView;

  public UnlockPreferenceDialog_ViewBinding(final UnlockPreferenceDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_unlock_preference_title, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_unlock_preference_description, "field 'mDescriptionTextView'", TextView.class);
    // The confirm view is looked up once and then cast to TextView, so the same view is both the
    // mConfirmTextView field and the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_unlock_preference_confirm, "field 'mConfirmTextView' and method 'onConfirmClick'");
    target.mConfirmTextView = Utils.castView(view, R.id.tv_unlock_preference_confirm, "field 'mConfirmTextView'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlock_preference_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the dialog's fields be cleared after this.target is reset.
    UnlockPreferenceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mConfirmTextView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
