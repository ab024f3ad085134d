/*
 * Wires a RecentAvatarListAdapter.ViewHolder to its item view: it looks up the avatar image, the
 * ring view and the container, and sends container clicks to the holder's onClick through a
 * debouncing listener. unbind reverses this by clearing the holder's fields and the click
 * listener.
 */
package com.renmeto.videochat.app.mvp.spotlight.plan.recent.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentAvatarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentAvatarListAdapter.ViewHolder target;

  private View containerView;

  public RecentAvatarListAdapter$ViewHolder_ViewBinding(final RecentAvatarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircleImageView.class);
    target.mCircle = Utils.findRequiredView(source, R.id.v_circle_bg, "field 'mCircle'");
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", FrameLayout.class);
    // The container is kept here so that unbind can detach the click listener from that same view.
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecentAvatarListAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mCircle = null;
    target.mContainer = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
