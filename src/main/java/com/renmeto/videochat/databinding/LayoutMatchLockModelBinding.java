package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout layout_match_lock_model. bind fails on the first view
 * it cannot find.
 */
public final class LayoutMatchLockModelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View lockNormalLayout;

  @NonNull
  public final View lockConnectLayout;

  @NonNull
  public final View lockFailLayout;

  @NonNull
  public final TextView tvLockTitle;

  @NonNull
  public final TextView tvLockConnect;

  private LayoutMatchLockModelBinding(@NonNull View rootView, @NonNull View lockNormalLayout,
      @NonNull View lockConnectLayout, @NonNull View lockFailLayout, @NonNull TextView tvLockTitle,
      @NonNull TextView tvLockConnect) {
    this.rootView = rootView;
    this.lockNormalLayout = lockNormalLayout;
    this.lockConnectLayout = lockConnectLayout;
    this.lockFailLayout = lockFailLayout;
    this.tvLockTitle = tvLockTitle;
    this.tvLockConnect = tvLockConnect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchLockModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchLockModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_match_lock_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchLockModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lock_normal_layout;
      View lockNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockNormalLayout == null) {
        break missingId;
      }

      id = R.id.lock_connect_layout;
      View lockConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockConnectLayout == null) {
        break missingId;
      }

      id = R.id.lock_fail_layout;
      View lockFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockFailLayout == null) {
        break missingId;
      }

      id = R.id.tv_lock_title;
      TextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock_connect;
      TextView tvLockConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvLockConnect == null) {
        break missingId;
      }

      return new LayoutMatchLockModelBinding((View) rootView, lockNormalLayout, lockConnectLayout,
          lockFailLayout, tvLockTitle, tvLockConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
