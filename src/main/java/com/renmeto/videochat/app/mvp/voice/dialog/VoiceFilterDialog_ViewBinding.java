/*
 * Connects the voice preference layout to VoiceFilterDialog. The constructor looks up each
 * required view by id, stores it in the dialog's fields, and attaches click listeners that forward
 * to the dialog's handler methods. unbind undoes this by clearing the fields and detaching the
 * listeners, and it may run only once per binding. Clickable views are also kept here, so their
 * listeners can be removed even where the dialog has no field for them.
 */
package com.renmeto.videochat.app.mvp.voice.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.voice.view.VoiceLanguageView;
import com.renmeto.videochat.app.view.CustomTextView;

/**
 * Implements ButterKnife's Unbinder; holds the dialog until unbind, plus one reference for each
 * view that has a listener.
 */
public class VoiceFilterDialog_ViewBinding implements Unbinder {
  private VoiceFilterDialog target;

  /**
   * The add-friend, language and buy rows are kept only here, because the dialog has no field for
   * them.
   */
  private View viewAddFriend;

  private View viewBothContent;

  /**
   * Same View as the dialog's mRootView, kept so unbind can detach its listener after that field
   * is nulled.
   */
  private View viewRootContainer;

  private View viewGirlContent;

  private View viewBoyContent;

  private View viewLgbtqContent;

  private View viewLanguage;

  private View viewPrimeContent;

