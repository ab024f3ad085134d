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
 * Holds typed references to the views of layout dialog_base_permission_select. bind fails on the first view
 * it cannot find.
 */
public final class DialogBasePermissionSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView allowView;

  @NonNull
  public final TextView settingsView;

  @NonNull
  public final TextView storageTitle;

  @NonNull
  public final ImageView storageIcon;

  @NonNull
  public final View otherPermissionItem;

  @NonNull
  public final TextView tipsText;

  private DialogBasePermissionSelectBinding(@NonNull View rootView, @NonNull TextView allowView,
      @NonNull TextView settingsView, @NonNull TextView storageTitle, @NonNull ImageView storageIcon,
      @NonNull View otherPermissionItem, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.allowView = allowView;
    this.settingsView = settingsView;
    this.storageTitle = storageTitle;
    this.storageIcon = storageIcon;
    this.otherPermissionItem = otherPermissionItem;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasePermissionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasePermissionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_base_permission_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasePermissionSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_dialog_with_recycle_next;
      TextView allowView = ViewBindings.findChildViewById(rootView, id);
      if (allowView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_with_recycle_setting;
      TextView settingsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_base_permission_above;
      TextView storageTitle = ViewBindings.findChildViewById(rootView, id);
      if (storageTitle == null) {
        break missingId;
      }

      id = R.id.iv_dialog_base_permission_above;
      ImageView storageIcon = ViewBindings.findChildViewById(rootView, id);
      if (storageIcon == null) {
        break missingId;
      }

      id = R.id.other_permission_item;
      View otherPermissionItem = ViewBindings.findChildViewById(rootView, id);
      if (otherPermissionItem == null) {
        break missingId;
      }

      id = R.id.tv_dialog_base_permission_des;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new DialogBasePermissionSelectBinding(rootView, allowView, settingsView, storageTitle,
          storageIcon, otherPermissionItem, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
