package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout item_recycle_notification_message_reward. bind fails on the first view
 * it cannot find.
 */
public final class ItemRecycleNotificationMessageRewardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View unreadDot;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View container;

  @NonNull
  public final TextView tvClaim;

  private ItemRecycleNotificationMessageRewardBinding(@NonNull View rootView,
      @NonNull View unreadDot, @NonNull TextView tvBody, @NonNull TextView tvTitle,
      @NonNull TextView tvDate, @NonNull View container, @NonNull TextView tvClaim) {
    this.rootView = rootView;
    this.unreadDot = unreadDot;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.container = container;
    this.tvClaim = tvClaim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleNotificationMessageRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleNotificationMessageRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_notification_message_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleNotificationMessageRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unread_dot;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      return new ItemRecycleNotificationMessageRewardBinding((View) rootView, unreadDot, tvBody,
          tvTitle, tvDate, container, tvClaim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
