/*
 * Binds the dialog_vip_sub_state layout, rooted in a FrameLayout, to nine typed child views.
 * inflate builds the view tree and hands its root to bind. bind looks up each child by ID in a
 * fixed order and stops at the first one missing. It constructs the binding only when all nine are
 * found, and otherwise throws with that ID's resource name. The public final fields expose the
 * views to the caller, and getRoot returns the FrameLayout to display.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class DialogVipSubStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView ivColorBack;

  @NonNull
  public final ImageView ivCloseBtns;

  /**
   * Private; only bind reaches it, after every view argument has passed its null check.
   */
  private DialogVipSubStateBinding(@NonNull FrameLayout rootView, @NonNull ImageView crownImage,
      @NonNull ImageView badgeImage, @NonNull ImageView iconImage,
      @NonNull LinearLayout infoLayout, @NonNull TextView titleText, @NonNull TextView expireText,
      @NonNull TextView actionText,
      @NonNull ImageView ivColorBack,
      @NonNull ImageView ivCloseBtns) {
    this.rootView = rootView;
    this.crownImage = crownImage;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.expireText = expireText;
    this.actionText = actionText;
      this.ivColorBack = ivColorBack;
      this.ivCloseBtns = ivCloseBtns;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSubStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSubStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build the root's layout params; attaching, when asked for, is done
    // by addView below so it happens once.
    View root = inflater.inflate(R.layout.dialog_vip_sub_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSubStateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the throw after this block, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.crown_image;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      id = R.id.badge_image_2;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.icon_image_4;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // titleText is the view with ID message_text_4; the same ID appears in the unlock dialog
      // binding, but this lookup sees only this root's descendants.
      id = R.id.message_text_4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // expireText is the view with ID view_lock_model_mask, and it must be a TextView or the
      // assignment cast throws.
      id = R.id.view_lock_model_mask;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      // actionText is the view with ID empty_text.
      id = R.id.empty_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.iv_color_back;
      ImageView ivColorBack = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBack == null) {
        break missingId;
      }

      id = R.id.iv_close_btns;
      ImageView ivCloseBtns = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBtns == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new DialogVipSubStateBinding((FrameLayout) rootView, crownImage, badgeImage, iconImage,
          infoLayout, titleText, expireText, actionText, ivColorBack, ivCloseBtns);
    }
    // For example, if iv_color_back is absent, the earlier seven views were already found,
    // iv_close_btns is never looked up, and the message ends in ":id/iv_color_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
