/*
 * Binds the dialog_water_fall_hint layout, rooted in a ConstraintLayout, to ten typed child views,
 * including a CircleImageView from the hdodenhof circleimageview library. inflate creates the
 * views from the layout and delegates to bind. bind resolves every child by ID in declaration
 * order. It constructs the binding only when all ten are present, and otherwise throws naming the
 * first missing ID. The caller reads the public final fields to fill in the hint and takes the
 * root from getRoot.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogWaterFallHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView actionText;

  /**
   * Typed as plain View, so any view class carrying the divider_2 ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Private; bind calls it with each argument already checked against null.
   */
  private DialogWaterFallHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull CircleImageView avatarImage, @NonNull ImageView iconImage,
      @NonNull ImageView closeImage, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextView timeText, @NonNull TextView actionText, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.timeText = timeText;
    this.actionText = actionText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaterFallHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller is
    // responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaterFallHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's own root rather than the parent. The
    // manual addView below attaches it when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_water_fall_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaterFallHintBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from this labelled block skips construction and reaches the throw, with id holding
    // the failed lookup's ID.
    missingId: {
      id = R.id.content_layout_3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The view with ID avatar_image_6 must be a CircleImageView; a view of another class throws
      // ClassCastException on this assignment rather than the missing-view error.
      id = R.id.avatar_image_6;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // iconImage is taken from the badge_image ID; the lookup searches only this root's
      // descendants.
      id = R.id.badge_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.title_text_11;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text_6;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // actionText comes from the empty_text ID.
      id = R.id.empty_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all ten lookups succeed.
      return new DialogWaterFallHintBinding((ConstraintLayout) rootView, contentLayout, progressBar,
          avatarImage, iconImage, closeImage, titleText, messageText, timeText, actionText, divider);
    }
    // For example, if progress_bar is missing, id is R.id.progress_bar, the remaining eight
    // lookups never run, and the message ends in ":id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
