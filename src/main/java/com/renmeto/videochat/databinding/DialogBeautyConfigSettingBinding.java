package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout dialog_beauty_config_setting. bind fails on the first view
 * it cannot find.
 */
public final class DialogBeautyConfigSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvEffectList;

  @NonNull
  public final View layoutVcpTips;

  @NonNull
  public final RecyclerView rvMainMenu;

  @NonNull
  public final TextView tvSeekProgress;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvFilterTitle;

  @NonNull
  public final SeekBar seekBarValue;

  @NonNull
  public final View viewEffectTip;

  @NonNull
  public final View viewEffectTipBg;

  @NonNull
  public final View btnOpenVcp;

  @NonNull
  public final View btnResetConfirm;

  @NonNull
  public final View flResetTips;

  @NonNull
  public final View ivHideDialog;

  @NonNull
  public final View ivVcpTag;

  @NonNull
  public final View llBeautySwitch;

  @NonNull
  public final View seekLayout;

  @NonNull
  public final View tvBeautyReset;

  @NonNull
  public final TextView tvBeautySwitch;

  @NonNull
  public final View tvExitAndSave;

  @NonNull
  public final View tvResetCancel;

  @NonNull
  public final View tvVcpTopTip;

  @NonNull
  public final View viewClick;

  @NonNull
  public final View viewSeekPoint;

  @NonNull
  public final View viewVcpTipBg;

  @NonNull
  public final CompoundButton switchBeauty;

  private DialogBeautyConfigSettingBinding(@NonNull View rootView,
      @NonNull RecyclerView rvEffectList, @NonNull View layoutVcpTips,
      @NonNull RecyclerView rvMainMenu, @NonNull TextView tvSeekProgress,
      @NonNull TextView tvFilterName, @NonNull TextView tvFilterTitle,
      @NonNull SeekBar seekBarValue, @NonNull View viewEffectTip, @NonNull View viewEffectTipBg,
      @NonNull View btnOpenVcp, @NonNull View btnResetConfirm, @NonNull View flResetTips,
      @NonNull View ivHideDialog, @NonNull View ivVcpTag, @NonNull View llBeautySwitch,
      @NonNull View seekLayout, @NonNull View tvBeautyReset, @NonNull TextView tvBeautySwitch,
      @NonNull View tvExitAndSave, @NonNull View tvResetCancel, @NonNull View tvVcpTopTip,
      @NonNull View viewClick, @NonNull View viewSeekPoint, @NonNull View viewVcpTipBg,
      @NonNull CompoundButton switchBeauty) {
    this.rootView = rootView;
    this.rvEffectList = rvEffectList;
    this.layoutVcpTips = layoutVcpTips;
    this.rvMainMenu = rvMainMenu;
    this.tvSeekProgress = tvSeekProgress;
    this.tvFilterName = tvFilterName;
    this.tvFilterTitle = tvFilterTitle;
    this.seekBarValue = seekBarValue;
    this.viewEffectTip = viewEffectTip;
    this.viewEffectTipBg = viewEffectTipBg;
    this.btnOpenVcp = btnOpenVcp;
    this.btnResetConfirm = btnResetConfirm;
    this.flResetTips = flResetTips;
    this.ivHideDialog = ivHideDialog;
    this.ivVcpTag = ivVcpTag;
    this.llBeautySwitch = llBeautySwitch;
    this.seekLayout = seekLayout;
    this.tvBeautyReset = tvBeautyReset;
    this.tvBeautySwitch = tvBeautySwitch;
    this.tvExitAndSave = tvExitAndSave;
    this.tvResetCancel = tvResetCancel;
    this.tvVcpTopTip = tvVcpTopTip;
    this.viewClick = viewClick;
    this.viewSeekPoint = viewSeekPoint;
    this.viewVcpTipBg = viewVcpTipBg;
    this.switchBeauty = switchBeauty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyConfigSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_beauty_config_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyConfigSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_effect_list;
      RecyclerView rvEffectList = ViewBindings.findChildViewById(rootView, id);
      if (rvEffectList == null) {
        break missingId;
      }

      id = R.id.layout_vcp_tips;
      View layoutVcpTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutVcpTips == null) {
        break missingId;
      }

      id = R.id.rv_main_menu;
      RecyclerView rvMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMainMenu == null) {
        break missingId;
      }

      id = R.id.tv_seek_progress;
      TextView tvSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekProgress == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.seek_bar_value;
      SeekBar seekBarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarValue == null) {
        break missingId;
      }

      id = R.id.view_effect_tip;
      View viewEffectTip = ViewBindings.findChildViewById(rootView, id);
      if (viewEffectTip == null) {
        break missingId;
      }

      id = R.id.view_effect_tip_bg;
      View viewEffectTipBg = ViewBindings.findChildViewById(rootView, id);
      if (viewEffectTipBg == null) {
        break missingId;
      }

      id = R.id.btn_open_vcp;
      View btnOpenVcp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVcp == null) {
        break missingId;
      }

      id = R.id.btn_reset_confirm;
      View btnResetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnResetConfirm == null) {
        break missingId;
      }

      id = R.id.fl_reset_tips;
      View flResetTips = ViewBindings.findChildViewById(rootView, id);
      if (flResetTips == null) {
        break missingId;
      }

      id = R.id.iv_hide_dialog;
      View ivHideDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivHideDialog == null) {
        break missingId;
      }

      id = R.id.iv_vcp_tag;
      View ivVcpTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVcpTag == null) {
        break missingId;
      }

      id = R.id.ll_beauty_switch;
      View llBeautySwitch = ViewBindings.findChildViewById(rootView, id);
      if (llBeautySwitch == null) {
        break missingId;
      }

      id = R.id.seek_layout;
      View seekLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekLayout == null) {
        break missingId;
      }

      id = R.id.tv_beauty_reset;
      View tvBeautyReset = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyReset == null) {
        break missingId;
      }

      id = R.id.tv_beauty_switch;
      TextView tvBeautySwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautySwitch == null) {
        break missingId;
      }

      id = R.id.tv_exit_and_save;
      View tvExitAndSave = ViewBindings.findChildViewById(rootView, id);
      if (tvExitAndSave == null) {
        break missingId;
      }

      id = R.id.tv_reset_cancel;
      View tvResetCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvResetCancel == null) {
        break missingId;
      }

      id = R.id.tv_vcp_top_tip;
      View tvVcpTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVcpTopTip == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_seek_point;
      View viewSeekPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewSeekPoint == null) {
        break missingId;
      }

      id = R.id.view_vcp_tip_bg;
      View viewVcpTipBg = ViewBindings.findChildViewById(rootView, id);
      if (viewVcpTipBg == null) {
        break missingId;
      }

      id = R.id.switch_beauty;
      CompoundButton switchBeauty = ViewBindings.findChildViewById(rootView, id);
      if (switchBeauty == null) {
        break missingId;
      }

      return new DialogBeautyConfigSettingBinding((View) rootView, rvEffectList, layoutVcpTips,
          rvMainMenu, tvSeekProgress, tvFilterName, tvFilterTitle, seekBarValue, viewEffectTip,
          viewEffectTipBg, btnOpenVcp, btnResetConfirm, flResetTips, ivHideDialog, ivVcpTag,
          llBeautySwitch, seekLayout, tvBeautyReset, tvBeautySwitch, tvExitAndSave, tvResetCancel,
          tvVcpTopTip, viewClick, viewSeekPoint, viewVcpTipBg, switchBeauty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
