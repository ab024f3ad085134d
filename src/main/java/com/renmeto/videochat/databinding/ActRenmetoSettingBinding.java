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
      id = R.id.rateUsButton;
      View rateUsButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUsButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      View logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.helpCenterButton;
      View helpCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterButton == null) {
        break missingId;
      }

      id = R.id.helpCenterDot;
      View helpCenterDot = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterDot == null) {
        break missingId;
      }

      id = R.id.bannerView;
      AdsBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.adsEntry;
      View adsEntry = ViewBindings.findChildViewById(rootView, id);
      if (adsEntry == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      View privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.termsButton;
      View termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.checkStatusButton;
      View checkStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusButton == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      View feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.aboutUsButton;
      View aboutUsButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.msgNotificationButton;
      View msgNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (msgNotificationButton == null) {
        break missingId;
      }

      id = R.id.videoChatSettingsButton;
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
