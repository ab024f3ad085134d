/*
 * Wires three TextViews of a DiscoverPointLoadingView to views looked up by id in a source view,
 * and detaches them again on unbind. The constructor must run once with a view tree holding all
 * three ids, because each lookup is required. unbind may run only once afterwards.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscoverPointLoadingView_ViewBinding implements Unbinder {
  private DiscoverPointLoadingView target;

  @UiThread
  public DiscoverPointLoadingView_ViewBinding(DiscoverPointLoadingView target, View source) {
    this.target = target;

    target.mPointViewOne = Utils.findRequiredViewAsType(source, 2131363894, "field 'mPointViewOne'", TextView.class);
    target.mPointViewTwo = Utils.findRequiredViewAsType(source, 2131363896, "field 'mPointViewTwo'", TextView.class);
    target.mPointViewThree = Utils.findRequiredViewAsType(source, 2131363895, "field 'mPointViewThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverPointLoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind call fail the null check above.
    this.target = null;

    target.mPointViewOne = null;
    target.mPointViewTwo = null;
    target.mPointViewThree = null;
  }
}
