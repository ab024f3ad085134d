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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout frag_water_fall_main. bind fails on the first view
 * it cannot find.
 */
public final class FragWaterFallMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView ivFilterBtn;

  @NonNull
  public final View floatFirstRecharge;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvStartTitle;

  @NonNull
  public final TextView tvCenterTitle;

  private FragWaterFallMainBinding(@NonNull View rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull ImageView ivFilterBtn,
      @NonNull View floatFirstRecharge, @NonNull ImageView ivBack, @NonNull TextView tvLanguage,
      @NonNull View topBar, @NonNull TextView tvStartTitle, @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.ivFilterBtn = ivFilterBtn;
    this.floatFirstRecharge = floatFirstRecharge;
    this.ivBack = ivBack;
    this.tvLanguage = tvLanguage;
    this.topBar = topBar;
    this.tvStartTitle = tvStartTitle;
    this.tvCenterTitle = tvCenterTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWaterFallMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWaterFallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_water_fall_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWaterFallMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_filter_btn;
      ImageView ivFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterBtn == null) {
        break missingId;
      }

      id = R.id.float_first_recharge;
      View floatFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (floatFirstRecharge == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_start_title;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      return new FragWaterFallMainBinding((View) rootView, tabLayout, viewPager, ivFilterBtn,
          floatFirstRecharge, ivBack, tvLanguage, topBar, tvStartTitle, tvCenterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
