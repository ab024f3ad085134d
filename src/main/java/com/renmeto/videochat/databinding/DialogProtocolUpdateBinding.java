/*
 * Binds the dialog_protocol_update layout to ten required children under a ConstraintLayout root.
 * inflate creates the tree and forwards its root to bind, and callers holding an already inflated
 * root can call bind directly. bind searches for the children in a fixed order, so when several
 * are missing only the earliest one in that order appears in the exception.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class DialogProtocolUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from body_text_2, so that id must sit on a TextView in the layout for bind to succeed.
   */
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvReadAndAgree;

  /**
   * Both this ImageView from iv_cancel and the cancelButton TextView are required, so the layout
   * must contain both.
   */
  @NonNull
  public final ImageView ivCancel;

  private DialogProtocolUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView bodyText, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton,
      @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvUserAgreement,
      @NonNull TextView tvReadAndAgree,
      @NonNull ImageView ivCancel) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
      this.tvPrivacyAgreement = tvPrivacyAgreement;
      this.tvUserAgreement = tvUserAgreement;
      this.tvReadAndAgree = tvReadAndAgree;
      this.ivCancel = ivCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the root without adopting it; the root is attached only
   * when asked, and then parent must be non-null.
   */
  @NonNull
  public static DialogProtocolUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_protocol_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Filled from the view_pager id, so that id must sit on a LinearLayout in this layout.
      id = R.id.view_pager;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // titleText is taken from message_text_4, so this field follows that layout id rather than
      // one matching its name.
      id = R.id.message_text_4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.body_text_2;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.cancel_button_3;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button_2;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The three agreement text views after confirm_button_2 are required like the earlier
      // children; a layout without any one of them throws instead of yielding a binding.
      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_read_and_agree;
      TextView tvReadAndAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAndAgree == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and runs only after all ten lookups succeeded.
      return new DialogProtocolUpdateBinding((ConstraintLayout) rootView, iconImage, contentLayout,
          titleText, bodyText, cancelButton, confirmButton, tvPrivacyAgreement, tvUserAgreement, tvReadAndAgree, ivCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
