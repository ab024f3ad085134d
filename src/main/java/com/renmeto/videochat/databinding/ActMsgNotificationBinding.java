/*
 * Binds the message notification settings layout, a LinearLayout with a title view and two switch
 * buttons. inflate loads R.layout.act_msg_notification and passes the root to bind, which finds
 * the three children by id in order. A missing child stops binding with a NullPointerException
 * that names it.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActMsgNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleView customTitleView;

  /**
   * SwitchButton comes from an external switch library; binding only finds it, and it sets no
   * checked state or listener.
   */
  @NonNull
  public final SwitchButton firstSwitch;

  @NonNull
  public final SwitchButton secondSwitch;

  private ActMsgNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleView customTitleView, @NonNull SwitchButton firstSwitch,
      @NonNull SwitchButton secondSwitch) {
    this.rootView = rootView;
    this.customTitleView = customTitleView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMsgNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMsgNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only gives layout parameters; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.act_msg_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMsgNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The three lookups run in field order, so if firstSwitch and secondSwitch are both missing,
    // the message names firstSwitch.
    missingId: {
      id = R.id.customTitleView;
      CustomTitleView customTitleView = ViewBindings.findChildViewById(rootView, id);
      if (customTitleView == null) {
        break missingId;
      }

      id = R.id.firstSwitch;
      SwitchButton firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      SwitchButton secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast needs the view given to bind to be a
      // LinearLayout.
      return new ActMsgNotificationBinding((LinearLayout) rootView, customTitleView, firstSwitch,
          secondSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
