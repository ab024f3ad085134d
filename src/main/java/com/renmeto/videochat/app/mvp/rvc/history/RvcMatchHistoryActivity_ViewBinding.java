/*
 * Binds RvcMatchHistoryActivity's seven view fields to views in a source view and wires four views
 * to its say-hi, chat, empty and video-call handlers. It keeps each clicked view so that unbind()
 * can remove its listener later. unbind() nulls the fields and the target, so calling it a second
 * time throws.
 */
package com.renmeto.videochat.app.mvp.rvc.history;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RvcMatchHistoryActivity_ViewBinding implements Unbinder {
  private RvcMatchHistoryActivity target;

  private View sayHiClickView;

  private View chatClickView;

  private View emptyClickView;

  private View videoCallClickView;

  @UiThread
  public RvcMatchHistoryActivity_ViewBinding(RvcMatchHistoryActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362427, "field 'mTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131364296, "field 'mViewPager'", ViewPager2.class);
    // Reused for each lookup. For say-hi and chat, one view serves as both the field and the click
    // target.
    View view;
    view = Utils.findRequiredView(source, 2131362882, "field 'mSayHiView' and method 'onSayHiClick'");
    target.mSayHiView = Utils.castView(view, 2131362882, "field 'mSayHiView'", ImageView.class);
    sayHiClickView = view;
    // The debouncing listener suppresses quick repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSayHiClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362746, "field 'mChatView' and method 'onChatClick'");
    target.mChatView = Utils.castView(view, 2131362746, "field 'mChatView'", ImageView.class);
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClick();
      }
    });
    target.mEmptyLayout = Utils.findRequiredView(source, 2131363012, "field 'mEmptyLayout'");
    target.mLoadingView = Utils.findRequiredView(source, 2131363118, "field 'mLoadingView'");
    // The empty and video-call views are found only as click targets and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_empty, "method 'onEmptyClick'");
    emptyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363664, "method 'onVideoCallClick'");
    videoCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoCallClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RvcMatchHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind() fails at the check above instead of touching views
    // that have already been released.
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mViewPager = null;
    target.mSayHiView = null;
    target.mChatView = null;
    target.mEmptyLayout = null;
    target.mLoadingView = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // listener.
    sayHiClickView.setOnClickListener(null);
    sayHiClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    emptyClickView.setOnClickListener(null);
    emptyClickView = null;
    videoCallClickView.setOnClickListener(null);
    videoCallClickView = null;
  }
}
