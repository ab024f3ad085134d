/*
 * Binds a LinearLayout-rooted layout with one required child, hint_text, onto a view tree the
 * caller already holds; only bind is offered, and it throws with hint_text in the message if that
 * view is absent.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class FragDiscoverMatchEnterBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView hintText;

  private FragDiscoverMatchEnterBackgroundBinding(@NonNull LinearLayout root,
      @NonNull TextView hintText) {
    this.root = root;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragDiscoverMatchEnterBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise ClassCastException is thrown, and
      // only after the hint_text lookup has succeeded.
      return new FragDiscoverMatchEnterBackgroundBinding((LinearLayout) rootView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
