/*
 * Connects a SettingRenmetoActivity to its layout. It fills the title field and attaches debounced
 * click listeners that send taps on six rows to the activity's handlers. Only the title becomes a
 * field of the activity; the row views are held here so unbind can clear their listeners. unbind
 * runs once, and a second call throws IllegalStateException.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class SettingRenmetoActivity_ViewBinding implements Unbinder {

  private SettingRenmetoActivity target;

  private View privacyPolicyView;
  private View termsOfServiceView;
  private View communityView;
  private View aboutView;
  private View deleteAccountView;
  private View logoutView;

  /**
   * source is the root in which the ids are looked up, and findRequiredView throws if any of the
   * seven ids is missing from it.
   */
  public SettingRenmetoActivity_ViewBinding(SettingRenmetoActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_about_title, "field 'mTitleView'", CustomTitleView.class);
    View view = Utils.findRequiredView(source, R.id.rl_about_privacy_policy, "method 'onPrivacyPolicyClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onPrivacyPolicyClick();
      }
    });
    // The terms row calls onAboutServiceClick, which opens the terms page.
    view = Utils.findRequiredView(source, R.id.rl_about_terms_of_service, "method 'onAboutServiceClick'");
    termsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onAboutServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_community, "method 'onCommunityClick'");
    communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onCommunityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onAboutClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "method 'onDeleteAccount'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onDeleteAccount();
      }
    });
    // The log-out row calls onLogoutClicked, which only shows the confirmation dialog; logging out
    // happens on confirm.
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onLogoutClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingRenmetoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners, so a second unbind reaches the throw above.
    this.target = null;

    target.mTitleView = null;

    // Each listener is removed from the view kept in this object and that view field is then
    // nulled, so the binding holds no views after unbind.
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsOfServiceView.setOnClickListener(null);
    termsOfServiceView = null;
    communityView.setOnClickListener(null);
    communityView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
