/*
 * Binds the dialog_points_exchange_success layout to five required child views under a
 * ConstraintLayout root. The inflate overloads create the tree and pass its root to bind, which
 * resolves the children one by one and constructs the holder only if none is missing. Otherwise it
 * throws an exception naming the first missing id, so a built instance has no null fields.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class DialogPointsExchangeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from icon_image_3 and typed as ImageView, so a different widget class at that id
   * fails the assignment in bind.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView pointsText;

  private DialogPointsExchangeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout rowLayout, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView pointsText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.pointsText = pointsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointsExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so the root takes layout params from that
   * parent, then adds it by hand only when attachToParent is true.
   */
  @NonNull
  public static DialogPointsExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_points_exchange_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointsExchangeSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon_image_3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The view_pager id is searched only beneath this rootView, so the same id used in other
      // layouts does not interfere with this lookup.
      id = R.id.view_pager;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      // titleText takes the view at balance_text, and pointsText below takes the one at
      // empty_text, so these fields follow the layout's ids rather than their own names.
      id = R.id.balance_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text_5;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      // A root element other than ConstraintLayout fails this cast with ClassCastException after
      // the children were already found.
      return new DialogPointsExchangeSuccessBinding((ConstraintLayout) rootView, iconImage,
          rowLayout, titleText, messageText, pointsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
