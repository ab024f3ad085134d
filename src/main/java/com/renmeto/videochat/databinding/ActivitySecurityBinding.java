package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout activity_security. bind fails on the first view
 * it cannot find.
 */
public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchButton friendRequestSwitch;

  @NonNull
  public final SwitchButton matchHistorySwitch;

  @NonNull
  public final View backButton;

  @NonNull
  public final View friendRequestLayout;

  @NonNull
  public final View matchHistoryLayout;

  private ActivitySecurityBinding(@NonNull View rootView, @NonNull SwitchButton friendRequestSwitch,
      @NonNull SwitchButton matchHistorySwitch, @NonNull View backButton,
      @NonNull View friendRequestLayout, @NonNull View matchHistoryLayout) {
    this.rootView = rootView;
    this.friendRequestSwitch = friendRequestSwitch;
    this.matchHistorySwitch = matchHistorySwitch;
    this.backButton = backButton;
    this.friendRequestLayout = friendRequestLayout;
    this.matchHistoryLayout = matchHistoryLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.friend_request_switch;
      SwitchButton friendRequestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestSwitch == null) {
        break missingId;
      }

      id = R.id.match_history_switch;
      SwitchButton matchHistorySwitch = ViewBindings.findChildViewById(rootView, id);
      if (matchHistorySwitch == null) {
        break missingId;
      }

      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.friend_request_layout;
      View friendRequestLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestLayout == null) {
        break missingId;
      }

      id = R.id.match_history_layout;
      View matchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchHistoryLayout == null) {
        break missingId;
      }

      return new ActivitySecurityBinding((View) rootView, friendRequestSwitch, matchHistorySwitch,
          backButton, friendRequestLayout, matchHistoryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
