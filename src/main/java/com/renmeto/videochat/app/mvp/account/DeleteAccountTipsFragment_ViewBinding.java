/*
 * Binder for DeleteAccountTipsFragment that adds one TextView on top of the base delete-account
 * bindings. unbind nulls that view and then lets the base binder clear the title and the click
 * listeners.
 */
package com.renmeto.videochat.app.mvp.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class DeleteAccountTipsFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
  private DeleteAccountTipsFragment target;

  @UiThread
  public DeleteAccountTipsFragment_ViewBinding(DeleteAccountTipsFragment target, View source) {
    super(target, source);
    this.target = target;

    // A missing id, or a view that is not a TextView, makes construction throw.
    target.titleView = Utils.findRequiredViewAsType(source, 2131364164, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteAccountTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;

    super.unbind();
  }
}
