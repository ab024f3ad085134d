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
 * Holds typed references to the views of layout recycle_header_chat_conversation. bind fails on the first view
 * it cannot find.
 */
public final class RecycleHeaderChatConversationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View notificationBanner;

  @NonNull
  public final View matchHistoryEntry;

  @NonNull
  public final View friendEntry;

  @NonNull
  public final View notificationCloseButton;

  @NonNull
  public final View notificationEnableButton;

  @NonNull
  public final ViewPcgAvatersAnimBinding avatarScrollLayout;

  @NonNull
  public final View greetingBadge;

  private RecycleHeaderChatConversationBinding(@NonNull View rootView,
      @NonNull View notificationBanner, @NonNull View matchHistoryEntry, @NonNull View friendEntry,
      @NonNull View notificationCloseButton, @NonNull View notificationEnableButton,
      @NonNull ViewPcgAvatersAnimBinding avatarScrollLayout, @NonNull View greetingBadge) {
    this.rootView = rootView;
    this.notificationBanner = notificationBanner;
    this.matchHistoryEntry = matchHistoryEntry;
    this.friendEntry = friendEntry;
    this.notificationCloseButton = notificationCloseButton;
    this.notificationEnableButton = notificationEnableButton;
    this.avatarScrollLayout = avatarScrollLayout;
    this.greetingBadge = greetingBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleHeaderChatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleHeaderChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_header_chat_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleHeaderChatConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_banner;
      View notificationBanner = ViewBindings.findChildViewById(rootView, id);
      if (notificationBanner == null) {
        break missingId;
      }

      id = R.id.match_history_entry;
      View matchHistoryEntry = ViewBindings.findChildViewById(rootView, id);
      if (matchHistoryEntry == null) {
        break missingId;
      }

      id = R.id.friend_entry;
      View friendEntry = ViewBindings.findChildViewById(rootView, id);
      if (friendEntry == null) {
        break missingId;
      }

      id = R.id.notification_close_button;
      View notificationCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationCloseButton == null) {
        break missingId;
      }

      id = R.id.notification_enable_button;
      View notificationEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationEnableButton == null) {
        break missingId;
      }

      id = R.id.avatar_scroll_layout;
      View avatarScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarScrollLayout == null) {
        break missingId;
      }
      ViewPcgAvatersAnimBinding binding_avatarScrollLayout = ViewPcgAvatersAnimBinding.bind(avatarScrollLayout);

      id = R.id.greeting_badge;
      View greetingBadge = ViewBindings.findChildViewById(rootView, id);
      if (greetingBadge == null) {
        break missingId;
      }

      return new RecycleHeaderChatConversationBinding((View) rootView, notificationBanner,
          matchHistoryEntry, friendEntry, notificationCloseButton, notificationEnableButton,
          binding_avatarScrollLayout, greetingBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
