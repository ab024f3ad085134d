/*
 * Fills the cost description TextView of a MatchCostView from a source view and nulls it on
 * unbind.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MatchCostView_ViewBinding implements Unbinder {
  private MatchCostView target;

  public MatchCostView_ViewBinding(MatchCostView target, View source) {
    this.target = target;

    target.mCostDes = Utils.findRequiredViewAsType(source, R.id.tv_stub_discover_match_cost_des, "field 'mCostDes'", TextView.class);
  }

  /**
   * Callable once; a repeat call throws because the first call cleared the target.
   */
  @Override
  public void unbind() {
    MatchCostView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCostDes = null;
  }
}
