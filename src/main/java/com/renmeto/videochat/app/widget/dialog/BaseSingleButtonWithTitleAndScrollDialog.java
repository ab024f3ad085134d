/*
 * A BaseDialog with a title, a scrollable description and one button. Clicks on the button go to
 * an optional ButtonListener. The dialog can be closed by touching outside it.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;

public class BaseSingleButtonWithTitleAndScrollDialog extends BaseDialog {

  public TextView mTitleText;

  public TextView mDesText;

  public TextView mButtonText;

  private ButtonListener listener;

  public void setListener(ButtonListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_common_single_btn_title_scroll;
  }

  public interface ButtonListener {
    void onButtonClick();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Set after the base class has built the dialog, so outside taps close it without calling the
    // listener.
    setDismissOnTouchOutside(true);
    return dialog;
  }

  /**
   * Does not dismiss by itself: with no listener set the click does nothing, and closing is left
   * to the listener or an outside tap.
   */
  public void onSingleButtonClick(View view) {
    if (listener != null) {
      listener.onButtonClick();
    }
  }

}
