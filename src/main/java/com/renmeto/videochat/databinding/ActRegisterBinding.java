/*
 * Exposes the views of the act_register layout as final typed fields for callers to use. Inflation
 * goes through inflate, which hands the new root to bind. bind alone checks that all fourteen
 * views exist, in a fixed order, and either builds the object or throws naming the first id it
 * could not find. The root is a ConstraintLayout, and three of the fields are ConstraintLayout
 * containers rather than single widgets.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public final class ActRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it receives to ConstraintLayout, so a different
   * root class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with id fl_chat_message_input_root.
   */
  @NonNull
  public final CustomTitleView titleBar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout emailField;

  @NonNull
  public final ConstraintLayout passwordField;

  @NonNull
  public final ConstraintLayout phoneField;

  /**
   * Filled from the view with id age_text, not from an id matching this field's name.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Reachable only through bind, after all lookups succeeded, which is what keeps every field
   * non-null.
   */
  private ActRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull CustomTitleView titleBar, @NonNull ImageView logoImage, @NonNull ImageView backIcon,
      @NonNull ConstraintLayout emailField, @NonNull ConstraintLayout passwordField,
      @NonNull ConstraintLayout phoneField, @NonNull TextView hintText, @NonNull TextView errorText,
      @NonNull TextView submitText, @NonNull TextView termsText, @NonNull TextView loginText,
      @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.titleBar = titleBar;
    this.logoImage = logoImage;
    this.backIcon = backIcon;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.phoneField = phoneField;
    this.hintText = hintText;
    this.errorText = errorText;
    this.submitText = submitText;
    this.termsText = termsText;
    this.loginText = loginText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind needs instead of the
    // parent. The parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.act_register, parent, false);
    // A true flag needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null breaks out of this block past the return, so later lookups are skipped and id
    // keeps the failing id for the message.
    missingId: {
      id = R.id.title_text_2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fl_chat_message_input_root;
      // Stored as CustomTitleView; a view of another class under this id throws ClassCastException
      // here rather than reaching the missing-view error.
      CustomTitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.email_field;
      ConstraintLayout emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.password_field;
      ConstraintLayout passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.phone_field;
      ConstraintLayout phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.divider_top;
      // The two dividers are plain Views, so for them only presence is checked, not class.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. The many TextView parameters make argument order easy to
      // get wrong without a compile error, so keep it in step with the constructor.
      return new ActRegisterBinding((ConstraintLayout) rootView, titleText, titleBar, logoImage,
          backIcon, emailField, passwordField, phoneField, hintText, errorText, submitText,
          termsText, loginText, dividerTop, dividerBottom);
    }
    // Example: if divider_bottom is the only missing view, all thirteen earlier lookups pass, id
    // holds divider_bottom's value, and the thrown message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
