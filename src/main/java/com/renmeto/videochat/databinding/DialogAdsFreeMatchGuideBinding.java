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
 * Holds typed references to the views of layout dialog_ads_free_match_guide. bind fails on the first view
 * it cannot find.
 */
public final class DialogAdsFreeMatchGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvFreeMatchCount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAnimView;

  private DialogAdsFreeMatchGuideBinding(@NonNull View rootView, @NonNull TextView tvWatch,
      @NonNull TextView tvDesc, @NonNull ImageView ivAvatar1, @NonNull ImageView ivAvatar2,
      @NonNull TextView tvTitle, @NonNull TextView tvTips, @NonNull TextView tvFreeMatchCount,
      @NonNull ImageView ivClose, @NonNull TextView tvAnimView) {
    this.rootView = rootView;
    this.tvWatch = tvWatch;
    this.tvDesc = tvDesc;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.tvTitle = tvTitle;
    this.tvTips = tvTips;
    this.tvFreeMatchCount = tvFreeMatchCount;
    this.ivClose = ivClose;
    this.tvAnimView = tvAnimView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsFreeMatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsFreeMatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ads_free_match_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsFreeMatchGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.iv_avatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_free_match_count;
      TextView tvFreeMatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMatchCount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_anim_view;
      TextView tvAnimView = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimView == null) {
        break missingId;
      }

      return new DialogAdsFreeMatchGuideBinding((View) rootView, tvWatch, tvDesc, ivAvatar1,
          ivAvatar2, tvTitle, tvTips, tvFreeMatchCount, ivClose, tvAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
