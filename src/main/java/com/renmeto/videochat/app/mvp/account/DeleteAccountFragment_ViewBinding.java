/*
 * Extends the base delete-account binder for DeleteAccountFragment, adding a text input, the
 * delete button reference and a tip text. The super constructor binds the title and the click
 * handlers first. unbind clears these three fields and then hands over to the base unbind.
 */
package com.renmeto.videochat.app.mvp.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class DeleteAccountFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
  private DeleteAccountFragment target;

  @UiThread
  public DeleteAccountFragment_ViewBinding(DeleteAccountFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mInput = Utils.findRequiredViewAsType(source, 2131362699, "field 'mInput'", EditText.class);
    // findRequiredView returns a plain View, so mDeleteBtn gets no type check here.
    target.mDeleteBtn = Utils.findRequiredView(source, 2131362446, "field 'mDeleteBtn'");
    target.mTip = Utils.findRequiredViewAsType(source, 2131363747, "field 'mTip'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mDeleteBtn = null;
    target.mTip = null;

    super.unbind();
  }
}
