/*
 * Finds the fl_container FrameLayout in source and stores it in MeActivity's flContainer; unbind
 * nulls that field and throws if it runs a second time.
 */
package com.renmeto.videochat.app.mvp.me;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  public MeActivity_ViewBinding(MeActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
  }
}
