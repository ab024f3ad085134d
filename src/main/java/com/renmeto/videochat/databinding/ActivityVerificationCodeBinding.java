package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.SecurityCodeView;

/**
 * Holds typed references to the views of layout activity_verification_code. bind fails on the first view
 * it cannot find.
 */
public final class ActivityVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SecurityCodeView codeView;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final View btnVerify;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivBack;

  private ActivityVerificationCodeBinding(@NonNull View rootView,
      @NonNull SecurityCodeView codeView, @NonNull TextView tvResend, @NonNull TextView tvAgreement,
      @NonNull TextView tvCountdown, @NonNull View btnVerify, @NonNull TextView tvTitle,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.tvResend = tvResend;
    this.tvAgreement = tvAgreement;
    this.tvCountdown = tvCountdown;
    this.btnVerify = btnVerify;
    this.tvTitle = tvTitle;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code_view;
      SecurityCodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      View btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ActivityVerificationCodeBinding((View) rootView, codeView, tvResend, tvAgreement,
          tvCountdown, btnVerify, tvTitle, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