  private View viewBuy;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes ButterKnife throw
   * with the field or method name in the message, so the layout and the ids must stay in step.
   */
  public VoiceFilterDialog_ViewBinding(VoiceFilterDialog target, View source) {
    this.target = target;

    View view;
    target.mOptionLanguage = Utils.findRequiredViewAsType(source, R.id.tv_dialog_voice_preference_language, "field 'mOptionLanguage'", TextView.class);
    // The root container both fills mRootView and takes the click that applies the filters and
    // closes the dialog.
    view = Utils.findRequiredView(source, R.id.rl_voice_preference_container, "field 'mRootView' and method 'onClickContainer'");
    target.mRootView = Utils.castView(view, R.id.rl_voice_preference_container, "field 'mRootView'", ViewGroup.class);
    viewRootContainer = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one; several
    // dialog handlers add a ClickUtils.isFastClick check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContainer(v);
      }
    });
    target.mMatchFilterContent = Utils.findRequiredView(source, R.id.ll_voice_preference_content, "field 'mMatchFilterContent'");
    target.mContentTable = Utils.findRequiredViewAsType(source, R.id.fl_container_table, "field 'mContentTable'", FrameLayout.class);
    target.mGemsTextView = Utils.findRequiredViewAsType(source, R.id.tv_voice_preference_gems, "field 'mGemsTextView'", TextView.class);
    target.mTvMaleFee = Utils.findRequiredViewAsType(source, R.id.tv_voice_preference_male_fee, "field 'mTvMaleFee'", TextView.class);
    target.mTvFemaleFee = Utils.findRequiredViewAsType(source, R.id.tv_voice_preference_female_fee, "field 'mTvFemaleFee'", TextView.class);
    target.mTvLgbtqFee = Utils.findRequiredViewAsType(source, R.id.tv_voice_preference_lgbtq_fee, "field 'mTvLgbtqFee'", TextView.class);
    target.mTvBothFee = Utils.findRequiredViewAsType(source, R.id.tv_voice_preference_both_fee, "field 'mTvBothFee'", TextView.class);
    target.mTvFemaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_female_full_fee, "field 'mTvFemaleFullFee'", TextView.class);
    target.mTvMaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_male_full_fee, "field 'mTvMaleFullFee'", TextView.class);
    target.mTvLgbtqFullFee = Utils.findRequiredViewAsType(source, R.id.tv_lgbtq_full_fee, "field 'mTvLgbtqFullFee'", TextView.class);
    target.mBothText = Utils.findRequiredViewAsType(source, R.id.tv_match_filter_select_both, "field 'mBothText'", TextView.class);
    target.mGirlText = Utils.findRequiredViewAsType(source, R.id.tv_match_filter_select_girl, "field 'mGirlText'", TextView.class);
    target.mBoyText = Utils.findRequiredViewAsType(source, R.id.tv_match_filter_select_boy, "field 'mBoyText'", TextView.class);
    target.mLgbtqText = Utils.findRequiredViewAsType(source, R.id.tv_match_filter_select_lgbtq, "field 'mLgbtqText'", TextView.class);
    // Gender rows: both goes straight to the dialog's own choice, while boy, girl and LGBTQ go to
    // handlers that pass the decision to FilterCallback.
    view = Utils.findRequiredView(source, R.id.ll_voice_preference_dialog_choose_gender_boygirl, "field 'mBothContent' and method 'onChooseBoyAndGirlBtnClicked'");
    target.mBothContent = view;
    viewBothContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseBoyAndGirlBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_preference_dialog_choose_gender_lgbtq, "field 'mLgbtqContent' and method 'onChooseLgbtqBtnClicked'");
    target.mLgbtqContent = view;
    viewLgbtqContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseLgbtqBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_preference_dialog_choose_gender_boy, "field 'mBoyContent' and method 'onChooseBoyBtnClicked'");
    target.mBoyContent = view;
    viewBoyContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseBoyBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_preference_dialog_choose_gender_girl, "field 'mGirlContent' and method 'onChooseGirlBtnClicked'");
    target.mGirlContent = view;
    viewGirlContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseGirlBtnClicked(v);
      }
    });
    target.mVoiceLanguageDevice = Utils.findRequiredView(source, R.id.iv_dialog_voice_preference_device, "field 'mVoiceLanguageDevice'");
    target.mPrimeDes = Utils.findRequiredViewAsType(source, R.id.tv_voice_preference_prime_des, "field 'mPrimeDes'", CustomTextView.class);
    // The prime row opens the prime store; refreshFilterUi hides it for VIP users.
    view = Utils.findRequiredView(source, R.id.view_voice_preference_prime_content, "field 'mPrimeContent' and method 'onPrimeClicked'");
    target.mPrimeContent = view;
    viewPrimeContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrimeClicked(v);
      }
    });
    target.mLimitMatchTip = Utils.findRequiredViewAsType(source, R.id.tv_discover_preference_limit_match_tip, "field 'mLimitMatchTip'", TextView.class);
    target.mNoMatchDes = Utils.findRequiredViewAsType(source, R.id.tv_voice_preference_no_match_des, "field 'mNoMatchDes'", CustomTextView.class);
    target.mNoMatchTitle = Utils.findRequiredView(source, R.id.iv_voice_preference_title_busy, "field 'mNoMatchTitle'");
    // The language page is part of this layout and is bound like any other view; the dialog shows
    // it as a panel.
    target.mVoiceLanguagePage = Utils.findRequiredViewAsType(source, R.id.view_voice_language, "field 'mVoiceLanguagePage'", VoiceLanguageView.class);
    // The add-friend, language and buy rows get only click handlers and no field on the dialog.
    view = Utils.findRequiredView(source, R.id.rl_voice_preference_add_friend, "method 'onAddFriendClick'");
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_voice_preference_language, "method 'onLanguagePreferenceClick'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguagePreferenceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discover_dialog_buy, "method 'onBuyBtnClicked'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyBtnClicked(v);
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    VoiceFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, refreshFilterUi's check on mTvMaleFee makes it skip work on the
    // released view.
    target.mOptionLanguage = null;
    target.mRootView = null;
    target.mMatchFilterContent = null;
    target.mContentTable = null;
    target.mGemsTextView = null;
    target.mTvMaleFee = null;
    target.mTvFemaleFee = null;
    target.mTvLgbtqFee = null;
    target.mTvBothFee = null;
    target.mTvFemaleFullFee = null;
    target.mTvMaleFullFee = null;
    target.mTvLgbtqFullFee = null;
    target.mBothText = null;
    target.mGirlText = null;
    target.mBoyText = null;
    target.mLgbtqText = null;
    target.mBothContent = null;
    target.mLgbtqContent = null;
    target.mBoyContent = null;
    target.mGirlContent = null;
    target.mVoiceLanguageDevice = null;
    target.mPrimeDes = null;
    target.mPrimeContent = null;
    target.mLimitMatchTip = null;
    target.mNoMatchDes = null;
    target.mNoMatchTitle = null;
    target.mVoiceLanguagePage = null;

    // Detaching each listener drops the anonymous class's reference to the dialog before the view
    // reference itself is released.
    viewRootContainer.setOnClickListener(null);
    viewRootContainer = null;
    viewBothContent.setOnClickListener(null);
    viewBothContent = null;
    viewLgbtqContent.setOnClickListener(null);
    viewLgbtqContent = null;
    viewBoyContent.setOnClickListener(null);
    viewBoyContent = null;
    viewGirlContent.setOnClickListener(null);
    viewGirlContent = null;
    viewPrimeContent.setOnClickListener(null);
    viewPrimeContent = null;
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
