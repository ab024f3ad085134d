/*
 * Fills the score count and reason TextViews and the root content view of a
 * MatchCreditsChangeView, and nulls all three on unbind.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MatchCreditsChangeView_ViewBinding implements Unbinder {
  private MatchCreditsChangeView target;

  public MatchCreditsChangeView_ViewBinding(MatchCreditsChangeView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or, for the two TextViews, if the view has the wrong
    // type.
    target.mScoreCount = Utils.findRequiredViewAsType(source, R.id.tv_credits_change_count, "field 'mScoreCount'", TextView.class);
    target.mReasonView = Utils.findRequiredViewAsType(source, R.id.tv_credits_change_reason, "field 'mReasonView'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.rl_discover_credits_change_root, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    MatchCreditsChangeView target = this.target;
    // Repeat calls throw, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreCount = null;
    target.mReasonView = null;
    target.mContentView = null;
  }
}
