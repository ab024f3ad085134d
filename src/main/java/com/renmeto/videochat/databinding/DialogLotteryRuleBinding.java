/*
 * Binds the views of the dialog_lottery_rule layout, a ConstraintLayout root holding a content
 * area, a title, text and buttons, to final fields. inflate builds the tree and passes the root to
 * bind. bind fetches each id in turn and throws, naming the first missing id, before any instance
 * is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class DialogLotteryRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This field is filled from the badge_image id.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView txtContent;

  /**
   * This field is filled from the view_lock_model_mask id, and bind requires that view to be a
   * TextView.
   */
  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * tvOk is typed as View, so callers must cast it for text calls.
   */
  @NonNull
  public final View tvOk;

  private DialogLotteryRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivClose, @NonNull TextView txtContent,
      @NonNull TextView txtTitle,
      @NonNull TextView tvTime,
      @NonNull View tvOk) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
      this.tvTime = tvTime;
      this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it only derives layout params from parent; addView attaches the
    // root afterwards, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lottery_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryRuleBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its resource id in id.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.view_lock_model_mask;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      View tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have passed.
      return new DialogLotteryRuleBinding((ConstraintLayout) rootView, contentLayout, ivClose,
          txtContent, txtTitle, tvTime, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
