package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

/**
 * Holds typed references to the views of layout act_renmeto_video_chat_setting. bind fails on the first view
 * it cannot find.
 */
public final class ActRenmetoVideoChatSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final SwitchButton autoAcceptSwitch;

  @NonNull
  public final CompoundButton blurSwitch;

  @NonNull
  public final View autoAcceptRow;

  private ActRenmetoVideoChatSettingBinding(@NonNull View rootView,
      @NonNull CustomTitleView titleView, @NonNull SwitchButton autoAcceptSwitch,
      @NonNull CompoundButton blurSwitch, @NonNull View autoAcceptRow) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.autoAcceptSwitch = autoAcceptSwitch;
    this.blurSwitch = blurSwitch;
    this.autoAcceptRow = autoAcceptRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRenmetoVideoChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRenmetoVideoChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_renmeto_video_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRenmetoVideoChatSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.auto_accept_switch;
      SwitchButton autoAcceptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoAcceptSwitch == null) {
        break missingId;
      }

      id = R.id.blur_switch;
      CompoundButton blurSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blurSwitch == null) {
        break missingId;
      }

      id = R.id.auto_accept_row;
      View autoAcceptRow = ViewBindings.findChildViewById(rootView, id);
      if (autoAcceptRow == null) {
        break missingId;
      }

      return new ActRenmetoVideoChatSettingBinding((View) rootView, titleView, autoAcceptSwitch,
          blurSwitch, autoAcceptRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
