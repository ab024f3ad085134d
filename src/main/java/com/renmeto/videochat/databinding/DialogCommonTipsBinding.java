package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout dialog_common_tips. bind fails on the first view
 * it cannot find.
 */
public final class DialogCommonTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTipsCancel;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView tvTipsConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTipsDismiss;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvSubTitle;

  private DialogCommonTipsBinding(@NonNull View rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvCancel, @NonNull TextView tvTipsCancel,
      @NonNull TextView tvTipsTitle, @NonNull TextView tvTipsConfirm, @NonNull TextView tvTitle,
      @NonNull LinearLayout llContent, @NonNull ImageView ivClose, @NonNull ImageView ivTipsDismiss,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull TextView tvFooter,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvTipsCancel = tvTipsCancel;
    this.tvTipsTitle = tvTipsTitle;
    this.tvTipsConfirm = tvTipsConfirm;
    this.tvTitle = tvTitle;
    this.llContent = llContent;
    this.ivClose = ivClose;
    this.ivTipsDismiss = ivTipsDismiss;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvFooter = tvFooter;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tips_cancel;
      TextView tvTipsCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsCancel == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_confirm;
      TextView tvTipsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tips_dismiss;
      ImageView ivTipsDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsDismiss == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new DialogCommonTipsBinding((View) rootView, tvConfirm, tvContent, tvCancel,
          tvTipsCancel, tvTipsTitle, tvTipsConfirm, tvTitle, llContent, ivClose, ivTipsDismiss,
          btnNegative, btnPositive, tvFooter, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
