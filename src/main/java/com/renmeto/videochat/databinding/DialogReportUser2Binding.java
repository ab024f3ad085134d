package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout dialog_report_user2. bind fails on the first view
 * it cannot find.
 */
public final class DialogReportUser2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup rgReason;

  @NonNull
  public final View btnConfirm;

  @NonNull
  public final CheckBox cbBlock;

  @NonNull
  public final View flContent;

  @NonNull
  public final View btnCancel;

  private DialogReportUser2Binding(@NonNull View rootView, @NonNull RadioGroup rgReason,
      @NonNull View btnConfirm, @NonNull CheckBox cbBlock, @NonNull View flContent,
      @NonNull View btnCancel) {
    this.rootView = rootView;
    this.rgReason = rgReason;
    this.btnConfirm = btnConfirm;
    this.cbBlock = cbBlock;
    this.flContent = flContent;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportUser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_user2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportUser2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rg_reason;
      RadioGroup rgReason = ViewBindings.findChildViewById(rootView, id);
      if (rgReason == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      View btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_block;
      CheckBox cbBlock = ViewBindings.findChildViewById(rootView, id);
      if (cbBlock == null) {
        break missingId;
      }

      id = R.id.fl_content;
      View flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      View btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new DialogReportUser2Binding((View) rootView, rgReason, btnConfirm, cbBlock, flContent,
          btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
