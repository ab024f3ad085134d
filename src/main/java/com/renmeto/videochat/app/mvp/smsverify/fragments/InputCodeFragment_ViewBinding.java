/*
 * Binds an InputCodeFragment to its title, back arrow, code input, verify and resend buttons,
 * description and timer text. Three of these views forward debounced taps to fragment methods.
 * unbind nulls the fragment's fields, removes the three listeners and may be called only once.
 */
package com.renmeto.videochat.app.mvp.smsverify.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.SecurityCodeView;

public class InputCodeFragment_ViewBinding implements Unbinder {
  private InputCodeFragment target;

  private View viewBackLeft;

  private View viewResendCode;

  private View viewVerifyCode;

  @UiThread
  public InputCodeFragment_ViewBinding(InputCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTittle'", TextView.class);
    // The view is found untyped first so the same instance can carry the listener. castView then
    // checks that it is an ImageView before storing it on the fragment, and throws if it is not.
    view = Utils.findRequiredView(source, R.id.iv_backLeft, "field 'ivBackLeft' and method 'onViewClicked'");
    target.ivBackLeft = Utils.castView(view, R.id.iv_backLeft, "field 'ivBackLeft'", ImageView.class);
    viewBackLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeView'", SecurityCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mVerifyCode' and method 'onVerifyCode'");
    target.mVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'mVerifyCode'", TextView.class);
    viewVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers here, onVerifyCode receives the tapped view.
        target.onVerifyCode(v);
      }
    });
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_send_des_text, "field 'mDesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'mResendCode' and method 'onViewResendCodeClicked'");
    target.mResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'mResendCode'", TextView.class);
    viewResendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewResendCodeClicked();
      }
    });
    // Bound last. A missing tv_code_time still aborts the constructor after earlier listeners were
    // attached, leaving no binding to unbind them.
    target.mCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_code_time, "field 'mCodeTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target means unbind already ran, so the call throws.
    InputCodeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTittle = null;
    target.ivBackLeft = null;
    target.mCodeView = null;
    target.mVerifyCode = null;
    target.mDesText = null;
    target.mResendCode = null;
    target.mCodeTime = null;

    // Listeners are detached in a different order than they were attached, which has no effect
    // because each removal is independent.
    viewBackLeft.setOnClickListener(null);
    viewBackLeft = null;
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
    viewResendCode.setOnClickListener(null);
    viewResendCode = null;
  }
}
