/*
 * Fills WallFragment's title and grid fields from its layout, throwing if either id is missing.
 * unbind nulls both fields and may run only once.
 */
package com.renmeto.videochat.app.mvp.goddess.wall;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class WallFragment_ViewBinding implements Unbinder {
  private WallFragment target;

  public WallFragment_ViewBinding(WallFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.goddess_wall_title, "field 'mTitle'", CustomTitleView.class);
    target.mGoddessGrid = Utils.findRequiredViewAsType(source, R.id.rv_goddess_wall, "field 'mGoddessGrid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WallFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mGoddessGrid = null;
  }
}
