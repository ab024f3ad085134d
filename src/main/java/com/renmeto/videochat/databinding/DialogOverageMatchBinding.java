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
 * Holds typed references to the views of layout dialog_overage_match. bind fails on the first view
 * it cannot find.
 */
public final class DialogOverageMatchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView civOneAvatar;

  @NonNull
  public final ImageView civUserAvatar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final ImageView civTwoAvatar;

  @NonNull
  public final ImageView civThreeAvatar;

  @NonNull
  public final ImageView civFourAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView civNextAvatar;

  private DialogOverageMatchBinding(@NonNull View rootView, @NonNull ImageView civOneAvatar,
      @NonNull ImageView civUserAvatar, @NonNull TextView tvContinue,
      @NonNull ImageView civTwoAvatar, @NonNull ImageView civThreeAvatar,
      @NonNull ImageView civFourAvatar, @NonNull TextView tvTitle, @NonNull ImageView ivClose,
      @NonNull ImageView civNextAvatar) {
    this.rootView = rootView;
    this.civOneAvatar = civOneAvatar;
    this.civUserAvatar = civUserAvatar;
    this.tvContinue = tvContinue;
    this.civTwoAvatar = civTwoAvatar;
    this.civThreeAvatar = civThreeAvatar;
    this.civFourAvatar = civFourAvatar;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.civNextAvatar = civNextAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverageMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverageMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_overage_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverageMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civ_one_avatar;
      ImageView civOneAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civOneAvatar == null) {
        break missingId;
      }

      id = R.id.civ_user_avatar;
      ImageView civUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.civ_two_avatar;
      ImageView civTwoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civTwoAvatar == null) {
        break missingId;
      }

      id = R.id.civ_three_avatar;
      ImageView civThreeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civThreeAvatar == null) {
        break missingId;
      }

      id = R.id.civ_four_avatar;
      ImageView civFourAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civFourAvatar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.civ_next_avatar;
      ImageView civNextAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civNextAvatar == null) {
        break missingId;
      }

      return new DialogOverageMatchBinding((View) rootView, civOneAvatar, civUserAvatar, tvContinue,
          civTwoAvatar, civThreeAvatar, civFourAvatar, tvTitle, ivClose, civNextAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
