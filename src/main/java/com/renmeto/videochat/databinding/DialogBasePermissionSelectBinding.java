package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
  public final View i;

  @NonNull
  public final View j;

  private DialogBasePermissionSelectBinding(@NonNull View rootView, @NonNull View i,
      @NonNull View j) {
    this.rootView = rootView;
    this.i = i;
    this.j = j;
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

  /** Same as {@link #inflate(LayoutInflater)}, under the name its callers use. */
  @NonNull
  public static DialogBasePermissionSelectBinding c(@NonNull LayoutInflater inflater) {
    return inflate(inflater);
  }

  /** Same as {@link #inflate(LayoutInflater, ViewGroup, boolean)}, under the name its callers use. */
  @NonNull
  public static DialogBasePermissionSelectBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }

  @NonNull
  public static DialogBasePermissionSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      return new DialogBasePermissionSelectBinding((View) rootView, i, j);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
