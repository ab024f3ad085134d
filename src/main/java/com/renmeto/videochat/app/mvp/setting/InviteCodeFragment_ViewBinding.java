/*
 * Connects an InviteCodeFragment to its layout: it fills the title and invite-code fields and
 * attaches a TextWatcher whose afterTextChanged passes every edit to onInviteCode. The watcher and
 * field view are held here because unbind must remove that same watcher object after the
 * fragment's fields are nulled.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class InviteCodeFragment_ViewBinding implements Unbinder {
  private InviteCodeFragment fragment;
  private TextWatcher inviteCodeWatcher;
  private View inviteCodeView;

  public InviteCodeFragment_ViewBinding(final InviteCodeFragment target, View source) {
    this.fragment = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_setting_title, "field 'mTitleView'", CustomTitleView.class);
    View view = Utils.findRequiredView(source, R.id.et_register_invite_code, "field 'mEtInviteCode' and method 'onInviteCode'");
    target.mEtInviteCode = Utils.castView(view, R.id.et_register_invite_code, "field 'mEtInviteCode'", EditText.class);
    inviteCodeView = view;
    // Only afterTextChanged acts, so onInviteCode sees the whole Editable after each change,
    // including the setText("") done in onCreateView after binding.
    inviteCodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onInviteCode(editable);
      }
    };
    ((TextView) view).addTextChangedListener(inviteCodeWatcher);
  }

  @Override
  public void unbind() {
    InviteCodeFragment target = this.fragment;
    // Calling unbind twice throws IllegalStateException because fragment is already null.
    if (target != null) {
      this.fragment = null;
      target.mTitleView = null;
      target.mEtInviteCode = null;
      ((TextView) inviteCodeView).removeTextChangedListener(inviteCodeWatcher);
      inviteCodeWatcher = null;
      inviteCodeView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
