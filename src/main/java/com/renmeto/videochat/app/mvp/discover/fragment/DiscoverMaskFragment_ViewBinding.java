/*
 * Binds DiscoverMaskFragment's mask background view by id and nulls it on unbind. unbind can run
 * only once.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class DiscoverMaskFragment_ViewBinding implements Unbinder {
  private DiscoverMaskFragment target;

  @UiThread
  public DiscoverMaskFragment_ViewBinding(DiscoverMaskFragment target, View source) {
    this.target = target;

    // The lookup has no type check, so any view with this id works.
    target.mMaskBackground = Utils.findRequiredView(source, 2131363033, "field 'mMaskBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverMaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskBackground = null;
  }
}
