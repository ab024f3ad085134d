/*
 * Binds the ban description TextView of a BlackScreenBanView from a source view, and clears it
 * again on unbind.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class BlackScreenBanView_ViewBinding implements Unbinder {
  private BlackScreenBanView target;

  public BlackScreenBanView_ViewBinding(BlackScreenBanView target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or that view is not a TextView.
    target.mBlackScreenBannedTextView = Utils.findRequiredViewAsType(source, R.id.tv_stub_black_screen_banned_des, "field 'mBlackScreenBannedTextView'", TextView.class);
  }

  /**
   * Runs only once; a second call throws IllegalStateException because the first set target to
   * null.
   */
  @Override
  public void unbind() {
    BlackScreenBanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlackScreenBannedTextView = null;
  }
}
