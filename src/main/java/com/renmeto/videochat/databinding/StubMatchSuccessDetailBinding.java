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
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout stub_match_success_detail. bind fails on the first view
 * it cannot find.
 */
public final class StubMatchSuccessDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFriendStatus;

  @NonNull
  public final DonutProgress pbExitPc;

  @NonNull
  public final TextView tvNameAge;

  @NonNull
  public final ImageView ivExitPc;

  @NonNull
  public final ImageView ivReportAndBlack;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View llUserInfo;

  @NonNull
  public final TextView tvExitPcCount;

  private StubMatchSuccessDetailBinding(@NonNull View rootView, @NonNull ImageView ivFriendStatus,
      @NonNull DonutProgress pbExitPc, @NonNull TextView tvNameAge, @NonNull ImageView ivExitPc,
      @NonNull ImageView ivReportAndBlack, @NonNull TextView tvNation, @NonNull ImageView ivAvatar,
      @NonNull View llUserInfo, @NonNull TextView tvExitPcCount) {
    this.rootView = rootView;
    this.ivFriendStatus = ivFriendStatus;
    this.pbExitPc = pbExitPc;
    this.tvNameAge = tvNameAge;
    this.ivExitPc = ivExitPc;
    this.ivReportAndBlack = ivReportAndBlack;
    this.tvNation = tvNation;
    this.ivAvatar = ivAvatar;
    this.llUserInfo = llUserInfo;
    this.tvExitPcCount = tvExitPcCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMatchSuccessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubMatchSuccessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_match_success_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubMatchSuccessDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_friend_status;
      ImageView ivFriendStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendStatus == null) {
        break missingId;
      }

      id = R.id.pb_exit_pc;
      DonutProgress pbExitPc = ViewBindings.findChildViewById(rootView, id);
      if (pbExitPc == null) {
        break missingId;
      }

      id = R.id.tv_name_age;
      TextView tvNameAge = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAge == null) {
        break missingId;
      }

      id = R.id.iv_exit_pc;
      ImageView ivExitPc = ViewBindings.findChildViewById(rootView, id);
      if (ivExitPc == null) {
        break missingId;
      }

      id = R.id.iv_report_and_black;
      ImageView ivReportAndBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivReportAndBlack == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      TextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      View llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_exit_pc_count;
      TextView tvExitPcCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExitPcCount == null) {
        break missingId;
      }

      return new StubMatchSuccessDetailBinding((View) rootView, ivFriendStatus, pbExitPc, tvNameAge,
          ivExitPc, ivReportAndBlack, tvNation, ivAvatar, llUserInfo, tvExitPcCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
