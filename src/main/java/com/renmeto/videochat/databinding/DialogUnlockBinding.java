/*
 * Binds the views of the dialog_unlock layout, whose root must be a FrameLayout, to typed final
 * fields. The inflate overloads create the view tree and always finish in bind. bind resolves nine
 * descendants by ID in a fixed order and constructs the binding only after all of them are found.
 * If any one is absent, bind throws with the resource name of that ID, so a caller never holds a
 * partly filled binding. The fields are public and final, and callers read them directly to set
 * text, images and click listeners.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import android.widget.ImageView;
import android.widget.TextView;

public final class DialogUnlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the badge_image ID. The lookup is scoped to this root's descendants, so the same
   * ID in other layouts has no effect here.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView confirmText;

  /**
   * This and the three fields below use plain TextView and ImageView types, while the earlier text
   * fields use AppCompat types. Each assignment in bind casts to the declared type.
   */
  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private DialogUnlockBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayout buttonLayout, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView confirmText,
      @NonNull TextView tvUnlock,
      @NonNull TextView title,
      @NonNull TextView message,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.buttonLayout = buttonLayout;
    this.messageText = messageText;
    this.confirmText = confirmText;
      this.tvUnlock = tvUnlock;
      this.title = title;
      this.message = message;
      this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have nothing to be resolved
    // against. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, because the manual addView below
    // does the attaching. Inflating with attach set to true would instead return the parent, which
    // bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed check breaks to the throw after this block, and id keeps the ID that was being
    // looked up.
    missingId: {
      id = R.id.badge_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text_9;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.message_text_4;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.confirm_text_2;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // title and message are separate IDs from title_text_9 and message_text_4, so the binding
      // holds two sets of title and message views.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new DialogUnlockBinding((FrameLayout) rootView, iconImage, titleText, buttonLayout,
          messageText, confirmText, tvUnlock, title, message, ivClose);
    }
    // For example, if the first eight views are found but iv_close is absent, id is R.id.iv_close
    // and the message ends in ":id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
