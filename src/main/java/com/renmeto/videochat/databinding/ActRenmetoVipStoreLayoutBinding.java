package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout act_renmeto_vip_store_layout. bind fails on the first view
 * it cannot find.
 */
public final class ActRenmetoVipStoreLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bannerView;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final View backButton;

  @NonNull
  public final TextView membershipStateText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final RecyclerView productList;

  private ActRenmetoVipStoreLayoutBinding(@NonNull View rootView, @NonNull View bannerView,
      @NonNull View rootLayout, @NonNull View backButton, @NonNull TextView membershipStateText,
      @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull ImageView genderImage,
      @NonNull TextView coinText,
      @NonNull RecyclerView productList) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.membershipStateText = membershipStateText;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.genderImage = genderImage;
    this.coinText = coinText;
    this.productList = productList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRenmetoVipStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRenmetoVipStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_renmeto_vip_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRenmetoVipStoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.membership_state_text;
      TextView membershipStateText = ViewBindings.findChildViewById(rootView, id);
      if (membershipStateText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.gender_image;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      return new ActRenmetoVipStoreLayoutBinding((View) rootView, bannerView, rootLayout,
          backButton, membershipStateText, avatarImage, nameText, genderImage, coinText, productList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
