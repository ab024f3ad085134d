/*
 * Fills the TextView fields of a BaseConfirmWithTitleDialog from its view tree and routes clicks
 * on the left and right buttons to the dialog's handlers. The constructor looks up four views by
 * id under the given root. It keeps the two clickable views so unbind can detach their listeners
 * later. unbind clears the dialog's fields and the stored views, and it may succeed only once per
 * binding.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class BaseConfirmWithTitleDialog_ViewBinding implements Unbinder {
  private BaseConfirmWithTitleDialog target;

  private View leftView;

  private View rightView;

  /**
   * Each lookup throws if the id is absent under source or the view is not a TextView; the quoted
   * string names the field or method in that error message.
   */
  public BaseConfirmWithTitleDialog_ViewBinding(final BaseConfirmWithTitleDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_text, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView' and method 'onLeftBtnClicked'");
    target.mLeftTextView = Utils.castView(view, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView'", TextView.class);
    // Kept only so unbind can remove the click listener; the dialog's own field is cleared
    // separately.
    leftView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives before the previous
    // one has been processed, so a quick double tap reaches onLeftBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView' and method 'onRightBtnClicked'");
    target.mRightTextView = Utils.castView(view, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClicked(v);
      }
    });
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_description, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseConfirmWithTitleDialog target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mLeftTextView = null;
    target.mRightTextView = null;
    target.mDescriptionTextView = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so the views no
    // longer reach it.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
