/*
 * Connects a BaseSingleButtonWithTitleAndScrollDialog to its inflated layout. The constructor
 * looks up the title, description and button views by id and stores them in the dialog's fields.
 * It also routes button clicks to onSingleButtonClick through a debouncing listener, which filters
 * rapid repeated clicks. The button view is kept here so unbind can detach that listener before
 * nulling every bound field.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class BaseSingleButtonWithTitleAndScrollDialog_ViewBinding implements Unbinder {
  private BaseSingleButtonWithTitleAndScrollDialog target;

  private View buttonView;

  /**
   * Each lookup throws, naming the quoted field, if source lacks the id or the view has the wrong
   * type, so the layout must contain all three views.
   */
  public BaseSingleButtonWithTitleAndScrollDialog_ViewBinding(
      final BaseSingleButtonWithTitleAndScrollDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_common_single_button_title_and_scroll_text, "field 'mTitleText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_common_single_button_title_and_scroll_des, "field 'mDesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_single_button_title_and_scroll_button, "field 'mButtonText' and method 'onSingleButtonClick'");
    target.mButtonText = Utils.castView(view, R.id.tv_common_single_button_title_and_scroll_button, "field 'mButtonText'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSingleButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseSingleButtonWithTitleAndScrollDialog target = this.target;
    // Unbind works only once, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDesText = null;
    target.mButtonText = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
