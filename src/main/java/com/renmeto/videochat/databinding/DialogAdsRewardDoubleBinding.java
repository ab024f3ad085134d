/*
 * Gives typed access to the views of the dialog_ads_reward_double layout. Either inflate overload
 * builds the view tree from that layout and hands its root to bind. bind finds fourteen child
 * views by resource ID and stores them, with the root, in the final fields of a new instance. Each
 * instance holds the views of one inflated tree and shares no state with others; callers reach the
 * views through the public fields and getRoot. If any child is absent, bind throws rather than
 * returning a partly filled binding.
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
 * Every field is set once in the private constructor, which only bind calls, so a live instance
 * never holds a null view.
 */
public final class DialogAdsRewardDoubleBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.icon_image_3.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Looked up by R.id.view_pager and typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView coinsView;

  @NonNull
  public final TextView buttonView;

  /**
   * Filled from R.id.balance_text.
   */
  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  /**
   * Filled from R.id.empty_text.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView rewardCountView;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvGoAds;

  @NonNull
  public final TextView tvAdsTag;

  @NonNull
  public final TextView tvAnimView;

  /**
   * Parameters arrive in the order bind resolves them, and only after every lookup has returned a
   * view.
   */
  private DialogAdsRewardDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull TextView coinsView,
      @NonNull TextView buttonView, @NonNull TextView bodyView, @NonNull TextView cancelView,
      @NonNull TextView confirmView, @NonNull TextView titleView,
      @NonNull TextView rewardCountView,
      @NonNull TextView tvTitle2,
      @NonNull TextView tvGoAds,
      @NonNull TextView tvAdsTag,
      @NonNull TextView tvAnimView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.coinsView = coinsView;
    this.buttonView = buttonView;
    this.bodyView = bodyView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.titleView = titleView;
    this.rewardCountView = rewardCountView;
      this.tvTitle2 = tvTitle2;
      this.tvGoAds = tvGoAds;
      this.tvAdsTag = tvAdsTag;
      this.tvAnimView = tvAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static DialogAdsRewardDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsRewardDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root instead of parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_ads_reward_double, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogAdsRewardDoubleBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required child view is missing; 'id' then holds its ID.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only the earliest missing view
    // is reported even when several are absent.
    missingId: {
      // Setting id before each search keeps it naming the view being sought at the moment the
      // block is left.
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

      id = R.id.coins_view;
      TextView coinsView = ViewBindings.findChildViewById(rootView, id);
      if (coinsView == null) {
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

      id = R.id.reward_count_view;
      TextView rewardCountView = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountView == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_go_ads;
      TextView tvGoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAds == null) {
        break missingId;
      }

      id = R.id.tv_ads_tag;
      TextView tvAdsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsTag == null) {
        break missingId;
      }

      id = R.id.tv_anim_view;
      TextView tvAnimView = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAdsRewardDoubleBinding((ConstraintLayout) rootView, iconImage,
          firstContainer, secondContainer, coinsView, buttonView, bodyView, cancelView,
          confirmView, titleView, rewardCountView, tvTitle2, tvGoAds, tvAdsTag, tvAnimView);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry name, so
    // the message identifies the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
