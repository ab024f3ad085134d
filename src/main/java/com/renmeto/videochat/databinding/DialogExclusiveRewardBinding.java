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
 * Holds typed references to the views of layout dialog_exclusive_reward. bind fails on the first view
 * it cannot find.
 */
public final class DialogExclusiveRewardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCheckBtn;

  private DialogExclusiveRewardBinding(@NonNull View rootView, @NonNull TextView tvContent,
      @NonNull ImageView ivClose, @NonNull TextView tvCheckBtn) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.ivClose = ivClose;
    this.tvCheckBtn = tvCheckBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExclusiveRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExclusiveRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exclusive_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExclusiveRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_check_btn;
      TextView tvCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBtn == null) {
        break missingId;
      }

      return new DialogExclusiveRewardBinding((View) rootView, tvContent, ivClose, tvCheckBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
