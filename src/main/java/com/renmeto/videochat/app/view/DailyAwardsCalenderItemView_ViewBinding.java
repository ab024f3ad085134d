/*
 * Connects the cell's four views to children of its inflated layout by id, checking that each is
 * the expected text or image class. It nulls them on unbind, which throws if run twice.
 */
package com.renmeto.videochat.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DailyAwardsCalenderItemView_ViewBinding implements Unbinder {
  private DailyAwardsCalenderItemView target;

  public DailyAwardsCalenderItemView_ViewBinding(DailyAwardsCalenderItemView target,
      View source) {
    this.target = target;

    target.mCountView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'mCountView'", TextView.class);
    // The amount field is bound to the gemsView id, the same id name the panel binding uses, but
    // it is looked up within the cell's own layout.
    target.mGensView = Utils.findRequiredViewAsType(source, R.id.gemsView, "field 'mGensView'", TextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'mIconView'", ImageView.class);
    target.mPassView = Utils.findRequiredViewAsType(source, R.id.passView, "field 'mPassView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyAwardsCalenderItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountView = null;
    target.mGensView = null;
    target.mIconView = null;
    target.mPassView = null;
  }
}
