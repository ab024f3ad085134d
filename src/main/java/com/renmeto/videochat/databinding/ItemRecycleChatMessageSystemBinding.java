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
 * Holds typed references to the views of layout item_recycle_chat_message_system. bind fails on the first view
 * it cannot find.
 */
public final class ItemRecycleChatMessageSystemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView i;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView h;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView c;

  private ItemRecycleChatMessageSystemBinding(@NonNull View rootView, @NonNull TextView g,
      @NonNull TextView i, @NonNull ImageView b, @NonNull TextView h, @NonNull ImageView e,
      @NonNull ImageView c) {
    this.rootView = rootView;
    this.g = g;
    this.i = i;
    this.b = b;
    this.h = h;
    this.e = e;
    this.c = c;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleChatMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleChatMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_chat_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleChatMessageSystemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new ItemRecycleChatMessageSystemBinding((View) rootView, g, i, b, h, e, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
