/*
 * Binds a RegisterActivity to its layout. The age text, the confirm button and the two gender
 * avatar views go into the activity's fields. Taps on the confirm button and on the age picker
 * view are forwarded to onConfirmClicked and onPickAge. unbind nulls the fields, detaches both
 * listeners, and throws if it is called a second time.
 */
package com.renmeto.videochat.app.mvp.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View confirmBtnView;

  /**
   * The age picker view has no field in the activity, so this reference is the only one unbind can
   * use to remove its listener.
   */
  private View pickAgeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEditAge = Utils.findRequiredViewAsType(source, 2131364110, "field 'mEditAge'", TextView.class);
    view = Utils.findRequiredView(source, 2131362289, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, 2131362289, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed to the handler unchanged.
        target.onConfirmClicked(clickedView);
      }
    });
    // Both avatars are stored as plain Views, with no class check.
    target.vGenderFemaleAvatar = Utils.findRequiredView(source, 2131364244, "field 'vGenderFemaleAvatar'");
    target.vGenderMaleAvatar = Utils.findRequiredView(source, 2131364246, "field 'vGenderMaleAvatar'");
    view = Utils.findRequiredView(source, 2131362985, "method 'onPickAge'");
    pickAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPickAge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditAge = null;
    target.mConfirmBtn = null;
    target.vGenderFemaleAvatar = null;
    target.vGenderMaleAvatar = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    pickAgeView.setOnClickListener(null);
    pickAgeView = null;
  }
}
