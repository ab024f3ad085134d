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
 * Holds typed references to the views of layout dialog_chat_paid_pic_video. bind fails on the first view
 * it cannot find.
 */
public final class DialogChatPaidPicVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View d;

  @NonNull
  public final ImageView b;

  @NonNull
  public final View c;

  @NonNull
  public final View f;

  @NonNull
  public final TextView e;

  private DialogChatPaidPicVideoBinding(@NonNull View rootView, @NonNull View d,
      @NonNull ImageView b, @NonNull View c, @NonNull View f, @NonNull TextView e) {
    this.rootView = rootView;
    this.d = d;
    this.b = b;
    this.c = c;
    this.f = f;
    this.e = e;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatPaidPicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatPaidPicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_paid_pic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatPaidPicVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new DialogChatPaidPicVideoBinding((View) rootView, d, b, c, f, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
