package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout item_hay_plus_product. bind fails on the first view
 * it cannot find.
 */
public final class ItemHayPlusProductBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final View itemLayout;

  @NonNull
  public final ImageView ivPlan;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View discountTag;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvUnit;

  private ItemHayPlusProductBinding(@NonNull View rootView, @NonNull TextView tvDiscount,
      @NonNull View itemLayout, @NonNull ImageView ivPlan, @NonNull TextView tvPrice,
      @NonNull View discountTag, @NonNull TextView tvPeriod, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.itemLayout = itemLayout;
    this.ivPlan = ivPlan;
    this.tvPrice = tvPrice;
    this.discountTag = discountTag;
    this.tvPeriod = tvPeriod;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHayPlusProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHayPlusProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hay_plus_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHayPlusProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.item_layout;
      View itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_plan;
      ImageView ivPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivPlan == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.discount_tag;
      View discountTag = ViewBindings.findChildViewById(rootView, id);
      if (discountTag == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemHayPlusProductBinding((View) rootView, tvDiscount, itemLayout, ivPlan, tvPrice,
          discountTag, tvPeriod, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
