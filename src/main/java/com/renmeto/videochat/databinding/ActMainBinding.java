/*
 * Binds the main screen's RelativeLayout root to six required children: an ad banner, a separator,
 * a frame, a ViewPager2, a ViewStub and a tab layout. inflate loads R.layout.act_main and passes
 * the root to bind. bind looks each child up by id in order and builds the binding only if all six
 * are found. Otherwise it throws a NullPointerException naming the first id that is missing.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.google.android.material.tabs.TabLayout;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBannerView adsBannerView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the ViewStub itself; once the stub is inflated, Android swaps it out of the hierarchy
   * for the inflated layout, so this field keeps pointing at the detached stub, not the new
   * content.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final TabLayout tabLayout;

  private ActMainBinding(@NonNull RelativeLayout rootView, @NonNull AdsBannerView adsBannerView,
      @NonNull View separatorView, @NonNull FrameLayout frameLayout,
      @NonNull ViewPager2 viewPager, @NonNull ViewStub viewStub, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.adsBannerView = adsBannerView;
    this.separatorView = separatorView;
    this.frameLayout = frameLayout;
    this.viewPager = viewPager;
    this.viewStub = viewStub;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent only gives layout parameters; when
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adsBannerView;
      AdsBannerView adsBannerView = ViewBindings.findChildViewById(rootView, id);
      if (adsBannerView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The frameLayout field is filled from R.id.mainFrame, so the layout id and the field name
      // differ.
      id = R.id.mainFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached after six non-null lookups; the cast needs the bound view to be a RelativeLayout,
      // otherwise ClassCastException.
      return new ActMainBinding((RelativeLayout) rootView, adsBannerView, separatorView,
          frameLayout, viewPager, viewStub, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first id not found is named; for example, if separatorView and tabLayout are both
    // absent, the message names separatorView, because its lookup comes first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
