/*
 * Fills PunishWarnView's three text fields from the inflated layout and clears them again on
 * unbind.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PunishWarnView_ViewBinding implements Unbinder {
  private PunishWarnView target;

  public PunishWarnView_ViewBinding(PunishWarnView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_punish_warn_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_punish_warn_des, "field 'mDes'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_punish_warn_count, "field 'mCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PunishWarnView target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDes = null;
    target.mCount = null;
  }
}
