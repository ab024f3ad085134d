/*
 * Titled variant of the two-button confirm dialog. The left button dismisses and then calls
 * onCancel; the right button closes the dialog only when canConfirm returns true or no listener is
 * set.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;

public class BaseConfirmWithTitleDialog extends BaseDialog {

  protected TextView mTitleTextView;
  protected TextView mLeftTextView;
  protected TextView mRightTextView;

  protected TextView mDescriptionTextView;

  private TitleConfirmListener listener;

  public void setListener(TitleConfirmListener listener) {
    this.listener = listener;
  }

  public void onLeftBtnClicked(View view) {
    dismiss();
    if (listener != null) {
      listener.onCancel();
    }
  }

  /**
   * Example: a listener whose canConfirm returns false leaves the dialog showing, and the tap can
   * be repeated later.
   */
  public void onRightBtnClicked(View view) {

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
    return R.layout.dialog_common_confirm_with_title;
  }

  public interface TitleConfirmListener {
    void onCancel();

    boolean canConfirm();
  }
}
