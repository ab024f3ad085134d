/*
 * Assigns the region list view and wires the title back button to onBackViewClicked through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The back view is kept so unbind
 * can remove its listener. unbind also nulls the list field and throws if it is called a second
 * time.
 */
package com.renmeto.videochat.app.mvp.regionselected;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RegionSelectView_ViewBinding implements Unbinder {
  private RegionSelectView mTarget;

  private View mBackView;

  public RegionSelectView_ViewBinding(final RegionSelectView target, View source) {
    this.mTarget = target;

    target.mRvSelectedRegion = Utils.findRequiredViewAsType(source, R.id.rv_selected_region, "field 'mRvSelectedRegion'", RecyclerView.class);
    View view;
    // The description names the handler method, so a missing view produces an error that points to
    // onBackViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_custom_title_back, "method 'onBackViewClicked'");
    this.mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegionSelectView target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mRvSelectedRegion = null;

    // Removing the listener drops the anonymous class's hold on the target view.
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
