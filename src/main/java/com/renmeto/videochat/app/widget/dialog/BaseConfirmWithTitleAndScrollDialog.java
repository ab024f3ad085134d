/*
 * Dialog with a title, a description and a content container. Both buttons notify the listener
 * first and then dismiss, so either tap always closes the dialog, with or without a listener.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.videochat.R;

public class BaseConfirmWithTitleAndScrollDialog extends BaseDialog {

  public TextView mTitleText;
  public TextView mDesText;
  public LinearLayout mContent;

  /**
   * Optional; when it is null, taps only dismiss.
   */
  private ScrollConfirmListener listener;

  public void setListener(ScrollConfirmListener listener) {
    this.listener = listener;
  }

  public void onLeftButtonClick(View view) {
    if (listener != null) {
      listener.onLeftClick();
    }
    dismiss();
  }

  public void onRightButtonClick(View view) {
    if (listener != null) {
      listener.onRightClick();
    }
    dismiss();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.dialog_common_confirm_with_title_scroll;
  }

  public interface ScrollConfirmListener {
    void onLeftClick();

    void onRightClick();
  }
}
