/*
 * Binds a LinearLayout root holding a circular avatar image, two RelativeLayouts and two
 * TextViews, all required. bind finds them in that order, stopping at the first missing id and
 * throwing a NullPointerException with its resource name, then builds the holder positionally.
 * There is no inflate method.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewPcGirlVideoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView secondText;

  /**
   * Parameter order is avatar, layouts, texts, unlike the field order. The two RelativeLayout
   * arguments and the two TextView arguments share types, so a swapped pair in the call in bind
   * would compile.
   */
  private ViewPcGirlVideoCallBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPcGirlVideoCallBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, for the error message
    int id;
    // Setting id before each lookup lets a break report exactly which of the five views was
    // absent.
    missingId: {
      id = R.id.avatar_image_5;
      // The element with this id must be a CircleImageView from the de.hdodenhof library, or a
      // subclass, or the cast throws.
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.first_layout_2;
      RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout_2;
      RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.first_text_6;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text_5;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this throws ClassCastException after all
      // children were found.
      return new ViewPcGirlVideoCallBinding((LinearLayout) rootView, avatarImage, firstLayout,
          secondLayout, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
