/*
 * Gives typed access to the views of the dialog_ads_reward_double_no_finish layout. The inflate
 * overloads build the tree from that layout and pass its root to bind. bind resolves ten child
 * views by resource ID and returns a binding holding them and the root. Compared with
 * DialogAdsRewardDoubleBinding it has no iconImage, coinsView, confirmView or tvAdsTag field. The
 * call fails with an exception if any of its ten views is missing.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

/**
 * Fields are assigned once in the private constructor, which is reached only from bind after all
 * lookups succeed.
 */
public final class DialogAdsRewardDoubleNoFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Resolved from R.id.empty_text.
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
  public final TextView tvAnimView;

  private DialogAdsRewardDoubleNoFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull TextView buttonView, @NonNull TextView bodyView, @NonNull TextView cancelView,
      @NonNull TextView titleView, @NonNull TextView rewardCountView,
      @NonNull TextView tvTitle2,
      @NonNull TextView tvGoAds,
      @NonNull TextView tvAnimView) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.buttonView = buttonView;
    this.bodyView = bodyView;
    this.cancelView = cancelView;
    this.titleView = titleView;
    this.rewardCountView = rewardCountView;
      this.tvTitle2 = tvTitle2;
      this.tvGoAds = tvGoAds;
      this.tvAnimView = tvAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsRewardDoubleNoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root carries no container
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsRewardDoubleNoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's root itself; parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_ads_reward_double_no_finish, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any attach, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogAdsRewardDoubleNoFinishBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required child view is missing; 'id' then holds its ID.
    int id;
    // Each failed search jumps past the return to the exception code, reporting the first absent
    // view in lookup order.
    missingId: {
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

      id = R.id.tv_anim_view;
      TextView tvAnimView = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout's root is some other
      // type.
      return new DialogAdsRewardDoubleNoFinishBinding((ConstraintLayout) rootView, firstContainer,
          secondContainer, buttonView, bodyView, cancelView, titleView, rewardCountView, tvTitle2, tvGoAds, tvAnimView);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
