/*
 * Fills the cost description TextView of a MatchCostTestView from a source view and nulls it on
 * unbind.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MatchCostTestView_ViewBinding implements Unbinder {
  private MatchCostTestView target;

  public MatchCostTestView_ViewBinding(MatchCostTestView target, View source) {
    this.target = target;

    target.mCostDes = Utils.findRequiredViewAsType(source, R.id.tv_stub_discover_match_cost_des, "field 'mCostDes'", TextView.class);
  }

  /**
   * Callable once; the second call throws because the target is already null.
   */
  @Override
  public void unbind() {
    MatchCostTestView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCostDes = null;
  }
}
