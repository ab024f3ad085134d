/*
 * Binds the dialog_permission layout to typed references for its nine required children under a
 * FrameLayout root. Callers either inflate a fresh tree, which flows into bind, or pass an already
 * inflated root to bind directly. bind finds the children in a fixed order and builds the holder
 * only when all are present, so the public fields are never null on a constructed instance.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;
import com.renmeto.videochat.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayoutCompat, so the view carrying button_bar must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final TextView tvAllowAllBtn;

  /**
   * Declared as plain View, so any widget carrying ll_goto_setting satisfies the binding; callers
   * needing container or text methods must cast it themselves.
   */
  @NonNull
  public final View llGotoSetting;

  private DialogPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat buttonBar, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView confirmButton, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView hintText,
      @NonNull TextView tvAllowAllBtn,
      @NonNull View llGotoSetting) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.detailText = detailText;
    this.hintText = hintText;
      this.tvAllowAllBtn = tvAllowAllBtn;
      this.llGotoSetting = llGotoSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflated root has no layout params from a
   * parent and stays detached until the caller adds it.
   */
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params generated
    // by that parent before the optional addView below.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which id the error names: if button_bar and tv_allow_all_btn are
    // both absent, only button_bar is reported, because the first break skips the remaining
    // searches.
    missingId: {
      id = R.id.button_bar;
      LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.title_text_5;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text_3;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.cancel_button_2;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.detail_text;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.hint_text_2;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_allow_all_btn;
      TextView tvAllowAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAllBtn == null) {
        break missingId;
      }

      id = R.id.ll_goto_setting;
      View llGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (llGotoSetting == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a layout whose top element is another type fails
      // with ClassCastException after all children were found.
      return new DialogPermissionBinding((FrameLayout) rootView, buttonBar, titleText, messageText,
          cancelButton, confirmButton, detailText, hintText, tvAllowAllBtn, llGotoSetting);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, which is
    // appended to the fixed message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
