/*
 * Finds the activity's required views by id, assigns them to its package-visible fields and
 * connects three click targets to activity methods. These are the back arrow, the permission
 * cancel button and the permission request button. unbind undoes all of this once, setting the
 * fields to null and removing the listeners.
 */
package com.renmeto.videochat.app.mvp.pageregist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.HorizontalViewPager;

public class PageRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private PageRegisterActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewTitleLeft;

  private View viewPermissionCancel;

  private View viewPermissionRequest;

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type, and the
   * quoted string names the field or method in that error. The back arrow uses one lookup for both
   * its field and its click handler.
   */
  public PageRegisterActivity_ViewBinding(final PageRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.hvp_page_register, "field 'mViewPager'", HorizontalViewPager.class);
    target.mRegisterContent = Utils.findRequiredViewAsType(source, R.id.ll_register_content, "field 'mRegisterContent'", LinearLayout.class);
    target.mRegisterPermission = Utils.findRequiredViewAsType(source, R.id.rl_register_permission_layout, "field 'mRegisterPermission'", RelativeLayout.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mTitleLeft' and method 'onTitleLeftClick'");
    target.mTitleLeft = view;
    viewTitleLeft = view;
    // Debouncing listeners ignore repeat clicks that come in quick succession; onTitleLeftClick
    // adds its own fast-click guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTitleLeftClick();
      }
    });
    target.mBarText = Utils.findRequiredViewAsType(source, R.id.tv_page_register_bottom_bar_text, "field 'mBarText'", TextView.class);
    target.mBottomBar = Utils.findRequiredView(source, R.id.card_page_register_bottom_bar, "field 'mBottomBar'");
    view = Utils.findRequiredView(source, R.id.iv_register_permission_cancel, "method 'onPermissionCancelClicked'");
    viewPermissionCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPermissionCancelClicked(clicked);
      }
    });
    // requestPermission sets the pause flag before it opens the settings screen.
    view = Utils.findRequiredView(source, R.id.tv_register_permission_request, "method 'requestPermission'");
    viewPermissionRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.requestPermission();
      }
    });
  }

  /**
   * After this, every bound field is null, so the activity's null checks on mViewPager make page
   * navigation do nothing.
   */
  @Override
  public void unbind() {
    PageRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRegisterContent = null;
    target.mRegisterPermission = null;
    target.mTitleRight = null;
    target.mTitleLeft = null;
    target.mBarText = null;
    target.mBottomBar = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewPermissionCancel.setOnClickListener(null);
    viewPermissionCancel = null;
    viewPermissionRequest.setOnClickListener(null);
    viewPermissionRequest = null;
  }
}
