package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.app.view.CustomTitleView;

/**
 * Holds typed references to the views of layout act_renmeto_setting. bind fails on the first view
 * it cannot find.
 */
public final class ActRenmetoSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rateUsButton;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final View logoutButton;

  @NonNull
  public final View helpCenterButton;

  @NonNull
  public final View helpCenterDot;

  @NonNull
  public final AdsBannerView bannerView;

  @NonNull
  public final View adsEntry;

  @NonNull
  public final View privacyButton;

  @NonNull
  public final View termsButton;

  @NonNull
  public final View checkStatusButton;

  @NonNull
  public final View feedbackButton;

  @NonNull
  public final View aboutUsButton;

  @NonNull
  public final View shareButton;

  @NonNull
  public final View msgNotificationButton;

  @NonNull
  public final View videoChatSettingsButton;

  private ActRenmetoSettingBinding(@NonNull View rootView, @NonNull View rateUsButton,
      @NonNull CustomTitleView titleView, @NonNull View logoutButton,
      @NonNull View helpCenterButton, @NonNull View helpCenterDot,
      @NonNull AdsBannerView bannerView, @NonNull View adsEntry, @NonNull View privacyButton,
      @NonNull View termsButton, @NonNull View checkStatusButton, @NonNull View feedbackButton,
      @NonNull View aboutUsButton, @NonNull View shareButton, @NonNull View msgNotificationButton,
      @NonNull View videoChatSettingsButton) {
    this.rootView = rootView;
    this.rateUsButton = rateUsButton;
    this.titleView = titleView;
    this.logoutButton = logoutButton;
    this.helpCenterButton = helpCenterButton;
    this.helpCenterDot = helpCenterDot;
    this.bannerView = bannerView;
    this.adsEntry = adsEntry;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
    this.checkStatusButton = checkStatusButton;
    this.feedbackButton = feedbackButton;
    this.aboutUsButton = aboutUsButton;
    this.shareButton = shareButton;
    this.msgNotificationButton = msgNotificationButton;
    this.videoChatSettingsButton = videoChatSettingsButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRenmetoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRenmetoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_renmeto_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRenmetoSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rate_us_button;
      View rateUsButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUsButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.logout_button;
      View logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.help_center_button;
      View helpCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterButton == null) {
        break missingId;
      }

      id = R.id.help_center_dot;
      View helpCenterDot = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterDot == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdsBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.ads_entry;
      View adsEntry = ViewBindings.findChildViewById(rootView, id);
      if (adsEntry == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      View privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.terms_button;
      View termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.check_status_button;
      View checkStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusButton == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      View feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.about_us_button;
      View aboutUsButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.msg_notification_button;
      View msgNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (msgNotificationButton == null) {
        break missingId;
      }

      id = R.id.video_chat_settings_button;
      View videoChatSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (videoChatSettingsButton == null) {
        break missingId;
      }

      return new ActRenmetoSettingBinding((View) rootView, rateUsButton, titleView, logoutButton,
          helpCenterButton, helpCenterDot, bannerView, adsEntry, privacyButton, termsButton,
          checkStatusButton, feedbackButton, aboutUsButton, shareButton, msgNotificationButton,
          videoChatSettingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
