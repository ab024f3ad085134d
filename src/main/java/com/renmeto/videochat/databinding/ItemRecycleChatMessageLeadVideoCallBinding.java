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
 * Holds typed references to the views of layout item_recycle_chat_message_lead_video_call. bind fails on the first view
 * it cannot find.
 */
public final class ItemRecycleChatMessageLeadVideoCallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView h;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView f;

  private ItemRecycleChatMessageLeadVideoCallBinding(@NonNull View rootView, @NonNull TextView h,
      @NonNull ImageView c, @NonNull ImageView d, @NonNull TextView g, @NonNull TextView f) {
    this.rootView = rootView;
    this.h = h;
    this.c = c;
    this.d = d;
    this.g = g;
    this.f = f;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleChatMessageLeadVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleChatMessageLeadVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_chat_message_lead_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleChatMessageLeadVideoCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      return new ItemRecycleChatMessageLeadVideoCallBinding((View) rootView, h, c, d, g, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
