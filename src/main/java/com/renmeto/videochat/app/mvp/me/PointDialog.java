/*
 * Dialog shown from a fixed layout that closes on an outside touch or when its OK button calls
 * onOKClick.
 */
package com.renmeto.videochat.app.mvp.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class PointDialog extends BaseDialog {

  @Override protected int getLayoutId() {
    return R.layout.dialog_me_point;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // A touch outside the dialog closes it.
    setDismissOnTouchOutside(true);
    return view;
  }

  /**
   * The generated binding calls this when btn_ok is clicked.
   */
  public void onOKClick() {
    dismiss();
  }
}
