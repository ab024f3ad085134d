/*
 * Binds the notification dialog's pager, tab indicator and arrow views into its fields. It routes
 * clicks on the prev arrow, next arrow and close area to onPrevClick, onNextClick and
 * onConfirmButtonClick through debounced listeners. Unbind nulls those fields and detaches all
 * three listeners, so the dialog must not touch these views afterwards.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class AppNotificationDialog_ViewBinding implements Unbinder {
  private AppNotificationDialog target;

  private View prevView;

  private View nextView;

  private View closeView;

  public AppNotificationDialog_ViewBinding(final AppNotificationDialog target, View source) {
    this.target = target;

    View view;
    // The typed lookups fail if an id is missing or the view is not a ViewPager or TabLayout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_launch_notice_container, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_launch_notice_indicator, "field 'mTab'", TabLayout.class);
    // Each arrow serves as both a field and a click target, so the same view is stored on the
    // dialog and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_dialog_launch_notice_preview, "field 'mPrevBtn' and method 'onPrevClick'");
    target.mPrevBtn = view;
    this.prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPrevClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_launch_notice_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = view;
    this.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextClick();
      }
    });
    // The close area has no field; its click passes the clicked view on to onConfirmButtonClick.
    view = Utils.findRequiredView(source, R.id.rl_dialog_launch_notice_close, "method 'onConfirmButtonClick'");
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmButtonClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AppNotificationDialog target = this.target;
    // Calling unbind twice throws; the local copy lets the fields be nulled after this.target is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
    target.mPrevBtn = null;
    target.mNextBtn = null;

    this.prevView.setOnClickListener(null);
    this.prevView = null;
    this.nextView.setOnClickListener(null);
    this.nextView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }
}
