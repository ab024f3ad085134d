/*
 * Binds the points exchange screen's LinearLayout root to ten children. Two of them are included
 * layouts, which are wrapped in their own binding classes instead of being stored as raw views.
 * inflate loads R.layout.act_points_exchange and hands the root to bind. bind looks up each child
 * by id in order, and binds each included layout as soon as it is found. Binding stops with a
 * NullPointerException naming the first id that is missing. Several layout ids differ from the
 * field names, so a renamed id must be changed in bind.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.xtablayout.XTabLayout;

public final class ActPointsExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsBannerView adsBannerView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView headerImage;

  /**
   * Holds a nested binding rather than a View; callers reach the included layout's children
   * through it, and its root through getRoot.
   */
  @NonNull
  public final LayoutAdsEntranceNoticeBinding entranceNoticeLayout;

  @NonNull
  public final LayoutAdsEntranceNumBinding entranceNumLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final ViewPager viewPager;

  private ActPointsExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull AdsBannerView adsBannerView, @NonNull CustomTitleView titleView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView headerImage,
      @NonNull LayoutAdsEntranceNoticeBinding entranceNoticeLayout,
      @NonNull LayoutAdsEntranceNumBinding entranceNumLayout,
      @NonNull LinearLayout contentLayout, @NonNull XTabLayout tabLayout,
      @NonNull TextView pointsText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adsBannerView = adsBannerView;
    this.titleView = titleView;
    this.frameLayout = frameLayout;
    this.headerImage = headerImage;
    this.entranceNoticeLayout = entranceNoticeLayout;
    this.entranceNumLayout = entranceNumLayout;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.pointsText = pointsText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPointsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPointsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and addView runs only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.act_points_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPointsExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adsBannerView;
      AdsBannerView adsBannerView = ViewBindings.findChildViewById(rootView, id);
      if (adsBannerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.pointsFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.entranceNoticeLayout;
      // Found as a plain View because only its id is checked here; it is turned into a typed
      // binding on the next line.
      View entranceNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceNoticeLayout == null) {
        break missingId;
      }
      // Runs right after the null check and before the next lookup, so the included layout is
      // bound even if a later id turns out to be missing.
      LayoutAdsEntranceNoticeBinding binding_entranceNoticeLayout = LayoutAdsEntranceNoticeBinding.bind(entranceNoticeLayout);

      id = R.id.entranceNumLayout;
      View entranceNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceNumLayout == null) {
        break missingId;
      }
      // Same steps as the notice layout: check the found view for null, then wrap it in
      // LayoutAdsEntranceNumBinding before looking up pointsContentLayout.
      LayoutAdsEntranceNumBinding binding_entranceNumLayout = LayoutAdsEntranceNumBinding.bind(entranceNumLayout);

      id = R.id.pointsContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The tabLayout field is an XTabLayout found under R.id.xTabLayout; it is a separate widget
      // type from the Material TabLayout used elsewhere.
      id = R.id.xTabLayout;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      // The pager found under R.id.pointsViewPager is a support ViewPager, not ViewPager2, so any
      // adapter set on it must be a PagerAdapter.
      id = R.id.pointsViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The nested bindings are passed instead of the raw views found by the lookups; the cast
      // requires the view given to bind to be a LinearLayout.
      return new ActPointsExchangeBinding((LinearLayout) rootView, adsBannerView, titleView,
          frameLayout, headerImage, binding_entranceNoticeLayout, binding_entranceNumLayout,
          contentLayout, tabLayout, pointsText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
