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
import com.renmeto.videochat.app.view.CustomWorldMapView;

/**
 * Holds typed references to the views of layout dialog_my_profile_info. bind fails on the first view
 * it cannot find.
 */
public final class DialogMyProfileInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomWorldMapView worldMap;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivZodiac;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  private DialogMyProfileInfoBinding(@NonNull View rootView, @NonNull CustomWorldMapView worldMap,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivGender, @NonNull ImageView ivZodiac,
      @NonNull TextView tvAge, @NonNull TextView tvBirthday, @NonNull TextView tvCity,
      @NonNull TextView tvCountry, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.worldMap = worldMap;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivZodiac = ivZodiac;
    this.tvAge = tvAge;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.world_map;
      CustomWorldMapView worldMap = ViewBindings.findChildViewById(rootView, id);
      if (worldMap == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_zodiac;
      ImageView ivZodiac = ViewBindings.findChildViewById(rootView, id);
      if (ivZodiac == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogMyProfileInfoBinding((View) rootView, worldMap, ivAvatar, ivGender, ivZodiac,
          tvAge, tvBirthday, tvCity, tvCountry, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
