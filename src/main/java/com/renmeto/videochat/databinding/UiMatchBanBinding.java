package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout ui_match_ban. bind fails on the first view
 * it cannot find.
 */
public final class UiMatchBanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View llBanDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View btnClose;

  @NonNull
  public final TextView tvBanTime;

  @NonNull
  public final TextView tvCountdown;

  private UiMatchBanBinding(@NonNull View rootView, @NonNull TextView tvContact,
      @NonNull TextView tvTitle, @NonNull TextView tvConfirm, @NonNull View llBanDesc,
      @NonNull TextView tvDesc, @NonNull View btnClose, @NonNull TextView tvBanTime,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.tvContact = tvContact;
    this.tvTitle = tvTitle;
    this.tvConfirm = tvConfirm;
    this.llBanDesc = llBanDesc;
    this.tvDesc = tvDesc;
    this.btnClose = btnClose;
    this.tvBanTime = tvBanTime;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMatchBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMatchBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_match_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMatchBanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.ll_ban_desc;
      View llBanDesc = ViewBindings.findChildViewById(rootView, id);
      if (llBanDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_ban_time;
      TextView tvBanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBanTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new UiMatchBanBinding((View) rootView, tvContact, tvTitle, tvConfirm, llBanDesc,
          tvDesc, btnClose, tvBanTime, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
