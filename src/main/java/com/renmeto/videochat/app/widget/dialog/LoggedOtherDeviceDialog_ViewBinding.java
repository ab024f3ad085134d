/*
 * Binds the four TextViews of the shared confirm layout, namely title, description, cancel and
 * confirm, into LoggedOtherDeviceDialog's fields by id with type checks. No click handlers are
 * bound here. unbind nulls the fields.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class LoggedOtherDeviceDialog_ViewBinding implements Unbinder {
  private LoggedOtherDeviceDialog target;

  public LoggedOtherDeviceDialog_ViewBinding(LoggedOtherDeviceDialog target, View source) {
    this.target = target;

    target.mTittleTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_title, "field 'mTittleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_description, "field 'mDescriptionTextView'", TextView.class);
    target.mCancelTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_cancel, "field 'mCancelTextView'", TextView.class);
    target.mConfirmTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_confirm, "field 'mConfirmTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoggedOtherDeviceDialog target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTittleTextView = null;
    target.mDescriptionTextView = null;
    target.mCancelTextView = null;
    target.mConfirmTextView = null;
  }
}
