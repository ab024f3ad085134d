/*
 * Connects a SettingActivity to its title, its rows and its ads banner, and routes taps on ten
 * views to the activity's handler methods. Four of the clickable views are also stored on the
 * activity. The other six are kept only in this binding. Every clickable view is held in a private
 * field so that unbind can remove its listener. unbind first nulls the activity's view fields and
 * then detaches each listener. It throws on a second call.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.app.view.CustomTitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These ten fields exist only so unbind can reach every view that received a click listener,
   * including those the activity never stores itself.
   */
  private View viewLogout;

  private View viewHelperCenter;

  private View viewReview;

  private View viewDeleteAccount;

  private View viewPrivacyPolicy;

  private View viewAboutService;

  private View viewAbout;

  private View viewNotification;

  private View viewCommunity;

  private View viewBlackList;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup. Each value is copied into its private field
    // before the next lookup overwrites it.
    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    // The description names both the field and the method. It is only shown in the exception
    // thrown when tv_logout is missing.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogoutView' and method 'onLogoutClicked'");
    target.mLogoutView = view;
    viewLogout = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // tap is ignored while an earlier tap's re-enable post to the main thread is still pending, so
    // rapid double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the activity, so the view keeps the activity reachable
        // until the listener is removed in unbind.
        target.onLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_helper_center, "field 'llHelperCenter' and method 'onHelpClick'");
    target.llHelperCenter = view;
    viewHelperCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick();
      }
    });
    target.mSettingHelpCenterDot = Utils.findRequiredView(source, R.id.setting_helpCenter_dot, "field 'mSettingHelpCenterDot'");
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mTvDeviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'mLlReview' and method 'onReview'");
    target.mLlReview = view;
    viewReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account, "field 'deleteAccountView' and method 'onDeleteAccount'");
    target.deleteAccountView = view;
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteAccount();
      }
    });
    target.adsBannerView = Utils.findRequiredViewAsType(source, R.id.setting_adsBanner, "field 'adsBannerView'", AdsBannerView.class);
    // The next six views are bound for clicks only. The activity has no field for them, so this
    // binding is the only holder of their references.
    view = Utils.findRequiredView(source, R.id.setting_privacy_policy, "method 'onPrivacyPolicyClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_policy, "method 'onAboutServiceClick'");
    viewAboutService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_community, "method 'onCommunityClick'");
    viewCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommunityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_about, "method 'onAboutClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_black_list, "method 'onBlackClick'");
    viewBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlackClick();
      }
    });
    // The handler name onNotificationCLick is spelled exactly as on the activity. Renaming one
    // without the other breaks compilation here.
    view = Utils.findRequiredView(source, R.id.ll_notification, "method 'onNotificationCLick'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationCLick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated unbind hits the null check above.
    this.target = null;

    target.mTitleView = null;
    target.mLogoutView = null;
    target.llHelperCenter = null;
    target.mSettingHelpCenterDot = null;
    target.mTvDeviceId = null;
    target.mLlReview = null;
    target.deleteAccountView = null;
    target.adsBannerView = null;

    // Removing each listener drops the captured activity reference from views that may outlive the
    // activity. Every view field here was set in the constructor, so none is null at this point on
    // a first unbind.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewHelperCenter.setOnClickListener(null);
    viewHelperCenter = null;
    viewReview.setOnClickListener(null);
    viewReview = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewAboutService.setOnClickListener(null);
    viewAboutService = null;
    viewCommunity.setOnClickListener(null);
    viewCommunity = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewBlackList.setOnClickListener(null);
    viewBlackList = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
  }
}
