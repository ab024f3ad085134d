package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout chat_input_layout. bind fails on the first view
 * it cannot find.
 */
public final class ChatInputLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View askButton;

  @NonNull
  public final View photoButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final View talentBadge;

  @NonNull
  public final View sendButton;

  private ChatInputLayoutBinding(@NonNull View rootView, @NonNull View askButton,
      @NonNull View photoButton, @NonNull TextView priceText, @NonNull EditText inputEdit,
      @NonNull View talentBadge, @NonNull View sendButton) {
    this.rootView = rootView;
    this.askButton = askButton;
    this.photoButton = photoButton;
    this.priceText = priceText;
    this.inputEdit = inputEdit;
    this.talentBadge = talentBadge;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ask_button;
      View askButton = ViewBindings.findChildViewById(rootView, id);
      if (askButton == null) {
        break missingId;
      }

      id = R.id.photo_button;
      View photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.talent_badge;
      View talentBadge = ViewBindings.findChildViewById(rootView, id);
      if (talentBadge == null) {
        break missingId;
      }

      id = R.id.send_button;
      View sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new ChatInputLayoutBinding((View) rootView, askButton, photoButton, priceText,
          inputEdit, talentBadge, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
