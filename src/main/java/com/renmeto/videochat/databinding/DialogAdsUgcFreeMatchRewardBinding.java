/*
 * Gives typed access to the views of the dialog_ads_ugc_free_match_reward layout. The inflate
 * overloads build the tree from that layout and pass its root to bind. bind resolves eight child
 * views by resource ID and returns a binding holding them with the root. lineView and subtitleView
 * are held as plain View, and iconImage comes from R.id.icon_image rather than the
 * R.id.icon_image_3 used by DialogAdsRewardDoubleBinding. A missing view makes bind throw.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

/**
 * Instances come only from bind, so each final field holds a view that was found.
 */
public final class DialogAdsUgcFreeMatchRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Resolved from R.id.empty_text.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as View, not TextView, so callers must cast before using text methods.
   */
  @NonNull
  public final View subtitleView;

  private DialogAdsUgcFreeMatchRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImage, @NonNull ImageView mainImage, @NonNull TextView actionView,
      @NonNull TextView descriptionView, @NonNull TextView titleView, @NonNull View lineView,
      @NonNull ImageView iconImage,
      @NonNull View subtitleView) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.mainImage = mainImage;
    this.actionView = actionView;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.lineView = lineView;
      this.iconImage = iconImage;
      this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsUgcFreeMatchRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsUgcFreeMatchRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.dialog_ads_ugc_free_match_reward, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsUgcFreeMatchRewardBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required child view is missing; 'id' then holds its ID.
    int id;
    // Lookups stop at the first null, so the exception names the earliest missing view in this
    // order.
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.action_view;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      View subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogAdsUgcFreeMatchRewardBinding((ConstraintLayout) rootView, badgeImage,
          mainImage, actionView, descriptionView, titleView, lineView, iconImage, subtitleView);
    }
    // Turns the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
