/*
 * Binds RequestLimitDialog's description and prime text views. Clicks on the prime, gender and
 * cancel views go to onPrimeClicked, onGenderClicked and onCloseClicked, each receiving the
 * clicked view. unbind nulls the two fields and detaches all three listeners, and it throws on a
 * second call.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTextView;

public class RequestLimitDialog_ViewBinding implements Unbinder {
  private RequestLimitDialog target;

  private View primeView;
  private View genderView;
  private View cancelView;

  public RequestLimitDialog_ViewBinding(RequestLimitDialog target, View source) {
    this.target = target;

    View view;
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_request_limit_des, "field 'mDesText'", CustomTextView.class);
    // The prime view is both a field and a click target, so it is found once and then cast.
    // castView fails with the description string if the view is not a CustomTextView.
    view = Utils.findRequiredView(source, R.id.tv_dialog_request_limit_prime, "field 'mPrimeText' and method 'onPrimeClicked'");
    target.mPrimeText = Utils.castView(view, R.id.tv_dialog_request_limit_prime, "field 'mPrimeText'", CustomTextView.class);
    primeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimeClicked(p0);
      }
    });
    // Gender and cancel have no dialog field. They are stored here only so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_dialog_request_limit_gender, "method 'onGenderClicked'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_request_limit_cancel, "method 'onCloseClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestLimitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated unbind into the exception above instead of a second
    // cleanup.
    this.target = null;

    target.mDesText = null;
    target.mPrimeText = null;

    primeView.setOnClickListener(null);
    primeView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
