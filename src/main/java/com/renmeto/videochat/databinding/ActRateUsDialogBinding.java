/*
 * Binds the act_rate_us_dialog layout to final, typed fields, so a caller can wire up its views
 * without looking them up itself. The inflate methods create the tree and pass its root to bind,
 * and bind may also take a tree inflated elsewhere. bind looks up fifteen views in a fixed order
 * and constructs the object only if none is missing. Otherwise it throws, naming the first absent
 * id.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ActRateUsDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the root passed to it to be a FrameLayout and casts it
   * without checking.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * Populated from the view with id badge_image, which differs from this field's name.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Populated from the view with id empty_text.
   */
  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView ratingTipText;

  /**
   * Typed as a plain View, so only View methods are available without a cast. It comes from
   * next_button.
   */
  @NonNull
  public final View nextButton;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever left null.
   */
  private ActRateUsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull ImageView closeIcon,
      @NonNull ImageView starIcon, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull RatingBar ratingBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView submitButton,
      @NonNull TextView laterButton, @NonNull TextView cancelButton,
      @NonNull TextView descriptionText, @NonNull TextView feedbackText,
      @NonNull TextView ratingTipText,
      @NonNull View nextButton) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.closeIcon = closeIcon;
    this.starIcon = starIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.laterButton = laterButton;
    this.cancelButton = cancelButton;
    this.descriptionText = descriptionText;
    this.feedbackText = feedbackText;
      this.ratingTipText = ratingTipText;
      this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root, which bind must
    // receive. A non-null parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.act_rate_us_dialog, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRateUsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup leaves this block via break and skips the constructor call; id then
    // names the failed lookup for the error below.
    missingId: {
      id = R.id.dialog_layout;
      // For typed fields like this one, a view of the wrong class under the right id throws
      // ClassCastException at the assignment instead of reaching the missing-view error.
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.star_icon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.rating_bar_2;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title_text_13;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_6;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.cancel_button_4;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description_text_4;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.rating_tip_text;
      TextView ratingTipText = ViewBindings.findChildViewById(rootView, id);
      if (ratingTipText == null) {
        break missingId;
      }

      id = R.id.next_button;
      // Only non-null is checked here, not the view's class, so any view type under next_button
      // satisfies this lookup.
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // All fifteen views were found. Several arguments in a row are TextViews, so their order
      // must track the constructor exactly, or fields silently receive the wrong views.
      return new ActRateUsDialogBinding((FrameLayout) rootView, dialogLayout, closeIcon, starIcon,
          firstRow, secondRow, ratingBar, titleText, subtitleText, submitButton, laterButton,
          cancelButton, descriptionText, feedbackText, ratingTipText, nextButton);
    }
    // Example: with rating_bar_2 absent but the five views before it present, id still holds
    // rating_bar_2's value here, and getResourceName turns it into the full name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
