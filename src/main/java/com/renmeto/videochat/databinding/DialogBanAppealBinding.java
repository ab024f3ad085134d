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
 * Holds typed references to the views of layout dialog_ban_appeal. bind fails on the first view
 * it cannot find.
 */
public final class DialogBanAppealBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAppeal;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPayUnban;

  @NonNull
  public final ImageView ivClose;

  private DialogBanAppealBinding(@NonNull View rootView, @NonNull TextView tvAppeal,
      @NonNull TextView tvDescription, @NonNull TextView tvPayUnban, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvAppeal = tvAppeal;
    this.tvDescription = tvDescription;
    this.tvPayUnban = tvPayUnban;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBanAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBanAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ban_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBanAppealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_appeal;
      TextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_pay_unban;
      TextView tvPayUnban = ViewBindings.findChildViewById(rootView, id);
      if (tvPayUnban == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogBanAppealBinding((View) rootView, tvAppeal, tvDescription, tvPayUnban,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
