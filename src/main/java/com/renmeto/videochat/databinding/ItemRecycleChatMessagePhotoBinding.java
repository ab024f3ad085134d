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
 * Holds typed references to the views of layout item_recycle_chat_message_photo. bind fails on the first view
 * it cannot find.
 */
public final class ItemRecycleChatMessagePhotoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView h;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView c;

  private ItemRecycleChatMessagePhotoBinding(@NonNull View rootView, @NonNull ImageView e,
      @NonNull TextView d, @NonNull TextView h, @NonNull ImageView b, @NonNull TextView c) {
    this.rootView = rootView;
    this.e = e;
    this.d = d;
    this.h = h;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleChatMessagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleChatMessagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_chat_message_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleChatMessagePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new ItemRecycleChatMessagePhotoBinding((View) rootView, e, d, h, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
