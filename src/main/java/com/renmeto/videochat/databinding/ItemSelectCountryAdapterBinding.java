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
 * Holds typed references to the views of layout item_select_country_adapter. bind fails on the first view
 * it cannot find.
 */
public final class ItemSelectCountryAdapterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvInitial;

  @NonNull
  public final View llItem;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCode;

  private ItemSelectCountryAdapterBinding(@NonNull View rootView, @NonNull TextView tvInitial,
      @NonNull View llItem, @NonNull ImageView ivFlag, @NonNull TextView tvName,
      @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.tvInitial = tvInitial;
    this.llItem = llItem;
    this.ivFlag = ivFlag;
    this.tvName = tvName;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCountryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_country_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountryAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_initial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.ll_item;
      View llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      return new ItemSelectCountryAdapterBinding((View) rootView, tvInitial, llItem, ivFlag, tvName,
          tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
