/*
 * Binds the views of the dialog_match_recommended_anchor layout to final fields: a
 * ConstraintLayout root, a title, a divider, an empty label, two RecyclerViews and two ImageViews.
 * inflate builds the tree and passes the root to bind. bind fetches each id in order and throws
 * with the first missing id's resource name before any instance exists.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class DialogMatchRecommendedAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is filled from the fl_video id and must be a ConstraintLayout there.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * This field is typed as View, so any view class with the divider_line id passes bind.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatTextView emptyLabel;

  /**
   * This field is filled from float_first_recharge, while anchorList is a second RecyclerView
   * filled from anchor_list.
   */
  @NonNull
  public final RecyclerView recyclerLabel;

  @NonNull
  public final AppCompatTextView tvButton;

  /**
   * vExit is filled from badge_image and ivClose from iv_close, so the binding holds two distinct
   * ImageViews.
   */
  @NonNull
  public final ImageView vExit;

  @NonNull
  public final RecyclerView anchorList;

  /**
   * This field is typed as View, so callers must cast it for type-specific calls.
   */
  @NonNull
  public final View dialogSayHiBotBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * The constructor is private, so instances only come from bind after every lookup returned
   * non-null.
   */
  private DialogMatchRecommendedAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull AppCompatTextView dialogTitle,
      @NonNull View dividerLine, @NonNull AppCompatTextView emptyLabel,
      @NonNull RecyclerView recyclerLabel, @NonNull AppCompatTextView tvButton,
      @NonNull ImageView vExit,
      @NonNull RecyclerView anchorList,
      @NonNull View dialogSayHiBotBg,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.dialogTitle = dialogTitle;
    this.dividerLine = dividerLine;
    this.emptyLabel = emptyLabel;
    this.recyclerLabel = recyclerLabel;
    this.tvButton = tvButton;
    this.vExit = vExit;
      this.anchorList = anchorList;
      this.dialogSayHiBotBg = dialogSayHiBotBg;
      this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchRecommendedAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchRecommendedAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to addView while letting parent supply layout params; a null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_match_recommended_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchRecommendedAnchorBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its resource id in id.
    int id;
    // Example: if every view up to empty_label exists but float_first_recharge does not, id holds
    // R.id.float_first_recharge at the break, and the message names it.
    missingId: {
      id = R.id.fl_video;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.empty_label;
      AppCompatTextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.float_first_recharge;
      RecyclerView recyclerLabel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLabel == null) {
        break missingId;
      }

      id = R.id.tv_button;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView vExit = ViewBindings.findChildViewById(rootView, id);
      if (vExit == null) {
        break missingId;
      }

      id = R.id.anchor_list;
      RecyclerView anchorList = ViewBindings.findChildViewById(rootView, id);
      if (anchorList == null) {
        break missingId;
      }

      id = R.id.dialog_say_hi_bot_bg;
      View dialogSayHiBotBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogSayHiBotBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new DialogMatchRecommendedAnchorBinding((ConstraintLayout) rootView, clBg, dialogTitle,
          dividerLine, emptyLabel, recyclerLabel, tvButton, vExit, anchorList, dialogSayHiBotBg, ivClose);
    }
    // getResourceName turns the failed int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
