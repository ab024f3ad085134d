/*
 * Binds the Instagram connect text view in the inflated layout to the fragment's onConnectInsClick
 * through a debouncing click listener, on top of the base selector bindings; unbind removes that
 * listener and then lets the superclass release its own bindings.
 */
package com.renmeto.videochat.app.mvp.photoselector.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class InstagramSelectFragment_ViewBinding extends BaseSelectFragment_ViewBinding {
  private InstagramSelectFragment target;

  private View connectInsView;

  public InstagramSelectFragment_ViewBinding(final InstagramSelectFragment target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_select_photo_connect_ins, "method 'onConnectInsClick'");
    connectInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConnectInsClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled on the first call, calling unbind again throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    connectInsView.setOnClickListener(null);
    connectInsView = null;

    super.unbind();

  }
}
