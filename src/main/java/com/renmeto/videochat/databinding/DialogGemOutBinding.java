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
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget;

/**
 * Holds typed references to the views of layout dialog_gem_out. bind fails on the first view
 * it cannot find.
 */
public final class DialogGemOutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CountdownWidget countdown;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvToBug;

  @NonNull
  public final TextView tvCountdown;

  private DialogGemOutBinding(@NonNull View rootView, @NonNull CountdownWidget countdown,
      @NonNull TextView tvAmount, @NonNull ImageView ivClose, @NonNull TextView tvToBug,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.tvAmount = tvAmount;
    this.ivClose = ivClose;
    this.tvToBug = tvToBug;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gem_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdown;
      CountdownWidget countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_to_bug;
      TextView tvToBug = ViewBindings.findChildViewById(rootView, id);
      if (tvToBug == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new DialogGemOutBinding((View) rootView, countdown, tvAmount, ivClose, tvToBug,
          tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
