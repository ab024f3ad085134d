/*
 * Binds the dialog_video_call_confirm layout, rooted in a ConstraintLayout, to six typed child
 * views. inflate turns the layout into views and delegates to bind. bind checks each required ID
 * in order, and either constructs the binding with every view or throws naming the first missing
 * ID. Because the fields are final and set only through the private constructor, a returned
 * binding always has all six views present.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class DialogVideoCallConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  /**
   * Reached only from bind, once each of the six lookups has returned a view.
   */
  private DialogVideoCallConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull LinearLayoutCompat buttonLayout,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView messageText,
      @NonNull TextView confirmText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the caller must
    // attach it and supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so the root is added once and bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.dialog_video_call_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from this labelled block leads to the throw below, with id still holding the ID that
    // failed.
    missingId: {
      id = R.id.main_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // buttonLayout is the view with ID video_page_view and must be a LinearLayoutCompat; a view
      // of another class there throws ClassCastException at this assignment.
      id = R.id.video_page_view;
      LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // contentLayout is the view with ID view_pager, cast to LinearLayout.
      id = R.id.view_pager;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // messageText is the view with ID txt_info.
      id = R.id.txt_info;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout.
      return new DialogVideoCallConfirmBinding((ConstraintLayout) rootView, avatarImage,
          buttonLayout, contentLayout, messageText, confirmText, cancelText);
    }
    // For example, if cancel_text is absent, the earlier five views were already found and the
    // message ends in ":id/cancel_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
