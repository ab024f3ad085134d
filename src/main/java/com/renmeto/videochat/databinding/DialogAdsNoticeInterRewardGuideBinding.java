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
 * Holds typed references to the views of layout dialog_ads_notice_inter_reward_guide. bind fails on the first view
 * it cannot find.
 */
public final class DialogAdsNoticeInterRewardGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvAnimView;

  private DialogAdsNoticeInterRewardGuideBinding(@NonNull View rootView, @NonNull TextView tvWatch,
      @NonNull TextView tvCancel, @NonNull TextView tvAnimView) {
    this.rootView = rootView;
    this.tvWatch = tvWatch;
    this.tvCancel = tvCancel;
    this.tvAnimView = tvAnimView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsNoticeInterRewardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsNoticeInterRewardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ads_notice_inter_reward_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsNoticeInterRewardGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_anim_view;
      TextView tvAnimView = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimView == null) {
        break missingId;
      }

      return new DialogAdsNoticeInterRewardGuideBinding((View) rootView, tvWatch, tvCancel,
          tvAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
