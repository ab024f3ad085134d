/*
 * Wires MeRenmetoFragment's views to fields and click handlers when built against the fragment's
 * inflated layout, and undoes both in unbind. Nine of the clickable views are also stored on the
 * fragment; the close, setting and view profile views only get a listener. Every clickable view is
 * kept in a private field here, because unbind has to detach listeners even from views the
 * fragment never references. The constructor must finish before the fragment uses its fields, and
 * unbind can be called once.
 */
package com.renmeto.videochat.app.mvp.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MeRenmetoFragment's views. Twelve views send clicks to the fragment, eleven of them through
 * the shared onViewClicked(v).
 */
public class MeRenmetoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null test in unbind relies on this.
   */
  private MeRenmetoFragment target;

  /**
   * Each view field below exists only so unbind can remove that view's listener.
   */
  private View viewCoinsStore;

  private View viewName;

  private View viewGender;

  private View viewProfile;

  private View viewNotification;

  private View viewReview;

  private View viewSuggestion;

  private View viewLogout;

  private View viewAvatar;

  private View viewClose;

  private View viewSetting;

  private View viewViewProfile;

  public MeRenmetoFragment_ViewBinding(final MeRenmetoFragment target, View source) {
    this.target = target;

    View view;
    // tvBalanceCount is display only: found and type-checked, with no listener.
    target.tvBalanceCount = Utils.findRequiredViewAsType(source, R.id.tv_balance_count, "field 'tvBalanceCount'", TextView.class);
    // findRequiredView throws with the quoted description if R.id.ll_coins_store is absent, and
    // castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_coins_store, "field 'llCoinsStore' and method 'onViewClicked'");
    target.llCoinsStore = Utils.castView(view, R.id.ll_coins_store, "field 'llCoinsStore'", LinearLayout.class);
    viewCoinsStore = view;
    // DebouncingOnClickListener forwards clicks through doClick and, as ButterKnife's debouncer,
    // ignores a click that comes right after another debounced click. The anonymous class captures
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the one onViewClicked handler can tell its many
        // sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gender, "field 'ivGender' and method 'onViewClicked'");
    target.ivGender = Utils.castView(view, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onViewClicked'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification, "field 'llNotification' and method 'onViewClicked'");
    target.llNotification = Utils.castView(view, R.id.ll_notification, "field 'llNotification'", LinearLayout.class);
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onViewClicked'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    viewReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggestion, "field 'llSuggestion' and method 'onViewClicked'");
    target.llSuggestion = Utils.castView(view, R.id.ll_suggestion, "field 'llSuggestion'", LinearLayout.class);
    viewSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The avatar is the one view with a handler of its own, called with no view argument.
    view = Utils.findRequiredView(source, R.id.me_avatar, "field 'meAvatar' and method 'onAvatarClicked'");
    target.meAvatar = Utils.castView(view, R.id.me_avatar, "field 'meAvatar'", CircleImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked();
      }
    });
    // There is no matching field on the fragment, so only the listener and viewClose refer to this
    // view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_profile, "method 'onViewClicked'");
    viewViewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeRenmetoFragment target = this.target;
    // Nulling this.target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that were assigned to the fragment are cleared on it; the three listener-only
    // views were never stored there.
    target.tvBalanceCount = null;
    target.llCoinsStore = null;
    target.tvName = null;
    target.ivGender = null;
    target.ivProfile = null;
    target.llNotification = null;
    target.llReview = null;
    target.llSuggestion = null;
    target.llLogout = null;
    target.meAvatar = null;

    // Removing each listener drops the view's hold on the captured fragment, and each view field
    // is then nulled too.
    viewCoinsStore.setOnClickListener(null);
    viewCoinsStore = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewReview.setOnClickListener(null);
    viewReview = null;
    viewSuggestion.setOnClickListener(null);
    viewSuggestion = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewViewProfile.setOnClickListener(null);
    viewViewProfile = null;
  }
}
