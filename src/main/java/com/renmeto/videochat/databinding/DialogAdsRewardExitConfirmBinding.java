/*
 * Gives typed access to the views of the dialog_ads_reward_exit_confirm layout. The inflate
 * overloads create the tree from that layout and pass its root to bind. bind finds nine child
 * views by resource ID, in a fixed order, and wraps them with the root in a new instance. It keeps
 * the iconImage and confirmView of DialogAdsRewardDoubleBinding but has no rewardCountView,
 * tvTitle2 or coinsView field. A missing view makes bind throw.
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

/**
 * Instances come only from bind, so every final field holds a view that was found.
 */
public final class DialogAdsRewardExitConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.icon_image_3, the same ID DialogAdsRewardDoubleBinding uses.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Resolved from R.id.view_pager.
   */
  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView buttonView;

  /**
   * Resolved from R.id.balance_text.
   */
  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  /**
   * Resolved from R.id.empty_text.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvAnimView;

  private DialogAdsRewardExitConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull TextView buttonView,
      @NonNull TextView bodyView, @NonNull TextView cancelView, @NonNull TextView confirmView,
      @NonNull TextView titleView,
      @NonNull TextView tvAnimView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.buttonView = buttonView;
    this.bodyView = bodyView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.titleView = titleView;
      this.tvAnimView = tvAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsRewardExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsRewardExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_ads_reward_exit_confirm, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsRewardExitConfirmBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required child view is missing; 'id' then holds its ID.
    int id;
    // A null result at any step breaks out, so later views are not searched and the first gap in
    // lookup order is the one reported.
    missingId: {
      id = R.id.icon_image_3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.button_view;
      TextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_anim_view;
      TextView tvAnimView = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new DialogAdsRewardExitConfirmBinding((ConstraintLayout) rootView, iconImage,
          firstContainer, secondContainer, buttonView, bodyView, cancelView, confirmView,
          titleView, tvAnimView);
    }
    // The resource name, in package:type/entry form, makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
