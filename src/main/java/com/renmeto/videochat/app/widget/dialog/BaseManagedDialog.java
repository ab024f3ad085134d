/*
 * Adapts BaseDialog to the DialogContent interface. show and dismiss(keepShowing) go to showDialog
 * and dismissSafely. The interface's show and dismiss listeners are wrapped as the DialogInterface
 * listeners that BaseDialog already calls.
 */
package com.renmeto.videochat.app.widget.dialog;

import androidx.fragment.app.FragmentManager;

import android.content.DialogInterface;

import dialog.DialogContent;

import listener.OnDismissListener;

import listener.OnShowListener;

public abstract class BaseManagedDialog extends BaseDialog implements DialogContent {

  /**
   * Stored by dismiss(boolean) and passed to the dismiss listener when onDismiss runs; it keeps
   * the value from the last call.
   */
  private boolean keepShowing;

  @Override
  public void setOnShowListener(OnShowListener listener) {
    this.setOnShowListener(dialog -> listener.onShow());
  }

  @Override
  public boolean isShowable() {
    return true;
  }

  @Override
  public void setOnDismissListener(OnDismissListener listener) {
    // The cast selects BaseDialog's DialogInterface overload, not this method.
    this.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> listener.onDismiss(keepShowing));
  }

  @Override
  public void show(FragmentManager fragmentManager) {
    showDialog(fragmentManager);
  }

  @Override
  public void dismiss(boolean keepShowing) {
    this.keepShowing = keepShowing;
    dismissSafely();
  }

  @Override
  public boolean canShow() {
    return true;
  }

}
