/*
 * Binds the dialog_vcp_renew_guide layout, rooted in a LinearLayout, to six typed view fields.
 * inflate creates the tree from that layout and passes its root to bind. bind finds each child by
 * ID and either builds the binding with all six views or throws, naming the first ID it could not
 * find. Callers reach the views through the public final fields and take the displayable root from
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class DialogVcpRenewGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private; bind is the only path here, so every argument has been checked against null.
   */
  private DialogVcpRenewGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bannerImage, @NonNull ImageView arrowImage, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView actionText,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVcpRenewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVcpRenewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout params can be built from it; attaching happens on
    // the next lines when requested.
    View root = inflater.inflate(R.layout.dialog_vcp_renew_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVcpRenewGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Jumping out of this block with break goes straight to the throw, skipping the return.
    missingId: {
      id = R.id.badge_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.arrow_image_2;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The view with ID button_layout is stored as titleText. Because the generic lookup result
      // is cast on assignment, that view must be a TextView or the cast throws.
      id = R.id.button_layout;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text_3;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // actionText comes from the empty_text ID.
      id = R.id.empty_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root is another class fails at
      // this line.
      return new DialogVcpRenewGuideBinding((LinearLayout) rootView, bannerImage, arrowImage,
          titleText, descriptionText, actionText,
          ivClose);
    }
    // The thrown message combines the fixed text with the package:id/name form of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
