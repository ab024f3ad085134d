/*
 * Two-button confirm dialog: the left button dismisses and then calls onCancel, and the right
 * button asks the listener through canConfirm whether the dialog may close.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseConfirmDialog extends BaseDialog {

  protected TextView mLeftTextView;
  protected TextView mRightTextView;

  protected TextView mDescriptionTextView;

  private ConfirmListener listener;

  public void setConfirmListener(ConfirmListener listener) {
    this.listener = listener;
  }

  private static final Logger logger =
      LoggerFactory.getLogger(BaseConfirmDialog.class);

  /**
   * Dismisses before notifying, so onCancel runs with the dialog already dismissed.
   */
  public void onLeftBtnClicked(View view) {
    logger.debug("onLeftBtnClicked");
    dismiss();
    if (listener != null) {
      listener.onCancel();
    }
  }

  /**
   * With a listener, a false canConfirm keeps the dialog open; with no listener, every tap closes
   * it.
   */
  public void onRightBtnClicked(View view) {
    logger.debug("onRightBtnClicked");
    if (listener != null) {
      boolean canConfirm = listener.canConfirm();
      if (canConfirm) {
        dismiss();
      }
    } else {
      dismiss();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_common_confirm;
  }

  public interface ConfirmListener{
    void onCancel();

    boolean canConfirm();
  }
}
