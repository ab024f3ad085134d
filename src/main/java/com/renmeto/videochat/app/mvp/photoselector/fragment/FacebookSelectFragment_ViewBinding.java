/*
 * Binds the Facebook connect text view in the inflated layout to the fragment's
 * onConnectFacebookClick through a debouncing click listener, on top of the bindings the base
 * selector fragment already makes; unbind removes that listener and then lets the superclass
 * release its own bindings.
 */
package com.renmeto.videochat.app.mvp.photoselector.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class FacebookSelectFragment_ViewBinding extends BaseSelectFragment_ViewBinding {
  private FacebookSelectFragment target;

  private View connectFacebookView;

  public FacebookSelectFragment_ViewBinding(final FacebookSelectFragment target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_select_photo_connect_facebook, "method 'onConnectFacebookClick'");
    connectFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConnectFacebookClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // bindings twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    connectFacebookView.setOnClickListener(null);
    connectFacebookView = null;

    super.unbind();

  }
}
