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
 * Holds typed references to the views of layout item_points_exchange. bind fails on the first view
 * it cannot find.
 */
public final class ItemPointsExchangeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvSubscript;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvDollar;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final View btnExchange;

  private ItemPointsExchangeBinding(@NonNull View rootView, @NonNull TextView tvSubscript,
      @NonNull TextView tvDesc, @NonNull TextView tvPoints, @NonNull TextView tvDollar,
      @NonNull ImageView ivProduct, @NonNull View btnExchange) {
    this.rootView = rootView;
    this.tvSubscript = tvSubscript;
    this.tvDesc = tvDesc;
    this.tvPoints = tvPoints;
    this.tvDollar = tvDollar;
    this.ivProduct = ivProduct;
    this.btnExchange = btnExchange;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_points_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_subscript;
      TextView tvSubscript = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscript == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_dollar;
      TextView tvDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      View btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      return new ItemPointsExchangeBinding((View) rootView, tvSubscript, tvDesc, tvPoints, tvDollar,
          ivProduct, btnExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
