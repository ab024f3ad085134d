/*
 * Binds one backpack coupon item layout: inflate builds the view tree from
 * R.layout.item_backpack_pc_coupon and passes it to bind, which looks up nine child views by ID
 * and stores them, with the RoundRatioLayout root, in an object whose fields cannot change.
 * Callers use the views through the public final fields and reach the root through getRoot. If any
 * expected child is absent, bind throws instead of returning a partly filled binding, so every
 * field of a returned object is non-null.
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

import com.renmeto.videochat.app.view.RoundRatioLayout;
import com.renmeto.videochat.R;

public final class ItemBackpackPcCouponBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as
   * RoundRatioLayout rather than as a plain View.
   */
  @NonNull
  private final RoundRatioLayout rootView;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ImageView ivHelper;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemBackpackPcCouponBinding(@NonNull RoundRatioLayout rootView,
      @NonNull ImageView couponImage, @NonNull ConstraintLayout couponLayout,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView expireText,
      @NonNull TextView priceText, @NonNull TextView descriptionText,
      @NonNull TextView tvAction,
      @NonNull ImageView ivHelper) {
    this.rootView = rootView;
    this.couponImage = couponImage;
    this.couponLayout = couponLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.expireText = expireText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
      this.tvAction = tvAction;
      this.ivHelper = ivHelper;
  }

  @Override
  @NonNull
  public RoundRatioLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false and then added by hand, so the parent still
   * supplies layout params. When attachToParent is true the parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static ItemBackpackPcCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_backpack_pc_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackpackPcCouponBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the first view that was not
    // found.
    int id;
    // Lookups run in field order and the first null leaves the block. For example, if coupon_image
    // is found but coupon_layout is not, id is R.id.coupon_layout and the message ends with that
    // resource's name.
    missingId: {
      id = R.id.coupon_image;
      ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.title_text_4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.expire_text;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.stage_six_background_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.iv_helper;
      ImageView ivHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivHelper == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a RoundRatioLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemBackpackPcCouponBinding((RoundRatioLayout) rootView, couponImage, couponLayout,
          titleText, valueText, expireText, priceText, descriptionText, tvAction, ivHelper);
    }
    // This line is reached only through a break, so id always refers to a missing view, and
    // getResourceName turns the int into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
