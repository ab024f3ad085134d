/*
 * Binds the act_edit_profile layout to typed fields in two steps. The three-argument inflate
 * builds the tree from R.layout.act_edit_profile, and bind fetches each required child by id in a
 * fixed order before the private constructor stores them. Only that inflate overload is offered,
 * so callers always choose a parent and whether to attach. bind is the only route to an instance:
 * it either returns a binding with every field set or throws NullPointerException naming the first
 * id it could not find. A tree inflated elsewhere can also go straight to bind if its root is a
 * FrameLayout.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds typed references to the views of act_edit_profile. The root is a FrameLayout, and all 37
 * child views must be present or bind throws.
 */
public final class ActEditProfileBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so any class under the bar id is accepted.
   */
  @NonNull
  public final View bar;

  /**
   * Typed with the CircleImageView class from the de.hdodenhof library, so the layout must use
   * that class for civ_avatar.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivCameraPhoto;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ImageView pulldownBtn;

  @NonNull
  public final LinearLayout rlAge;

  /**
   * Typed as ConstraintLayout, unlike the other rl_ fields, which are LinearLayout or
   * RelativeLayout; the class in the layout must match.
   */
  @NonNull
  public final ConstraintLayout rlBirthday;

  @NonNull
  public final LinearLayout rlCamera;

  @NonNull
  public final LinearLayout rlCity;

  @NonNull
  public final LinearLayout rlGender;

  @NonNull
  public final LinearLayout rlInterest;

  @NonNull
  public final RelativeLayout rlPulldown;

  @NonNull
  public final LinearLayout rlTick;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgeDetail;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityDetail;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderDetail;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvLookingFor;

  @NonNull
  public final TextView tvMale;

  /**
   * The lettered fields skip letters (B, D, G to J); they are used as they stand and match ids
   * such as text_view_b.
   */
  @NonNull
  public final TextView textViewB;

  @NonNull
  public final TextView textViewD;

  @NonNull
  public final TextView textViewG;

  @NonNull
  public final TextView textViewH;

  @NonNull
  public final TextView textViewI;

  @NonNull
  public final TextView textViewJ;

  @NonNull
  public final ImageView imageViewA;

  @NonNull
  public final ImageView imageViewB;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout linearLayoutB;

  @NonNull
  public final LinearLayout linearLayoutD;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Only bind calls this, with 37 non-null views. Sixteen parameters are TextView and several are
   * ImageView or LinearLayout, so two swapped arguments of one type compile silently and bind the
   * wrong view.
   */
  private ActEditProfileBinding(@NonNull FrameLayout rootView, @NonNull View bar,
      @NonNull CircleImageView civAvatar, @NonNull EditText etName, @NonNull ImageView ivCameraPhoto,
      @NonNull ImageView ivMale, @NonNull ImageView ivTick, @NonNull ImageView pulldownBtn,
      @NonNull LinearLayout rlAge, @NonNull ConstraintLayout rlBirthday, @NonNull LinearLayout rlCamera,
      @NonNull LinearLayout rlCity, @NonNull LinearLayout rlGender, @NonNull LinearLayout rlInterest,
      @NonNull RelativeLayout rlPulldown, @NonNull LinearLayout rlTick, @NonNull TextView tvAge,
      @NonNull TextView tvAgeDetail, @NonNull TextView tvCity, @NonNull TextView tvCityDetail,
      @NonNull TextView tvFemale, @NonNull TextView tvGender, @NonNull TextView tvGenderDetail,
      @NonNull TextView tvInterest, @NonNull TextView tvLookingFor, @NonNull TextView tvMale,
      @NonNull TextView textViewB, @NonNull TextView textViewD, @NonNull TextView textViewG,
      @NonNull TextView textViewH, @NonNull TextView textViewI, @NonNull TextView textViewJ,
      @NonNull ImageView imageViewA, @NonNull ImageView imageViewB, @NonNull View dividerView,
      @NonNull LinearLayout linearLayoutB, @NonNull LinearLayout linearLayoutD, @NonNull
      RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.bar = bar;
    this.civAvatar = civAvatar;
    this.etName = etName;
    this.ivCameraPhoto = ivCameraPhoto;
    this.ivMale = ivMale;
    this.ivTick = ivTick;
    this.pulldownBtn = pulldownBtn;
    this.rlAge = rlAge;
    this.rlBirthday = rlBirthday;
    this.rlCamera = rlCamera;
    this.rlCity = rlCity;
    this.rlGender = rlGender;
    this.rlInterest = rlInterest;
    this.rlPulldown = rlPulldown;
    this.rlTick = rlTick;
    this.tvAge = tvAge;
    this.tvAgeDetail = tvAgeDetail;
    this.tvCity = tvCity;
    this.tvCityDetail = tvCityDetail;
    this.tvFemale = tvFemale;
    this.tvGender = tvGender;
    this.tvGenderDetail = tvGenderDetail;
    this.tvInterest = tvInterest;
    this.tvLookingFor = tvLookingFor;
    this.tvMale = tvMale;
    // The lettered text, image and layout fields come after the named ones in the fields, the
    // parameter list and bind's final call; the three lists must stay in the same order.
    this.textViewB = textViewB;
    this.textViewD = textViewD;
    this.textViewG = textViewG;
    this.textViewH = textViewH;
    this.textViewI = textViewI;
    this.textViewJ = textViewJ;
    this.imageViewA = imageViewA;
    this.imageViewB = imageViewB;
    this.dividerView = dividerView;
    this.linearLayoutB = linearLayoutB;
    this.linearLayoutD = linearLayoutD;
    this.relativeLayout = relativeLayout;
  }

  /**
   * Returns the FrameLayout root that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView without a check.
   */
  @NonNull
  public static ActEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root rather
    // than parent, and bind searches the right tree while still getting layout params from parent.
    View root = inflater.inflate(R.layout.act_edit_profile, parent, false);
    // Adds root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a failed bind leaves root already inside parent.
    return bind(root);
  }

  /**
   * Needs a FrameLayout root with all 37 ids somewhere below it; findChildViewById never matches
   * rootView itself.
   */
  @NonNull
  public static ActEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the throw after this block; the success path returns from
    // inside it.
    missingId: {
      // Lookups follow field order, so the first absent id is the one reported. If tv_age and
      // relative_layout were both missing, the message would name tv_age.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      // The view type is inferred from this variable, so a plain ImageView under civ_avatar throws
      // ClassCastException instead of yielding null.
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.et_name;
      // Typed as EditText, so a TextView under et_name fails the assignment.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_camera_photo;
      ImageView ivCameraPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPhoto == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.pulldownBtn;
      ImageView pulldownBtn = ViewBindings.findChildViewById(rootView, id);
      if (pulldownBtn == null) {
        break missingId;
      }

      id = R.id.rl_age;
      LinearLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      // A different layout class under rl_birthday fails here with ClassCastException rather than
      // at the null check.
      ConstraintLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      LinearLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rl_city;
      LinearLayout rlCity = ViewBindings.findChildViewById(rootView, id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      LinearLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_interest;
      LinearLayout rlInterest = ViewBindings.findChildViewById(rootView, id);
      if (rlInterest == null) {
        break missingId;
      }

      id = R.id.rl_pulldown;
      RelativeLayout rlPulldown = ViewBindings.findChildViewById(rootView, id);
      if (rlPulldown == null) {
        break missingId;
      }

      id = R.id.rl_tick;
      LinearLayout rlTick = ViewBindings.findChildViewById(rootView, id);
      if (rlTick == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_age_detail;
      TextView tvAgeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeDetail == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_city_detail;
      TextView tvCityDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCityDetail == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_detail;
      TextView tvGenderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderDetail == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_looking_for;
      TextView tvLookingFor = ViewBindings.findChildViewById(rootView, id);
      if (tvLookingFor == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // The lettered ids begin here; their snake_case names map to the camelCase fields below.
      id = R.id.text_view_b;
      TextView textViewB = ViewBindings.findChildViewById(rootView, id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.text_view_d;
      TextView textViewD = ViewBindings.findChildViewById(rootView, id);
      if (textViewD == null) {
        break missingId;
      }

      id = R.id.text_view_g;
      TextView textViewG = ViewBindings.findChildViewById(rootView, id);
      if (textViewG == null) {
        break missingId;
      }

      id = R.id.text_view_h;
      TextView textViewH = ViewBindings.findChildViewById(rootView, id);
      if (textViewH == null) {
        break missingId;
      }

      id = R.id.text_view_i;
      TextView textViewI = ViewBindings.findChildViewById(rootView, id);
      if (textViewI == null) {
        break missingId;
      }

      id = R.id.text_view_j;
      TextView textViewJ = ViewBindings.findChildViewById(rootView, id);
      if (textViewJ == null) {
        break missingId;
      }

      id = R.id.image_view_a;
      ImageView imageViewA = ViewBindings.findChildViewById(rootView, id);
      if (imageViewA == null) {
        break missingId;
      }

      id = R.id.image_view_b;
      ImageView imageViewB = ViewBindings.findChildViewById(rootView, id);
      if (imageViewB == null) {
        break missingId;
      }

      // divider_view is held as a plain View, so any class passes.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.linear_layout_b;
      LinearLayout linearLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutB == null) {
        break missingId;
      }

      id = R.id.linear_layout_d;
      LinearLayout linearLayoutD = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutD == null) {
        break missingId;
      }

      // Checked last, so relative_layout is reported only when all 36 earlier ids were found.
      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Every lookup has passed by now, so only a root that is not a FrameLayout can still fail,
      // with ClassCastException from this cast.
      return new ActEditProfileBinding((FrameLayout) rootView, bar, civAvatar, etName, ivCameraPhoto,
          ivMale, ivTick, pulldownBtn, rlAge, rlBirthday, rlCamera, rlCity, rlGender, rlInterest,
          rlPulldown, rlTick, tvAge, tvAgeDetail, tvCity, tvCityDetail, tvFemale, tvGender,
          tvGenderDetail, tvInterest, tvLookingFor, tvMale,
          textViewB, textViewD, textViewG, textViewH, textViewI, textViewJ, imageViewA, imageViewB,
          dividerView, linearLayoutB, linearLayoutD, relativeLayout);
    }
    // Turns the recorded id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is the only outcome when a view is absent; no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
