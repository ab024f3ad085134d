/*
 * Connects a SettingFragment to its layout. The constructor fills the title, switch and
 * invite-code fields and attaches listeners that forward switch changes and clicks on six rows to
 * the fragment's handlers. Each wired view is kept in its own field so unbind can detach exactly
 * those listeners after nulling the fragment's fields. The send-suggestions, about, add-friend,
 * review and log-out rows get listeners but no fragment field.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingFragment_ViewBinding implements Unbinder {

  private SettingFragment target;

  private View switchAcceptView;
  private View inviteCodeView;
  private View sendSuggestionsView;
  private View aboutView;
  private View addFriendView;
  private View reviewView;
  private View logoutView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_setting_title, "field 'mTitleView'", CustomTitleView.class);
    // findRequiredView throws when the layout has no view with this id, and the description string
    // names the field and method in that error.
    View view = Utils.findRequiredView(source,
        R.id.sc_setting_switch_accept_button, "field 'switchAcceptButton' and method 'onSwitchAcceptCheck'");
    target.switchAcceptButton = Utils.castView(view, R.id.sc_setting_switch_accept_button, "field 'switchAcceptButton'", SwitchButton.class);
    switchAcceptView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton source, boolean p1) {
        target.onSwitchAcceptCheck(p1);
      }
    });
    // The local view is reused for each row, so it is copied into a per-row field first, since
    // unbind needs every row again.
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'mInviteCode' and method 'onInviteCodeClick'");
    target.mInviteCode = view;
    inviteCodeView = view;
    // Debounced listeners drop repeat clicks until their re-enable step runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onInviteCodeClick();
      }
    });
    // From here on, the rows bind only a click method, so the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_setting_send_suggestions, "method 'onSendSuggestionsClick'");
    sendSuggestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onSendSuggestionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about, "method 'onAboutClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_add_friend, "method 'onAddFriendClick'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onAddFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_review, "method 'onReviewClick'");
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onReviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_logout, "method 'onLogOutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onLogOutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Checking first makes a second unbind fail loudly rather than call setOnClickListener on view
    // fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.switchAcceptButton = null;
    target.mInviteCode = null;

    ((CompoundButton) switchAcceptView).setOnCheckedChangeListener(null);
    switchAcceptView = null;
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    sendSuggestionsView.setOnClickListener(null);
    sendSuggestionsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
