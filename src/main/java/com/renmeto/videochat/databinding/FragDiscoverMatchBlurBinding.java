/*
 * Holds the seven required child views of a RelativeLayout-rooted layout, looked up by id in a
 * view tree the caller already has, since this class offers bind but no inflate. bind tries the
 * ids in a fixed order and throws at the first absent one, so an instance never has a null field.
 * The fields are final and the constructor is private, so bind is the only way to get an instance.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragDiscoverMatchBlurBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageFilterView blurImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  private FragDiscoverMatchBlurBinding(@NonNull RelativeLayout root,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull CircleImageView avatarImage, @NonNull ImageFilterView blurImage,
      @NonNull LinearLayout infoLayout, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.avatarImage = avatarImage;
    this.blurImage = blurImage;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * The caller must supply the root of the matching layout: the lookups search rootView's children
   * and their descendants, and the final cast needs rootView to be a RelativeLayout.
   */
  @NonNull
  public static FragDiscoverMatchBlurBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a missing view the break skips the constructor call and goes to the throw, with id still
    // holding the failed lookup. If avatar_image is absent, primary_text and secondary_text have
    // already been found, blur_image and the later ids are never tried, and the message names
    // avatar_image.
    missingId: {
      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.blur_image;
      ImageFilterView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new FragDiscoverMatchBlurBinding((RelativeLayout) rootView, primaryText, secondaryText,
          avatarImage, blurImage, infoLayout, nameText, timeText);
    }
    // Turns the int id into its full resource name for the message; an id unknown to these
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
