/*
 * Connects a MatchTagSelectedView to its inflated views. The constructor looks up the recycler and
 * container views under source, assigns them to the target's fields, and attaches debounced click
 * listeners that forward to onMatchTagContainerClicked and onBackViewClicked. unbind reverses all
 * of this and may run only once.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MatchTagSelectedView_ViewBinding implements Unbinder {
  private MatchTagSelectedView target;

  private View containerView;
  private View backView;

  public MatchTagSelectedView_ViewBinding(MatchTagSelectedView target, View source) {
    this.target = target;

    // The required lookups throw instead of returning null when the id is missing or the view has
    // the wrong type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview_match_tag, "field 'mRecycleView'", RecyclerView.class);
    View view;
    // The container view is both a target field and a click target; the local copy is kept for
    // unbind.
    target.mContentView = view = Utils.findRequiredView(source, R.id.relativelayout_discover_match_tag_container, "field 'mContentView' and method 'onMatchTagContainerClicked'");
    containerView = view;
    // DebouncingOnClickListener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMatchTagContainerClicked(v);
      }
    });
    // The back view is kept only here, so unbind can clear its listener.
    backView = view = Utils.findRequiredView(source, R.id.tv_match_tag_back, "method 'onBackViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MatchTagSelectedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.mRecycleView = null;
    target.mContentView = null;

    // Removing the listeners stops the views from keeping a reference to the target after unbind.
    containerView.setOnClickListener(null);
    containerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
