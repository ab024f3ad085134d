/*
 * Wraps the frag_discover_mask layout, whose root is itself the only bound view, so inflate and
 * bind just check and cast that root without any id lookups.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.R;

public final class FragDiscoverMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout maskLayout;

  private FragDiscoverMaskBinding(@NonNull LinearLayout root, @NonNull LinearLayout maskLayout) {
    this.root = root;
    this.maskLayout = maskLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragDiscoverMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_discover_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscoverMaskBinding bind(@NonNull View rootView) {
    // Checks explicitly even though the parameter is annotated @NonNull, since the annotation does
    // not stop a null at run time; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // maskLayout and root end up as the same object; a rootView that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout maskLayout = (LinearLayout) rootView;

    return new FragDiscoverMaskBinding((LinearLayout) rootView, maskLayout);
  }
}
