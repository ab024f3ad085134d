/*
 * Wires a DiscoverBannedView to its layout: the unlock TextView, whose taps call
 * onBannedUnlockClick through a debouncing listener, and the ban description TextView. unbind
 * clears both fields and the click listener.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DiscoverBannedView_ViewBinding implements Unbinder {
  private DiscoverBannedView target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been set to
   * null.
   */
  private View unlockView;

  public DiscoverBannedView_ViewBinding(final DiscoverBannedView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_discover_banned_unlock, "field 'mBannedUnlock' and method 'onBannedUnlockClick'");
    target.mBannedUnlock = Utils.castView(view, R.id.tv_discover_banned_unlock, "field 'mBannedUnlock'", TextView.class);
    unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannedUnlockClick();
      }
    });
    target.mBannedDes = Utils.findRequiredViewAsType(source, R.id.tv_stub_discover_banned_des, "field 'mBannedDes'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverBannedView target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannedUnlock = null;
    target.mBannedDes = null;

    unlockView.setOnClickListener(null);
    unlockView = null;
  }
}
