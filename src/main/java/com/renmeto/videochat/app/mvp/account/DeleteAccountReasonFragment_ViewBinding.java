/*
 * Binder for DeleteAccountReasonFragment, built on the base delete-account binder. It adds a
 * reason radio group, its title, a text input and the delete button. These fields are bound after
 * the base constructor has wired the delete and cancel clicks.
 */
package com.renmeto.videochat.app.mvp.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class DeleteAccountReasonFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
  private DeleteAccountReasonFragment target;

  @UiThread
  public DeleteAccountReasonFragment_ViewBinding(DeleteAccountReasonFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mCheckGroup = Utils.findRequiredViewAsType(source, 2131362317, "field 'mCheckGroup'", RadioGroup.class);
    target.deleteAccountReasonTitle = Utils.findRequiredViewAsType(source, 2131362447, "field 'deleteAccountReasonTitle'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, 2131362699, "field 'mInput'", EditText.class);
    // Same view as the base binder's delete click target; this line only stores the reference.
    target.mDeleteBtn = Utils.findRequiredView(source, 2131362446, "field 'mDeleteBtn'");
  }

  @Override
  public void unbind() {
    DeleteAccountReasonFragment target = this.target;
    // A second unbind throws here before super.unbind runs, so the base bindings are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckGroup = null;
    target.deleteAccountReasonTitle = null;
    target.mInput = null;
    target.mDeleteBtn = null;

    super.unbind();
  }
}
