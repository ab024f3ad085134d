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
 * Holds typed references to the views of layout item_full_screen_push. bind fails on the first view
 * it cannot find.
 */
public final class ItemFullScreenPushBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemViewImg;

  @NonNull
  public final TextView itemViewNickname;

  @NonNull
  public final TextView itemViewPrice;

  private ItemFullScreenPushBinding(@NonNull View rootView, @NonNull ImageView itemViewImg,
      @NonNull TextView itemViewNickname, @NonNull TextView itemViewPrice) {
    this.rootView = rootView;
    this.itemViewImg = itemViewImg;
    this.itemViewNickname = itemViewNickname;
    this.itemViewPrice = itemViewPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullScreenPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullScreenPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_full_screen_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullScreenPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_view_img;
      ImageView itemViewImg = ViewBindings.findChildViewById(rootView, id);
      if (itemViewImg == null) {
        break missingId;
      }

      id = R.id.item_view_nickname;
      TextView itemViewNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemViewNickname == null) {
        break missingId;
      }

      id = R.id.item_view_price;
      TextView itemViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPrice == null) {
        break missingId;
      }

      return new ItemFullScreenPushBinding((View) rootView, itemViewImg, itemViewNickname,
          itemViewPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
