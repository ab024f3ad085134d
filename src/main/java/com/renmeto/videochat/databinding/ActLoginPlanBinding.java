/*
 * Binds the login plan screen's layout, whose root is a RelativeLayout, to twenty typed child
 * views. These include image views, nested linear and relative layouts, two Lottie animation
 * views, a RecyclerView and three text views. inflate loads R.layout.act_login_plan and hands the
 * root to bind. bind finds each view by id in a fixed order, and builds the binding only after all
 * twenty lookups succeed. Field names do not always match layout ids, so a maintainer renaming an
 * id must edit the matching lookup in bind, not the field.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;

/**
 * Callers read views through the public final fields, and they get the root through getRoot; the
 * constructor is private, so bind is the only way to obtain an instance.
 */
public final class ActLoginPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final LinearLayout linearLayoutTwo;

  @NonNull
  public final LinearLayout linearLayoutThree;

  @NonNull
  public final LinearLayout linearLayoutFour;

  @NonNull
  public final LinearLayout linearLayoutFive;

  @NonNull
  public final RelativeLayout relativeLayoutOne;

  @NonNull
  public final RelativeLayout relativeLayoutTwo;

  @NonNull
  public final RelativeLayout relativeLayoutThree;

  @NonNull
  public final RelativeLayout relativeLayoutFour;

  @NonNull
  public final LinearLayout linearLayoutSix;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final LottieAnimationView lottieAnimationOne;

  @NonNull
  public final LottieAnimationView lottieAnimationTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  /**
   * Stores each argument as given, in the same order bind passes them; adding a view means
   * changing the field list, this parameter list and the call in bind together, since they are
   * matched by position.
   */
  private ActLoginPlanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayoutOne,
      @NonNull LinearLayout linearLayoutTwo, @NonNull LinearLayout linearLayoutThree,
      @NonNull LinearLayout linearLayoutFour, @NonNull LinearLayout linearLayoutFive,
      @NonNull RelativeLayout relativeLayoutOne, @NonNull RelativeLayout relativeLayoutTwo,
      @NonNull RelativeLayout relativeLayoutThree, @NonNull RelativeLayout relativeLayoutFour,
      @NonNull LinearLayout linearLayoutSix, @NonNull ImageView leftImageView,
      @NonNull ImageView rightImageView, @NonNull LottieAnimationView lottieAnimationOne,
      @NonNull LottieAnimationView lottieAnimationTwo, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutTwo = linearLayoutTwo;
    this.linearLayoutThree = linearLayoutThree;
    this.linearLayoutFour = linearLayoutFour;
    this.linearLayoutFive = linearLayoutFive;
    this.relativeLayoutOne = relativeLayoutOne;
    this.relativeLayoutTwo = relativeLayoutTwo;
    this.relativeLayoutThree = relativeLayoutThree;
    this.relativeLayoutFour = relativeLayoutFour;
    this.linearLayoutSix = linearLayoutSix;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.lottieAnimationOne = lottieAnimationOne;
    this.lottieAnimationTwo = lottieAnimationTwo;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so it gets layout parameters from parent; if attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.act_login_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Twenty lookups run in declaration order, and each sets id first; because of that, the first
    // null found decides which id the error message reports, even if later views are also absent.
    missingId: {
      // First lookup; if backgroundImage is missing, no other view is checked and the exception
      // names backgroundImage.
      id = R.id.backgroundImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutOne;
      LinearLayout linearLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      id = R.id.linearLayoutTwo;
      LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
        break missingId;
      }

      id = R.id.linearLayoutThree;
      LinearLayout linearLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThree == null) {
        break missingId;
      }

      id = R.id.linearLayoutFour;
      LinearLayout linearLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFour == null) {
        break missingId;
      }

      id = R.id.linearLayoutFive;
      LinearLayout linearLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFive == null) {
        break missingId;
      }

      id = R.id.relativeLayoutOne;
      RelativeLayout relativeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOne == null) {
        break missingId;
      }

      id = R.id.relativeLayoutTwo;
      RelativeLayout relativeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTwo == null) {
        break missingId;
      }

      id = R.id.relativeLayoutThree;
      RelativeLayout relativeLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutThree == null) {
        break missingId;
      }

      id = R.id.relativeLayoutFour;
      RelativeLayout relativeLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFour == null) {
        break missingId;
      }

      id = R.id.linearLayoutSix;
      LinearLayout linearLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSix == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      // LottieAnimationView comes from an external animation library; the lookup only checks the
      // id and the declared type, and it starts no animation.
      id = R.id.lottieAnimationOne;
      LottieAnimationView lottieAnimationOne = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationOne == null) {
        break missingId;
      }

      id = R.id.lottieAnimationTwo;
      LottieAnimationView lottieAnimationTwo = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationTwo == null) {
        break missingId;
      }

      // The RecyclerView is found here but gets no adapter or layout manager; whoever uses the
      // binding must set those before it can show items.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast needs the bound view to
      // be a RelativeLayout, otherwise it throws ClassCastException.
      return new ActLoginPlanBinding((RelativeLayout) rootView, imageView, constraintLayout,
          linearLayoutOne, linearLayoutTwo, linearLayoutThree, linearLayoutFour, linearLayoutFive,
          relativeLayoutOne, relativeLayoutTwo, relativeLayoutThree, relativeLayoutFour,
          linearLayoutSix, leftImageView, rightImageView, lottieAnimationOne, lottieAnimationTwo,
          recyclerView, titleText, subtitleText, actionText);
    }
    // Yields "package:id/name", for example "com.renmeto.videochat:id/actionText" when only the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never get a partly filled
    // binding and need no null checks on fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
