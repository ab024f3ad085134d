package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout layout_common_input. bind fails on the first view
 * it cannot find.
 */
public final class LayoutCommonInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View inputContainer;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View btnSend;

  @NonNull
  public final View sendButton;

  @NonNull
  public final EditText etChatMessageInputMessage;

  private LayoutCommonInputBinding(@NonNull View rootView, @NonNull View inputContainer,
      @NonNull EditText etInput, @NonNull View btnSend, @NonNull View sendButton,
      @NonNull EditText etChatMessageInputMessage) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.etInput = etInput;
    this.btnSend = btnSend;
    this.sendButton = sendButton;
    this.etChatMessageInputMessage = etChatMessageInputMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_container;
      View inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.btn_send;
      View btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.send_button;
      View sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.et_chat_message_input_message;
      EditText etChatMessageInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (etChatMessageInputMessage == null) {
        break missingId;
      }

      return new LayoutCommonInputBinding((View) rootView, inputContainer, etInput, btnSend,
          sendButton, etChatMessageInputMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
