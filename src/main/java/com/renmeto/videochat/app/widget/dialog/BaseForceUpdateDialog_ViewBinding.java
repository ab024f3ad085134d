/*
 * Binds a BaseForceUpdateDialog to its layout by assigning its description text, update-content
 * list and title image, and by forwarding clicks on the single update button to
 * onSingleButtonClick. The button is kept only as a private view so unbind can detach its
 * listener. unbind nulls everything and throws if it is called a second time.
 */
package com.renmeto.videochat.app.widget.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class BaseForceUpdateDialog_ViewBinding implements Unbinder {
  private BaseForceUpdateDialog target;

  private View updateView;

  public BaseForceUpdateDialog_ViewBinding(final BaseForceUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_force_update_content, "field 'mDesText'", TextView.class);
    target.rvUpdateContent = Utils.findRequiredViewAsType(source, R.id.rv_update_content, "field 'rvUpdateContent'", RecyclerView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // The button has no matching field on the dialog; it is looked up only to receive the click
    // handler, and it still must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_dialog_base_force_update_update, "method 'onSingleButtonClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSingleButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseForceUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesText = null;
    target.rvUpdateContent = null;
    target.ivTitle = null;

    // Clearing the listener releases the closure over the dialog held by the button view.
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
