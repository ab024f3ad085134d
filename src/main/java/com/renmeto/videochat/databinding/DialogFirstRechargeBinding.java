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
 * Holds typed references to the views of layout dialog_first_recharge. bind fails on the first view
 * it cannot find.
 */
public final class DialogFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View clProduct;

  @NonNull
  public final View clOldProduct;

  @NonNull
  public final ImageView ivBigImg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOriPrice;

  @NonNull
  public final View ivClose;

  @NonNull
  public final View llBuyNow;

  @NonNull
  public final TextView tvOldGems;

  @NonNull
  public final TextView tvOldHint;

  @NonNull
  public final View oldCountdownLayout;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvOldOriPrice;

  @NonNull
  public final View ivOldClose;

  @NonNull
  public final View tvOldBuyNow;

  @NonNull
  public final TextView tvOldCountdown;

  private DialogFirstRechargeBinding(@NonNull View rootView, @NonNull View clProduct,
      @NonNull View clOldProduct, @NonNull ImageView ivBigImg, @NonNull TextView tvHint,
      @NonNull TextView tvCountdown, @NonNull TextView tvGems, @NonNull TextView tvPrice,
      @NonNull TextView tvOriPrice, @NonNull View ivClose, @NonNull View llBuyNow,
      @NonNull TextView tvOldGems, @NonNull TextView tvOldHint, @NonNull View oldCountdownLayout,
      @NonNull TextView tvOldPrice, @NonNull TextView tvOldOriPrice, @NonNull View ivOldClose,
      @NonNull View tvOldBuyNow, @NonNull TextView tvOldCountdown) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.clOldProduct = clOldProduct;
    this.ivBigImg = ivBigImg;
    this.tvHint = tvHint;
    this.tvCountdown = tvCountdown;
    this.tvGems = tvGems;
    this.tvPrice = tvPrice;
    this.tvOriPrice = tvOriPrice;
    this.ivClose = ivClose;
    this.llBuyNow = llBuyNow;
    this.tvOldGems = tvOldGems;
    this.tvOldHint = tvOldHint;
    this.oldCountdownLayout = oldCountdownLayout;
    this.tvOldPrice = tvOldPrice;
    this.tvOldOriPrice = tvOldOriPrice;
    this.ivOldClose = ivOldClose;
    this.tvOldBuyNow = tvOldBuyNow;
    this.tvOldCountdown = tvOldCountdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_product;
      View clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.cl_old_product;
      View clOldProduct = ViewBindings.findChildViewById(rootView, id);
      if (clOldProduct == null) {
        break missingId;
      }

      id = R.id.iv_big_img;
      ImageView ivBigImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImg == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_gems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ori_price;
      TextView tvOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_buy_now;
      View llBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_old_gems;
      TextView tvOldGems = ViewBindings.findChildViewById(rootView, id);
      if (tvOldGems == null) {
        break missingId;
      }

      id = R.id.tv_old_hint;
      TextView tvOldHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOldHint == null) {
        break missingId;
      }

      id = R.id.old_countdown_layout;
      View oldCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldCountdownLayout == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_ori_price;
      TextView tvOldOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldOriPrice == null) {
        break missingId;
      }

      id = R.id.iv_old_close;
      View ivOldClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOldClose == null) {
        break missingId;
      }

      id = R.id.tv_old_buy_now;
      View tvOldBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvOldBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_old_countdown;
      TextView tvOldCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvOldCountdown == null) {
        break missingId;
      }

      return new DialogFirstRechargeBinding((View) rootView, clProduct, clOldProduct, ivBigImg,
          tvHint, tvCountdown, tvGems, tvPrice, tvOriPrice, ivClose, llBuyNow, tvOldGems, tvOldHint,
          oldCountdownLayout, tvOldPrice, tvOldOriPrice, ivOldClose, tvOldBuyNow, tvOldCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
