/*
 * Assigns NearbyActivity's pager field from the layout, looking the view up by id. unbind clears
 * that field, and may be called only once per binding.
 */
package com.renmeto.videochat.app.mvp.nearby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.HorizontalViewPager;

public class NearbyActivity_ViewBinding implements Unbinder {
  private NearbyActivity target;

  public NearbyActivity_ViewBinding(NearbyActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nearby_viewpager, "field 'mViewPager'", HorizontalViewPager.class);
  }

  @Override
  public void unbind() {
    NearbyActivity target = this.target;
    // target is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
