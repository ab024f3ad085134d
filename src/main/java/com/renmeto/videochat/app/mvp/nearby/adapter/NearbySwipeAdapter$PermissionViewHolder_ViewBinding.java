/*
 * Connects the permission card holder to its layout. The constructor fills the holder's state
 * icons, enable buttons, pager and two arrow images, and hooks the arrows to the holder's
 * previous-page and next-page methods. The arrow views are also kept here so that unbind can
 * remove their click listeners after nulling the holder fields, and unbind may run only once.
 */
package com.renmeto.videochat.app.mvp.nearby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.HorizontalViewPager;

public class NearbySwipeAdapter$PermissionViewHolder_ViewBinding implements Unbinder {
  private NearbySwipeAdapter.PermissionViewHolder target;

  private View lastView;

  private View nextView;

  public NearbySwipeAdapter$PermissionViewHolder_ViewBinding(
      final NearbySwipeAdapter.PermissionViewHolder target, View source) {
    this.target = target;

    target.mIvCameraState = Utils.findRequiredViewAsType(source, R.id.iv_camera_state, "field 'mIvCameraState'", ImageView.class);
    target.mEnableCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera_permission_enable, "field 'mEnableCamera'", TextView.class);
    target.mEnableMicro = Utils.findRequiredViewAsType(source, R.id.tv_microphone_permission_enable, "field 'mEnableMicro'", TextView.class);
    target.mIvMicrophoneState = Utils.findRequiredViewAsType(source, R.id.iv_microphone_state, "field 'mIvMicrophoneState'", ImageView.class);
    target.mPermissionViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_item_swipe_permission, "field 'mPermissionViewpager'", HorizontalViewPager.class);
    // Each arrow is found untyped first because the same view is used both for the typed field and
    // for the click hookup.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_item_swipe_permission_last, "field 'mPermissionLast' and method 'onSelectLastClick'");
    target.mPermissionLast = Utils.castView(view, R.id.iv_item_swipe_permission_last, "field 'mPermissionLast'", ImageView.class);
    lastView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap turns one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onSelectLastClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_swipe_permission_next, "field 'mPermissionNext' and method 'onSelectNextClick'");
    target.mPermissionNext = Utils.castView(view, R.id.iv_item_swipe_permission_next, "field 'mPermissionNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onSelectNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    NearbySwipeAdapter.PermissionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCameraState = null;
    target.mEnableCamera = null;
    target.mEnableMicro = null;
    target.mIvMicrophoneState = null;
    target.mPermissionViewpager = null;
    target.mPermissionLast = null;
    target.mPermissionNext = null;

    // The listeners are detached because their closures hold the holder, which would otherwise
    // stay reachable from these views.
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
