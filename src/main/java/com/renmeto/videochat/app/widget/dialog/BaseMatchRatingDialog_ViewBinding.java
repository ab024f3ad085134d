/*
 * Connects a BaseMatchRatingDialog to its layout by assigning the title and description text views
 * and routing the cancel and confirm buttons to onLeftButtonClick and onRightButtonClick. Both
 * buttons are held as private views only, so unbind can remove their listeners. unbind nulls the
 * dialog's fields and throws if the bindings were already cleared.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class BaseMatchRatingDialog_ViewBinding implements Unbinder {
  private BaseMatchRatingDialog target;

  private View cancelView;

  private View confirmView;

  public BaseMatchRatingDialog_ViewBinding(final BaseMatchRatingDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_base_match_rating_title, "field 'mTitleText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_base_match_rating_des, "field 'mDesText'", TextView.class);
    // Required even though no field holds it: a layout without this id throws here rather than
    // leaving the button silently unwired.
    view = Utils.findRequiredView(source, R.id.tv_dialog_base_match_rating_cancel, "method 'onLeftButtonClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftButtonClick(v);
      }
    });
    // Same pattern for confirm; both listeners debounce repeated clicks before the previous one
    // has been processed.
    view = Utils.findRequiredView(source, R.id.tv_dialog_base_match_rating_confirm, "method 'onRightButtonClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseMatchRatingDialog target = this.target;
    // Guards against a double unbind, which would otherwise fail later on the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDesText = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
