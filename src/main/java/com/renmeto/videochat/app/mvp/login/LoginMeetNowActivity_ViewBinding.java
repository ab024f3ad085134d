/*
 * Binds LoginMeetNowActivity's view fields to views found by id under a source view, and wires the
 * three login buttons' clicks to the activity's handlers. It keeps the three clickable views so
 * unbind can remove their listeners. unbind nulls the target and every bound field, and a second
 * call throws IllegalStateException.
 */
package com.renmeto.videochat.app.mvp.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;

public class LoginMeetNowActivity_ViewBinding implements Unbinder {
  private LoginMeetNowActivity target;

  /**
   * The three button views are kept only so unbind can clear their click listeners.
   */
  private View phoneLoginView;

  private View facebookLoginView;

  private View googleLoginView;

  public LoginMeetNowActivity_ViewBinding(final LoginMeetNowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.linearlayout_login_phone, "field 'mPhoneLoginBtn' and method 'onAccountkitBtnClicked'");
    target.mPhoneLoginBtn = Utils.castView(view, R.id.linearlayout_login_phone, "field 'mPhoneLoginBtn'", ViewGroup.class);
    phoneLoginView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled. The activity's own fast-click check adds a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountkitBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_login_facebook, "field 'mFacebookLoginBtn' and method 'onFaceBookBtnClicked'");
    target.mFacebookLoginBtn = Utils.castView(view, R.id.linearlayout_login_facebook, "field 'mFacebookLoginBtn'", ViewGroup.class);
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaceBookBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_login_google, "field 'mGoogleLoginBtn' and method 'onGoogleBtnClicked'");
    target.mGoogleLoginBtn = Utils.castView(view, R.id.linearlayout_login_google, "field 'mGoogleLoginBtn'", ViewGroup.class);
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoogleBtnClicked(v);
      }
    });
    // The remaining views only need the id lookup and type cast and get no listener.
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.mLoginBtnWrapper = Utils.findRequiredViewAsType(source, R.id.ll_login_pland_content, "field 'mLoginBtnWrapper'", ViewGroup.class);
    target.rlLoginPlandContent = Utils.findRequiredViewAsType(source, R.id.rl_login_pland_content, "field 'rlLoginPlandContent'", RelativeLayout.class);
    target.lottieAnim = Utils.findRequiredViewAsType(source, R.id.lottie_anim, "field 'lottieAnim'", LottieAnimationView.class);
    target.tvWithPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_with_phone_login, "field 'tvWithPhoneLogin'", TextView.class);
    target.tvWithoutPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_without_phone_login, "field 'tvWithoutPhoneLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginMeetNowActivity target = this.target;
    // The target is cleared first, so a repeated unbind hits this check and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneLoginBtn = null;
    target.mFacebookLoginBtn = null;
    target.mGoogleLoginBtn = null;
    target.tvPolicy = null;
    target.mLoginBtnWrapper = null;
    target.rlLoginPlandContent = null;
    target.lottieAnim = null;
    target.tvWithPhoneLogin = null;
    target.tvWithoutPhoneLogin = null;

    // Detaching the listeners releases the anonymous classes, which hold a reference to the
    // activity.
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
  }
}
