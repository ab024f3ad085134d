/*
 * Fills a DiscoverOnePFragment's two view fields from a source view and clears them again through
 * ButterKnife's Unbinder contract. The constructor looks up both views by resource id, so each
 * must exist in the source view, and the cleared target means unbind() works only once.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.renmeto.videochat.app.view.VerticalViewPager;

import butterknife.internal.Utils;

public class DiscoverOnePFragment_ViewBinding implements Unbinder {
  private DiscoverOnePFragment target;

  @UiThread
  public DiscoverOnePFragment_ViewBinding(DiscoverOnePFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, 2131363508, "field 'mRootView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131364323, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverOnePFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind() call throw instead of clearing fields a
    // second time.
    this.target = null;

    target.mRootView = null;
    target.mViewPager = null;
  }
}
