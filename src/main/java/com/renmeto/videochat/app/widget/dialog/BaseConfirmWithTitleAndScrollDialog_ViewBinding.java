/*
 * Binds the scroll dialog's title, description and content views and wires the left and right
 * button views to onLeftButtonClick and onRightButtonClick. The two buttons have no field in the
 * dialog; this binder alone holds them, so that unbind can remove their listeners.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

public class BaseConfirmWithTitleAndScrollDialog_ViewBinding implements Unbinder {
  private BaseConfirmWithTitleAndScrollDialog target;

  private View leftButtonView;
  private View rightButtonView;

  public BaseConfirmWithTitleAndScrollDialog_ViewBinding(final BaseConfirmWithTitleAndScrollDialog target, View source) {
    this.target = target;

    target.mTitleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_and_scroll_text, "field 'mTitleText'", TextView.class);
    target.mDesText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_and_scroll_des, "field 'mDesText'", TextView.class);
    // The content container is bound as a LinearLayout; a view of another class under this id
    // throws here.
    target.mContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_new_version_content, "field 'mContent'", LinearLayout.class);
    View view;
    // Only a click binding is requested here, so the view may be of any class and no cast is done.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_common_confirm_with_title_and_scroll_button_left, "method 'onLeftButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftButtonClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_common_confirm_with_title_and_scroll_button_right, "method 'onRightButtonClick'");
    rightButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseConfirmWithTitleAndScrollDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDesText = null;
    target.mContent = null;

    // The button views are reachable only through this binder, so this is the one place their
    // listeners, and with them the dialog reference, are dropped.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
