/*
 * Binds MainActivity's view pager, tab indicator, indicator wrapper and ads banner by their R.id
 * values, and clears them on unbind. Each lookup checks the view's class and throws if the view is
 * missing or has another type. unbind clears target before nulling the four fields, so a second
 * call throws IllegalStateException.
 */
package com.renmeto.videochat.app.mvp.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The activity's ViewPager2 field must match a view of that class under this id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mDiscoverIndicator = Utils.findRequiredViewAsType(source, R.id.discover_indicator, "field 'mDiscoverIndicator'", TabLayout.class);
    target.mIndicatorWrapper = Utils.findRequiredViewAsType(source, R.id.indicator_wrapper, "field 'mIndicatorWrapper'", FrameLayout.class);
    target.adsBannerView = Utils.findRequiredViewAsType(source, R.id.ads_banner_view, "field 'adsBannerView'", AdsBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the null check above.
    this.target = null;

    target.mViewPager = null;
    target.mDiscoverIndicator = null;
    target.mIndicatorWrapper = null;
    target.adsBannerView = null;
  }
}
