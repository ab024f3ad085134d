/*
 * Adds click handling to the common confirm dialog's binding. The cancel text view calls
 * onCancelClick and the confirm text view calls onConfirmBtnClicked with the tapped view. Both go
 * through DebouncingOnClickListener, so rapid repeat taps are dropped. unbind detaches both
 * listeners before handing off to the base binding, and throws on a second call.
 */
package com.renmeto.videochat.app.mvp.chat.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class ChatUnmatchDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
  private ChatUnmatchDialog target;

  private View cancelView;

  private View confirmView;

  public ChatUnmatchDialog_ViewBinding(final ChatUnmatchDialog target, View source) {
    // The base binding runs first so that the inherited title, description and button fields are
    // set before the listeners are added.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_confirm, "method 'onConfirmBtnClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is forwarded because onConfirmBtnClicked overrides a base method that
        // takes a View.
        target.onConfirmBtnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
