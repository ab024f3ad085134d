/*
 * Fills the tvItemTitle field of a LogAdapterViewHolder from a row view and clears it on unbind. A
 * row without the title id fails at bind time, and a second unbind throws.
 */
package com.renmeto.videochat.app.mvp.log;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.renmeto.videochat.R;

public class LogAdapter$LogAdapterViewHolder_ViewBinding implements Unbinder {
  private LogAdapter.LogAdapterViewHolder target;

  @UiThread
  public LogAdapter$LogAdapterViewHolder_ViewBinding(LogAdapter.LogAdapterViewHolder target,
      View source) {
    this.target = target;

    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogAdapter.LogAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here is what lets the check above catch a repeated unbind.
    this.target = null;

    target.tvItemTitle = null;
  }
}
