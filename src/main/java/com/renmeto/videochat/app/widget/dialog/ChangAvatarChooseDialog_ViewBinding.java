/*
 * Wires the three rows of ChangAvatarChooseDialog to its handlers. The constructor finds the
 * change, add and cancel views by id and gives each a debouncing listener that calls
 * onChooseChange, onChooseAdd or onCancelClick. No dialog fields are assigned; the views are kept
 * only so unbind can remove their listeners.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class ChangAvatarChooseDialog_ViewBinding implements Unbinder {
  private ChangAvatarChooseDialog target;

  private View changeView;

  private View addView;

  private View cancelView;

  public ChangAvatarChooseDialog_ViewBinding(final ChangAvatarChooseDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the view in the exception thrown when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.tv_change_avatar_choose_change, "method 'onChooseChange'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_avatar_choose_add, "method 'onChooseAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_avatar_choose_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // With only click bindings there are no target fields to null, so unbind just clears the three
    // listeners; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    changeView.setOnClickListener(null);
    changeView = null;
    addView.setOnClickListener(null);
    addView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
