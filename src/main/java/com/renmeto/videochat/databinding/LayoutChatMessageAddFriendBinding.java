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
 * Holds typed references to the views of layout layout_chat_message_add_friend. bind fails on the first view
 * it cannot find.
 */
public final class LayoutChatMessageAddFriendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeText;

  private LayoutChatMessageAddFriendBinding(@NonNull View rootView, @NonNull ImageView likeIcon,
      @NonNull TextView likeText) {
    this.rootView = rootView;
    this.likeIcon = likeIcon;
    this.likeText = likeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMessageAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_message_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageAddFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      return new LayoutChatMessageAddFriendBinding((View) rootView, likeIcon, likeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
