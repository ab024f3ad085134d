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
 * Holds typed references to the views of layout chat_room_message_input_layout. bind fails on the first view
 * it cannot find.
 */
public final class ChatRoomMessageInputLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnInput;

  @NonNull
  public final View btnSecondary;

  @NonNull
  public final View btnFilter;

  @NonNull
  public final View layoutActions;

  @NonNull
  public final View chatInputButton;

  @NonNull
  public final View attachButton;

  @NonNull
  public final View extraInput;

  private ChatRoomMessageInputLayoutBinding(@NonNull View rootView, @NonNull View btnInput,
      @NonNull View btnSecondary, @NonNull View btnFilter, @NonNull View layoutActions,
      @NonNull View chatInputButton, @NonNull View attachButton, @NonNull View extraInput) {
    this.rootView = rootView;
    this.btnInput = btnInput;
    this.btnSecondary = btnSecondary;
    this.btnFilter = btnFilter;
    this.layoutActions = layoutActions;
    this.chatInputButton = chatInputButton;
    this.attachButton = attachButton;
    this.extraInput = extraInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomMessageInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomMessageInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_message_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomMessageInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_input;
      View btnInput = ViewBindings.findChildViewById(rootView, id);
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      View btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      View btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      View layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.chat_input_button;
      View chatInputButton = ViewBindings.findChildViewById(rootView, id);
      if (chatInputButton == null) {
        break missingId;
      }

      id = R.id.attach_button;
      View attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.extra_input;
      View extraInput = ViewBindings.findChildViewById(rootView, id);
      if (extraInput == null) {
        break missingId;
      }

      return new ChatRoomMessageInputLayoutBinding((View) rootView, btnInput, btnSecondary,
          btnFilter, layoutActions, chatInputButton, attachButton, extraInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
