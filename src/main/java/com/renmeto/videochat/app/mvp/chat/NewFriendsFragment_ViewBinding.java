/*
 * Binds a NewFriendsFragment's match-user RecyclerView and its empty-state NestedScrollView from
 * the inflated layout. A missing id or the wrong view type fails the lookup. unbind nulls both
 * fields and may be called only once; a repeat call finds target already cleared and throws.
 */
package com.renmeto.videochat.app.mvp.chat;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class NewFriendsFragment_ViewBinding implements Unbinder {
  private NewFriendsFragment target;

  public NewFriendsFragment_ViewBinding(NewFriendsFragment target, View source) {
    this.target = target;

    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_chat_messages, "field 'mMainRecyclerView'", RecyclerView.class);
    target.llScrollView = Utils.findRequiredViewAsType(source, R.id.ll_scroll_view, "field 'llScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    NewFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainRecyclerView = null;
    target.llScrollView = null;
  }
}
