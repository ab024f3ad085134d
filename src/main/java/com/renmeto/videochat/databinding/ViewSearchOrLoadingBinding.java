/*
 * Binds the search-or-loading layout: bind looks up seven required child views by id and wraps
 * them, with the root, in a holder whose final fields are all non-null. The lookups run in a fixed
 * order. The first missing view stops binding with an exception that names its resource, so a
 * partly bound holder is never returned.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.renmeto.videochat.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewSearchOrLoadingBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView statusText;

  /**
   * Bound from the clear_text_view id, not from an id named card.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LottieAnimationView searchAnimation;

  private ViewSearchOrLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull LottieAnimationView loadingAnimation, @NonNull CircleImageView avatar,
      @NonNull TextView statusText, @NonNull CardView card, @NonNull TextView nameText,
      @NonNull LottieAnimationView searchAnimation) {
    this.rootView = rootView;
    this.group = group;
    this.loadingAnimation = loadingAnimation;
    this.avatar = avatar;
    this.statusText = statusText;
    this.card = card;
    this.nameText = nameText;
    this.searchAnimation = searchAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Before each lookup, the id is stored in id, so when a view is missing the break leaves id
   * naming exactly that view for the error message.
   */
  @NonNull
  public static ViewSearchOrLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the constructor call and falls through to the throw below.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.clear_text_view;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.name_text_3;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.search_animation;
      LottieAnimationView searchAnimation = ViewBindings.findChildViewById(rootView, id);
      if (searchAnimation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewSearchOrLoadingBinding((ConstraintLayout) rootView, group, loadingAnimation,
          avatar, statusText, card, nameText, searchAnimation);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
