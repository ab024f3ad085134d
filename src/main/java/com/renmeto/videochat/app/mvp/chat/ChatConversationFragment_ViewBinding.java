/*
 * Finds four required child views of the fragment's root by id and stores them in the fragment's
 * fields, and unbind() clears those fields again. The constructor must run before the fragment
 * reads any of these fields. unbind() may run only once, since the second call finds no target and
 * throws.
 */
package com.renmeto.videochat.app.mvp.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.circleloadingview.LoadingView;

import butterknife.internal.Utils;

public class ChatConversationFragment_ViewBinding implements Unbinder {
  private ChatConversationFragment target;

  @UiThread
  public ChatConversationFragment_ViewBinding(ChatConversationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // given class, so a layout missing any of these ids fails here, not later.
    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mMainRecyclerView'", RecyclerView.class);
    target.llScrollView = Utils.findRequiredViewAsType(source, R.id.ll_scroll_view, "field 'llScrollView'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'pbLoading'", LoadingView.class);
    target.mFlBannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_banner_container, "field 'mFlBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeated unbind() hits the check
    // above.
    this.target = null;

    target.mMainRecyclerView = null;
    target.llScrollView = null;
    target.pbLoading = null;
    target.mFlBannerContainer = null;
  }
}
