/*
 * Binds the dialog_remove_blur_guide layout to six required children under a RelativeLayout root.
 * The inflate overloads create the tree from that layout and pass the root to bind, which looks up
 * each child in a fixed order. It constructs the holder only if all six are found, and otherwise
 * throws with the first missing id's resource name.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

/**
 * Binds six required views under a RelativeLayout root. The title's id comes from R.id, the rest
 * are literal ids.
 */
public final class DialogRemoveBlurGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Resolved from content_layout_2 and typed as ConstraintLayout, so the layout must use that
   * class or a subclass at that id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Taken from the mask_background id and typed as ImageFilterView, so a plain ImageView at that
   * id fails the assignment with ClassCastException.
   */
  @NonNull
  public final ImageFilterView previewImage;

  @NonNull
  public final TextView titleText;

  /**
   * Taken from button_layout but typed as TextView, so that id must belong to a TextView, not a
   * container.
   */
  @NonNull
  public final TextView actionText;

  private DialogRemoveBlurGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageFilterView previewImage,
      @NonNull TextView titleText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.previewImage = previewImage;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveBlurGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to the inflater gives the root that parent's layout params, while attaching
   * is deferred to the explicit addView below.
   */
  @NonNull
  public static DialogRemoveBlurGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remove_blur_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveBlurGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_layout_2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mask_background;
      ImageFilterView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The title lookup uses the plain title id, which is searched only beneath this rootView.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button_layout;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException
      // after all six lookups succeeded.
      return new DialogRemoveBlurGuideBinding((RelativeLayout) rootView, headerText, subtitleText,
          contentLayout, previewImage, titleText, actionText);
    }
    // id here is whichever lookup failed first; if mask_background is missing, the message names
    // it even if later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
