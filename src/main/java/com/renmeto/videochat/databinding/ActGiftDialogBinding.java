/*
 * Binds the act_gift_dialog layout, a ConstraintLayout root holding one required GiftDisplayView
 * with id gift_display_view. inflate builds the tree, and bind either returns the binding or
 * throws NullPointerException naming that id.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;

public final class ActGiftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftDisplayView giftDisplayView;

  private ActGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftDisplayView giftDisplayView) {
    this.rootView = rootView;
    this.giftDisplayView = giftDisplayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ActGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGiftDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so any failure names gift_display_view.
      id = R.id.gift_display_view;
      GiftDisplayView giftDisplayView = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActGiftDialogBinding((ConstraintLayout) rootView, giftDisplayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
