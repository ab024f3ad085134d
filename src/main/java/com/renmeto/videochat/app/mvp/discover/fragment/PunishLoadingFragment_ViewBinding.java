/*
 * Assigns the punishment loading screen's tip text, tip background and main content views to the
 * fragment's fields. No listeners are bound, and unbind clears the three fields once.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PunishLoadingFragment_ViewBinding implements Unbinder {
  private PunishLoadingFragment target;

  /**
   * Each lookup throws if the id is missing from source; the tip view is also checked to be a
   * TextView.
   */
  public PunishLoadingFragment_ViewBinding(PunishLoadingFragment target, View source) {
    this.target = target;

    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_punish_tips, "field 'mTipView'", TextView.class);
    target.mTipBackground = Utils.findRequiredView(source, R.id.ll_punish_tip_background, "field 'mTipBackground'");
    target.mMainContent = Utils.findRequiredView(source, R.id.rl_punish_loading_content, "field 'mMainContent'");
  }

  @Override
  public void unbind() {
    PunishLoadingFragment target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mTipBackground = null;
    target.mMainContent = null;
  }
}
