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
 * Holds typed references to the views of layout item_pc_room_recommand_talent. bind fails on the first view
 * it cannot find.
 */
public final class ItemPcRoomRecommandTalentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewTopGradient;

  @NonNull
  public final View viewBottomGradient;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView ivAvatar;

  private ItemPcRoomRecommandTalentBinding(@NonNull View rootView, @NonNull View viewTopGradient,
      @NonNull View viewBottomGradient, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.viewTopGradient = viewTopGradient;
    this.viewBottomGradient = viewBottomGradient;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPcRoomRecommandTalentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPcRoomRecommandTalentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pc_room_recommand_talent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPcRoomRecommandTalentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_top_gradient;
      View viewTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewTopGradient == null) {
        break missingId;
      }

      id = R.id.view_bottom_gradient;
      View viewBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGradient == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ItemPcRoomRecommandTalentBinding((View) rootView, viewTopGradient,
          viewBottomGradient, tvName, tvPrice, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
