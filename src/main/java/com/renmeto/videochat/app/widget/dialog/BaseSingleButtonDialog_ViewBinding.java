/*
 * Assigns the confirm and content TextViews of a BaseSingleButtonDialog by id. It holds no click
 * state; unbind nulls both fields and may be called once only.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class BaseSingleButtonDialog_ViewBinding implements Unbinder {
  private BaseSingleButtonDialog target;

  public BaseSingleButtonDialog_ViewBinding(BaseSingleButtonDialog target, View source) {
    this.target = target;

    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_dialog_single_content_ok, "field 'mTvConfirm'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_single_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSingleButtonDialog target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mTvContent = null;
  }
}
