/*
 * Connects a LoginActivity to the views of its inflated layout. The constructor looks up each
 * required view under the given root, stores it in the activity's fields, and attaches click
 * handlers that forward to the activity's methods; unbind reverses all of that. The constructor
 * must run on the UI thread once the layout exists, because a missing view, or one of the wrong
 * class, makes the lookup throw an IllegalStateException that names the field or method. Each
 * binding can be unbound only once.
 */
package com.renmeto.videochat.app.mvp.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value marks a binding that has already been cleared.
   */
  private LoginActivity target;

  /**
   * This field and the three below each keep a view that got a click listener, so unbind can still
   * detach the listener after the activity's own fields are nulled.
   */
  private View phoneLoginView;

  private View guestLoginView;

  private View googleLoginView;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, and reassigned before every
    // such lookup.
    View view;
    view = Utils.findRequiredView(source, 2131362972, "field 'mPhoneLoginBtn' and method 'onAccountkitBtnClicked'");
    target.mPhoneLoginBtn = Utils.castView(view, 2131362972, "field 'mPhoneLoginBtn'", ViewGroup.class);
    phoneLoginView = view;
    // DebouncingOnClickListener drops any further taps that arrive before the main thread
    // re-enables clicks, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAccountkitBtnClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362971, "field 'mGuestLoginBtn' and method 'onViewClicked'");
    target.mGuestLoginBtn = Utils.castView(view, 2131362971, "field 'mGuestLoginBtn'", ViewGroup.class);
    guestLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // Only stored; no listener is set on this button here, so unbind has nothing to detach for it.
    target.mFacebookLoginBtn = Utils.findRequiredViewAsType(source, 2131362969, "field 'mFacebookLoginBtn'", ViewGroup.class);
    view = Utils.findRequiredView(source, 2131362970, "field 'mGoogleLoginBtn' and method 'onGoogleBtnClicked'");
    target.mGoogleLoginBtn = Utils.castView(view, 2131362970, "field 'mGoogleLoginBtn'", ViewGroup.class);
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoogleBtnClicked(clickedView);
      }
    });
    target.tvPolicy = Utils.findRequiredViewAsType(source, 2131364038, "field 'tvPolicy'", TextView.class);
    target.mLoginBtnWrapper = Utils.findRequiredViewAsType(source, 2131363030, "field 'mLoginBtnWrapper'", ViewGroup.class);
    target.lottieAnim = Utils.findRequiredViewAsType(source, 2131363122, "field 'lottieAnim'", LottieAnimationView.class);
    target.lottieAnimLoop = Utils.findRequiredViewAsType(source, 2131363125, "field 'lottieAnimLoop'", LottieAnimationView.class);
    // Kept as a plain View, so no castView class check is made.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'onBackViewClicked'");
    target.mBackView = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneLoginBtn = null;
    target.mGuestLoginBtn = null;
    target.mFacebookLoginBtn = null;
    target.mGoogleLoginBtn = null;
    target.tvPolicy = null;
    target.mLoginBtnWrapper = null;
    target.lottieAnim = null;
    target.lottieAnimLoop = null;
    target.mBackView = null;

    // The listeners still hold the activity through the constructor's target parameter, so
    // removing them drops that reference.
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    guestLoginView.setOnClickListener(null);
    guestLoginView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
