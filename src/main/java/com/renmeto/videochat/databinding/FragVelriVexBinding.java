package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views of layout frag_velri_vex. bind fails on the first view
 * it cannot find.
 */
public final class FragVelriVexBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final TextView tvTrayAgainBtn;

  @NonNull
  public final View k;

  private FragVelriVexBinding(@NonNull View rootView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View llEmpty, @NonNull RecyclerView recyclerView, @NonNull FrameLayout flBannerContainer,
      @NonNull TextView tvTrayAgainBtn, @NonNull View k) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.flBannerContainer = flBannerContainer;
    this.tvTrayAgainBtn = tvTrayAgainBtn;
    this.k = k;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVelriVexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVelriVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_velri_vex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVelriVexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.tv_tray_again_btn;
      TextView tvTrayAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTrayAgainBtn == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      return new FragVelriVexBinding((View) rootView, refreshLayout, llEmpty, recyclerView,
          flBannerContainer, tvTrayAgainBtn, k);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
