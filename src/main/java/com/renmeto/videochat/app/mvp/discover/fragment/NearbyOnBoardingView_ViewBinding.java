/*
 * Wires the onboarding overlay's pager, tab indicator and skip view into a NearbyOnBoardingView,
 * and routes skip clicks to its onSkipClicked. unbind clears those fields and the listener once
 * and then refuses a second call.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.HorizontalViewPager;

public class NearbyOnBoardingView_ViewBinding implements Unbinder {
  private NearbyOnBoardingView target;

  /**
   * The skip view is kept so that unbind can remove its listener after the target's field is
   * cleared.
   */
  private View skipView;

  public NearbyOnBoardingView_ViewBinding(final NearbyOnBoardingView target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_nearby_on_board_container, "field 'mViewPager'", HorizontalViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_nearby_on_board_indicator, "field 'mTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nearby_on_board_skip, "field 'mSkip' and method 'onSkipClicked'");
    target.mSkip = view;
    skipView = view;
    // The debouncing listener forwards one click to onSkipClicked, which leads to dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyOnBoardingView target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
    target.mSkip = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
