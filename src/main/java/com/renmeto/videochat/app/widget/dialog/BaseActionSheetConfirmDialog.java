/*
 * Action-sheet dialog with a content text, a confirming upper view and a dismissing lower view;
 * its views and click routing come from the matching view binding class.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;

public class BaseActionSheetConfirmDialog extends BaseDialog {
  
  public TextView mContentView;
  public TextView mAboveView;
  public View mBelowView;
  
  private ActionSheetConfirmListener listener;
  
  public void setListener(ActionSheetConfirmListener listener) {
    this.listener = listener;
  }

  /**
   * Without a listener this click neither confirms nor dismisses.
   */
  public void onAboveClick() {
    if (listener != null) {
      listener.onConfirm();
      dismiss();
    }
  }

  public void onBelowClick() {
    dismiss();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_base_action_sheet_confirm;
  }

  public interface ActionSheetConfirmListener {
    void onConfirm();
  }
}
