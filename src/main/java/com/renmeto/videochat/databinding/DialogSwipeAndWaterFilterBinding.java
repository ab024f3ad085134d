/*
 * Binds the views of the dialog_swipe_and_water_filter layout to typed final fields. Either
 * inflate overload builds the view tree from that layout and hands its root to bind. bind looks up
 * each required descendant by ID and passes them, with the root, to the private constructor. A
 * binding is therefore created only when every view was found; otherwise bind throws and nothing
 * is returned. getRoot returns the root view that the caller displays.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class DialogSwipeAndWaterFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView actionText;

  /**
   * Typed as plain View, so any view class carrying the dialog_bg_ly ID satisfies the lookup.
   */
  @NonNull
  public final View dialogBgLy;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * against null.
   */
  private DialogSwipeAndWaterFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull ConstraintLayout filterLayout, @NonNull TextView hintText,
      @NonNull RecyclerView filterList, @NonNull TextView actionText,
      @NonNull View dialogBgLy) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.filterLayout = filterLayout;
    this.hintText = hintText;
    this.filterList = filterList;
    this.actionText = actionText;
      this.dialogBgLy = dialogBgLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwipeAndWaterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwipeAndWaterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent. The root is then added by hand below, so it joins the parent exactly once. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_swipe_and_water_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwipeAndWaterFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below, with
    // id still holding the ID of the failed lookup. Lookups run top to bottom, and the first
    // missing view stops the rest.
    missingId: {
      id = R.id.fl_video;
      // The view with ID fl_video is kept as contentLayout. The generic result is cast on
      // assignment, so a view of another class there throws ClassCastException.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and never matches the root itself, so
      // filterLayout takes the root directly. It is the same object getRoot returns.
      ConstraintLayout filterLayout = (ConstraintLayout) rootView;

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.action_text_4;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.dialog_bg_ly;
      View dialogBgLy = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgLy == null) {
        break missingId;
      }

      return new DialogSwipeAndWaterFilterBinding((ConstraintLayout) rootView, contentLayout,
          titleText, filterLayout, hintText, filterList, actionText, dialogBgLy);
    }
    // getResourceName gives a package:type/entry string, so a missing hint_text view is reported
    // as ending in ":id/hint_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
