package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout fragment_me_renmeto. bind fails on the first view
 * it cannot find.
 */
public final class FragmentMeRenmetoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivVipBadge;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivEditProfile;

  @NonNull
  public final TextView tvLoginIn;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView meAvatar;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final View layoutUidCopy;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final View marginView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUid;

  private FragmentMeRenmetoBinding(@NonNull View rootView, @NonNull ImageView ivVipBadge,
      @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivEditProfile,
      @NonNull TextView tvLoginIn, @NonNull ImageView ivCountry, @NonNull ImageView meAvatar,
      @NonNull TextView tvFollower, @NonNull ImageView ivCustomerService,
      @NonNull ImageView ivSetting, @NonNull TextView tvFollowing, @NonNull View layoutUidCopy,
      @NonNull RecyclerView rvMenu, @NonNull View marginView, @NonNull TextView tvName,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.ivVipBadge = ivVipBadge;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivEditProfile = ivEditProfile;
    this.tvLoginIn = tvLoginIn;
    this.ivCountry = ivCountry;
    this.meAvatar = meAvatar;
    this.tvFollower = tvFollower;
    this.ivCustomerService = ivCustomerService;
    this.ivSetting = ivSetting;
    this.tvFollowing = tvFollowing;
    this.layoutUidCopy = layoutUidCopy;
    this.rvMenu = rvMenu;
    this.marginView = marginView;
    this.tvName = tvName;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeRenmetoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeRenmetoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me_renmeto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeRenmetoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_vip_badge;
      ImageView ivVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBadge == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      ImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_edit_profile;
      ImageView ivEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_login_in;
      TextView tvLoginIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginIn == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.me_avatar;
      ImageView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.tv_follower;
      TextView tvFollower = ViewBindings.findChildViewById(rootView, id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.layout_uid_copy;
      View layoutUidCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutUidCopy == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      return new FragmentMeRenmetoBinding((View) rootView, ivVipBadge, ivAvatarFrame, ivEditProfile,
          tvLoginIn, ivCountry, meAvatar, tvFollower, ivCustomerService, ivSetting, tvFollowing,
          layoutUidCopy, rvMenu, marginView, tvName, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
