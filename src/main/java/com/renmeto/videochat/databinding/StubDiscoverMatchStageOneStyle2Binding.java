package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.rvc.view.MatchAnimationView;
import com.renmeto.videochat.app.mvp.rvc.view.MatchButtonView;
import com.renmeto.videochat.app.mvp.rvc.widget.HomeSwipeWidget2;

/**
 * Holds typed references to the views of layout stub_discover_match_stage_one_style2. bind fails on the first view
 * it cannot find.
 */
public final class StubDiscoverMatchStageOneStyle2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final LayoutDiscoverMatchStageOneBottomBinding bottomLayout;

  @NonNull
  public final StubDiscoverRvcBanBinding banLayout;

  @NonNull
  public final View fuFilterButton;

  @NonNull
  public final HomeSwipeWidget2 homeSwipeWidget;

  @NonNull
  public final View securityButton;

  @NonNull
  public final View plusEntrance;

  @NonNull
  public final FrameLayout operationBannerContainer;

  @NonNull
  public final MatchButtonView matchButtonView;

  @NonNull
  public final MatchAnimationView matchAnimationView;

  @NonNull
  public final View adsFreeButton;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView plusText;

  @NonNull
  public final View topBar;

  @NonNull
  public final View middleLayout;

  @NonNull
  public final View matchContentLayout;

  @NonNull
  public final View idleLayout;

  @NonNull
  public final View maskView;

  private StubDiscoverMatchStageOneStyle2Binding(@NonNull View rootView,
      @NonNull View statusBarSpace, @NonNull LayoutDiscoverMatchStageOneBottomBinding bottomLayout,
      @NonNull StubDiscoverRvcBanBinding banLayout, @NonNull View fuFilterButton,
      @NonNull HomeSwipeWidget2 homeSwipeWidget, @NonNull View securityButton,
      @NonNull View plusEntrance, @NonNull FrameLayout operationBannerContainer,
      @NonNull MatchButtonView matchButtonView, @NonNull MatchAnimationView matchAnimationView,
      @NonNull View adsFreeButton, @NonNull ImageView plusIcon, @NonNull TextView plusText,
      @NonNull View topBar, @NonNull View middleLayout, @NonNull View matchContentLayout,
      @NonNull View idleLayout, @NonNull View maskView) {
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
    this.bottomLayout = bottomLayout;
    this.banLayout = banLayout;
    this.fuFilterButton = fuFilterButton;
    this.homeSwipeWidget = homeSwipeWidget;
    this.securityButton = securityButton;
    this.plusEntrance = plusEntrance;
    this.operationBannerContainer = operationBannerContainer;
    this.matchButtonView = matchButtonView;
    this.matchAnimationView = matchAnimationView;
    this.adsFreeButton = adsFreeButton;
    this.plusIcon = plusIcon;
    this.plusText = plusText;
    this.topBar = topBar;
    this.middleLayout = middleLayout;
    this.matchContentLayout = matchContentLayout;
    this.idleLayout = idleLayout;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubDiscoverMatchStageOneStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubDiscoverMatchStageOneStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_discover_match_stage_one_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubDiscoverMatchStageOneStyle2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      LayoutDiscoverMatchStageOneBottomBinding binding_bottomLayout = LayoutDiscoverMatchStageOneBottomBinding.bind(bottomLayout);

      id = R.id.ban_layout;
      View banLayout = ViewBindings.findChildViewById(rootView, id);
      if (banLayout == null) {
        break missingId;
      }
      StubDiscoverRvcBanBinding binding_banLayout = StubDiscoverRvcBanBinding.bind(banLayout);

      id = R.id.fu_filter_button;
      View fuFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (fuFilterButton == null) {
        break missingId;
      }

      id = R.id.home_swipe_widget;
      HomeSwipeWidget2 homeSwipeWidget = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeWidget == null) {
        break missingId;
      }

      id = R.id.security_button;
      View securityButton = ViewBindings.findChildViewById(rootView, id);
      if (securityButton == null) {
        break missingId;
      }

      id = R.id.plus_entrance;
      View plusEntrance = ViewBindings.findChildViewById(rootView, id);
      if (plusEntrance == null) {
        break missingId;
      }

      id = R.id.operation_banner_container;
      FrameLayout operationBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (operationBannerContainer == null) {
        break missingId;
      }

      id = R.id.match_button_view;
      MatchButtonView matchButtonView = ViewBindings.findChildViewById(rootView, id);
      if (matchButtonView == null) {
        break missingId;
      }

      id = R.id.match_animation_view;
      MatchAnimationView matchAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (matchAnimationView == null) {
        break missingId;
      }

      id = R.id.ads_free_button;
      View adsFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (adsFreeButton == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.plus_text;
      TextView plusText = ViewBindings.findChildViewById(rootView, id);
      if (plusText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      View middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.match_content_layout;
      View matchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchContentLayout == null) {
        break missingId;
      }

      id = R.id.idle_layout;
      View idleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idleLayout == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      return new StubDiscoverMatchStageOneStyle2Binding((View) rootView, statusBarSpace,
          binding_bottomLayout, binding_banLayout, fuFilterButton, homeSwipeWidget, securityButton,
          plusEntrance, operationBannerContainer, matchButtonView, matchAnimationView,
          adsFreeButton, plusIcon, plusText, topBar, middleLayout, matchContentLayout, idleLayout,
          maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
