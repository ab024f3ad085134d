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
 * Holds typed references to the views of layout item_hay_plus_list_des. bind fails on the first view
 * it cannot find.
 */
public final class ItemHayPlusListDesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvSvipDesc;

  @NonNull
  public final ImageView ivSvipIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View llPlus;

  @NonNull
  public final View llSplus;

  @NonNull
  public final View llVipDes;

  private ItemHayPlusListDesBinding(@NonNull View rootView, @NonNull ImageView ivVipIcon,
      @NonNull TextView tvVipDesc, @NonNull TextView tvSvipDesc, @NonNull ImageView ivSvipIcon,
      @NonNull TextView tvTitle, @NonNull View llPlus, @NonNull View llSplus,
      @NonNull View llVipDes) {
    this.rootView = rootView;
    this.ivVipIcon = ivVipIcon;
    this.tvVipDesc = tvVipDesc;
    this.tvSvipDesc = tvSvipDesc;
    this.ivSvipIcon = ivSvipIcon;
    this.tvTitle = tvTitle;
    this.llPlus = llPlus;
    this.llSplus = llSplus;
    this.llVipDes = llVipDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHayPlusListDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHayPlusListDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hay_plus_list_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHayPlusListDesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_svip_desc;
      TextView tvSvipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipDesc == null) {
        break missingId;
      }

      id = R.id.iv_svip_icon;
      ImageView ivSvipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_plus;
      View llPlus = ViewBindings.findChildViewById(rootView, id);
      if (llPlus == null) {
        break missingId;
      }

      id = R.id.ll_splus;
      View llSplus = ViewBindings.findChildViewById(rootView, id);
      if (llSplus == null) {
        break missingId;
      }

      id = R.id.ll_vip_des;
      View llVipDes = ViewBindings.findChildViewById(rootView, id);
      if (llVipDes == null) {
        break missingId;
      }

      return new ItemHayPlusListDesBinding((View) rootView, ivVipIcon, tvVipDesc, tvSvipDesc,
          ivSvipIcon, tvTitle, llPlus, llSplus, llVipDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
