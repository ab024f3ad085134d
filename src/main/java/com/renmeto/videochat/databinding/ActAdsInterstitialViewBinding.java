package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout act_ads_interstitial_view. bind fails on the first view
 * it cannot find.
 */
public final class ActAdsInterstitialViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View llAdBreakRoot;

  @NonNull
  public final TextView tvCountdown;

  private ActAdsInterstitialViewBinding(@NonNull View rootView, @NonNull TextView tvTip,
      @NonNull ImageView ivClose, @NonNull TextView tvReload, @NonNull ProgressBar progressBar,
      @NonNull View llAdBreakRoot, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.ivClose = ivClose;
    this.tvReload = tvReload;
    this.progressBar = progressBar;
    this.llAdBreakRoot = llAdBreakRoot;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAdsInterstitialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAdsInterstitialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ads_interstitial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAdsInterstitialViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ll_ad_break_root;
      View llAdBreakRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAdBreakRoot == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new ActAdsInterstitialViewBinding((View) rootView, tvTip, ivClose, tvReload,
          progressBar, llAdBreakRoot, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
