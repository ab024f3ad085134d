/*
 * Binds a BasePermissionSelectDialog to its layout: one content text, a next and a setting button,
 * an upper and a lower text with their images, and a description. Clicks on next and setting go to
 * onNextClicked and onSettingClicked. The two buttons are both assigned to dialog fields and kept
 * privately for listener removal. unbind nulls all eight fields and both stored views, and only
 * the first call succeeds.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class BasePermissionSelectDialog_ViewBinding implements Unbinder {
  private BasePermissionSelectDialog target;

  private View nextView;

  private View settingView;

  public BasePermissionSelectDialog_ViewBinding(final BasePermissionSelectDialog target,
      View source) {
    this.target = target;

    View view;
    target.mSelectContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_single_content, "field 'mSelectContent'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView and throws with the field name if not.
    view = Utils.findRequiredView(source, R.id.tv_dialog_with_recycle_next, "field 'mSelectNext' and method 'onNextClicked'");
    target.mSelectNext = Utils.castView(view, R.id.tv_dialog_with_recycle_next, "field 'mSelectNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked(v);
      }
    });
    // Same field-plus-click pattern as next; the debouncing listener ignores a repeated click that
    // arrives before the previous one has been processed.
    view = Utils.findRequiredView(source, R.id.tv_dialog_with_recycle_setting, "field 'mSelectSetting' and method 'onSettingClicked'");
    target.mSelectSetting = Utils.castView(view, R.id.tv_dialog_with_recycle_setting, "field 'mSelectSetting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClicked(v);
      }
    });
    // The remaining five views are plain fields with no click handling, so unbind only nulls them.
    target.mSelectAbove = Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_permission_above, "field 'mSelectAbove'", TextView.class);
    target.mSelectBelow = Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_permission_below, "field 'mSelectBelow'", TextView.class);
    target.mImageAbove = Utils.findRequiredViewAsType(source, R.id.iv_dialog_base_permission_above, "field 'mImageAbove'", ImageView.class);
    target.mImageBelow = Utils.findRequiredViewAsType(source, R.id.iv_dialog_base_permission_below, "field 'mImageBelow'", ImageView.class);
    target.mSelectDes = Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_permission_des, "field 'mSelectDes'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePermissionSelectDialog target = this.target;
    // Throws on the second call, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectContent = null;
    target.mSelectNext = null;
    target.mSelectSetting = null;
    target.mSelectAbove = null;
    target.mSelectBelow = null;
    target.mImageAbove = null;
    target.mImageBelow = null;
    target.mSelectDes = null;

    // Only next and setting carry listeners, so only these two views need clearing.
    nextView.setOnClickListener(null);
    nextView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
