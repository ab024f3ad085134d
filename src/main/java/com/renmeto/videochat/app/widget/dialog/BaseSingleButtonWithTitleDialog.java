/*
 * Shows a title, a description and one button; a click on the button notifies the optional
 * SingleButtonListener and then dismisses, even when no listener is set.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;

public class BaseSingleButtonWithTitleDialog extends BaseDialog {

  public interface SingleButtonListener{
    void onButtonClick();
  }


  /**
   * These are public so BaseSingleButtonWithTitleDialog_ViewBinding can assign and clear them.
   */
  public TextView mTitleText;
  public TextView mDesText;
  public TextView mButtonText;

  private SingleButtonListener listener;


  public void setListener(SingleButtonListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_common_single_button_with_title;
  }


  public void onSingleButtonClick(View v){
    if(listener != null){
      listener.onButtonClick();
    }
    dismiss();
  }
}
