package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.carddiscover.view.BothLineProgress;
import com.renmeto.videochat.app.mvp.swipe.SearchOrLoadingView;

/**
 * Holds typed references to the views of layout frag_swipe. bind fails on the first view
 * it cannot find.
 */
public final class FragSwipeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BothLineProgress videoPlayProgress;

  @NonNull
  public final SearchOrLoadingView loadingView;

  @NonNull
  public final ViewGroup videoCallMe;

  @NonNull
  public final TextView tvFreeTrialChances;

  @NonNull
  public final View imageBlack;

  @NonNull
  public final ImageView ivFilterBtn;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final View floatFirstRecharge;

  @NonNull
  public final View touchView;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final ImageView ivVipVideoTag;

  @NonNull
  public final View clTitle;

  @NonNull
  public final TextView tvBack;

  private FragSwipeBinding(@NonNull View rootView, @NonNull BothLineProgress videoPlayProgress,
      @NonNull SearchOrLoadingView loadingView, @NonNull ViewGroup videoCallMe,
      @NonNull TextView tvFreeTrialChances, @NonNull View imageBlack,
      @NonNull ImageView ivFilterBtn, @NonNull RecyclerView rvCards,
      @NonNull View floatFirstRecharge, @NonNull View touchView, @NonNull TextView tvLanguage,
      @NonNull ImageView ivVipVideoTag, @NonNull View clTitle, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.videoPlayProgress = videoPlayProgress;
    this.loadingView = loadingView;
    this.videoCallMe = videoCallMe;
    this.tvFreeTrialChances = tvFreeTrialChances;
    this.imageBlack = imageBlack;
    this.ivFilterBtn = ivFilterBtn;
    this.rvCards = rvCards;
    this.floatFirstRecharge = floatFirstRecharge;
    this.touchView = touchView;
    this.tvLanguage = tvLanguage;
    this.ivVipVideoTag = ivVipVideoTag;
    this.clTitle = clTitle;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSwipeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_play_progress;
      BothLineProgress videoPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayProgress == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SearchOrLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.video_call_me;
      ViewGroup videoCallMe = ViewBindings.findChildViewById(rootView, id);
      if (videoCallMe == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_chances;
      TextView tvFreeTrialChances = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialChances == null) {
        break missingId;
      }

      id = R.id.image_black;
      View imageBlack = ViewBindings.findChildViewById(rootView, id);
      if (imageBlack == null) {
        break missingId;
      }

      id = R.id.iv_filter_btn;
      ImageView ivFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterBtn == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.float_first_recharge;
      View floatFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (floatFirstRecharge == null) {
        break missingId;
      }

      id = R.id.touch_view;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.iv_vip_video_tag;
      ImageView ivVipVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipVideoTag == null) {
        break missingId;
      }

      id = R.id.cl_title;
      View clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new FragSwipeBinding((View) rootView, videoPlayProgress, loadingView, videoCallMe,
          tvFreeTrialChances, imageBlack, ivFilterBtn, rvCards, floatFirstRecharge, touchView,
          tvLanguage, ivVipVideoTag, clTitle, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
