/*
 * A plain full-screen Dialog with a single confirm button that closes it. onCreate sets the layout
 * and stretches the window to match its parent. It binds the confirm and content views through
 * BaseSingleButtonDialog_ViewBinding, then registers this object as both the click listener and
 * the key listener.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;

public class BaseSingleButtonDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {


  protected TextView mTvConfirm;
  protected TextView mTvContent;

  public BaseSingleButtonDialog(Activity context) {
    super(context);
  }

  @Override public void onClick(View view) {
    dismiss();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_common_single_button);
    Window window = getWindow();

    WindowManager windowManager = window.getWindowManager();
    Display display = windowManager.getDefaultDisplay();
    WindowManager.LayoutParams lp = window.getAttributes();
    // MATCH_PARENT in both directions makes the window cover the screen; the transparent decor
    // background set below lets the layout draw its own card.
    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);

    // Binding on a Dialog needs the window content set by setContentView above; it fills
    // mTvConfirm, which the listener setup below needs.
    ButterKnife.bind(this);
    getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    mTvConfirm.setOnClickListener(this);
    setOnKeyListener(this);
  }

  /**
   * Returning false consumes no key, so back and every other key get the dialog's default
   * handling.
   */
  @Override public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    return false;
  }
}
