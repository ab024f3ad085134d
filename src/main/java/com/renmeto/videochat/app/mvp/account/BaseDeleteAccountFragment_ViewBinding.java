/*
 * Binder shared by the delete-account fragments: it sets the title view and wires the delete and
 * cancel clicks to BaseDeleteAccountFragment. Subclass binders call this constructor first and
 * call super.unbind last. As a result, the base fields are bound before the subclass fields and
 * cleared after them.
 */
package com.renmeto.videochat.app.mvp.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.renmeto.videochat.app.view.CustomTitleView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseDeleteAccountFragment_ViewBinding implements Unbinder {
  private BaseDeleteAccountFragment target;

  private View viewDelete;

  private View viewCancel;

  @UiThread
  public BaseDeleteAccountFragment_ViewBinding(final BaseDeleteAccountFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131363750, "field 'mTitleView'", CustomTitleView.class);
    // Subclass binders look up this same id again as mDeleteBtn, so one view gets both this click
    // listener and a field reference.
    view = Utils.findRequiredView(source, 2131362446, "method 'onDeleteClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362294, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDeleteAccountFragment target = this.target;
    // This class keeps its own target field, separate from the subclass target fields, so this
    // check still works after a subclass has cleared its own copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
