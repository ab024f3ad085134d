/*
 * Assigns the text label and background container of the progress layout to
 * ProgressWithTextDialog's fields. unbind nulls them again and throws if called twice.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class ProgressWithTextDialog_ViewBinding implements Unbinder {
  private ProgressWithTextDialog target;

  public ProgressWithTextDialog_ViewBinding(ProgressWithTextDialog target, View source) {
    this.target = target;

    target.mDialogText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_with_text, "field 'mDialogText'", TextView.class);
    // Bound as a plain View with no type check, because only its background is changed.
    target.mBackground = Utils.findRequiredView(source, R.id.rl_dialog_with_text_bg, "field 'mBackground'");
  }

  @Override
  public void unbind() {
    ProgressWithTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogText = null;
    target.mBackground = null;
  }
}
