/*
 * Wraps a LinearLayout root with no child lookups, exposing the same object as both root and
 * contentLayout.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewNoNetworkTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private ViewNoNetworkTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoNetworkTipBinding bind(@NonNull View rootView) {
    // The explicit check throws with the argument name before the cast. A non-LinearLayout root
    // fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ViewNoNetworkTipBinding(contentLayout, contentLayout);
  }
}
