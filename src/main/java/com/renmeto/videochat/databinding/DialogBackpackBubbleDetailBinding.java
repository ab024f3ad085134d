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
 * Holds typed references to the views of layout dialog_backpack_bubble_detail. bind fails on the first view
 * it cannot find.
 */
public final class DialogBackpackBubbleDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View flBubbleBg;

  @NonNull
  public final ImageView ivClose;

  private DialogBackpackBubbleDetailBinding(@NonNull View rootView, @NonNull TextView tvExpired,
      @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull View flBubbleBg,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvExpired = tvExpired;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.flBubbleBg = flBubbleBg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackpackBubbleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackpackBubbleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_backpack_bubble_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackpackBubbleDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.fl_bubble_bg;
      View flBubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (flBubbleBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogBackpackBubbleDetailBinding((View) rootView, tvExpired, tvTitle, tvMessage,
          flBubbleBg, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
