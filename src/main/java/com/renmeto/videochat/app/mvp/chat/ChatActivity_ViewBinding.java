/*
 * Connects the ChatActivity view fields to the views in the given source view by resource id, and
 * unbind clears them again. Utils.findRequiredViewAsType fails if an id is missing or the view has
 * the wrong type, so the layout must contain every one of these views.
 */
package com.renmeto.videochat.app.mvp.chat;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.xtablayout.XTabLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name so that a failure names the field that could not be bound.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.rvRecentMatch = Utils.findRequiredViewAsType(source, R.id.rv_recent_match, "field 'rvRecentMatch'", RecyclerView.class);
    target.llRecentEmpty = Utils.findRequiredViewAsType(source, R.id.ll_recent_empty, "field 'llRecentEmpty'", LinearLayout.class);
    target.customChatTitle = Utils.findRequiredViewAsType(source, R.id.custom_chat_title, "field 'customChatTitle'", CustomTitleView.class);
    target.llNoDataAtAll = Utils.findRequiredViewAsType(source, R.id.ll_no_data_at_all, "field 'llNoDataAtAll'", LinearLayout.class);
    target.llHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'llHasData'", LinearLayout.class);
    target.tvGoChat = Utils.findRequiredViewAsType(source, R.id.tv_go_chat, "field 'tvGoChat'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpPager = null;
    target.rvRecentMatch = null;
    target.llRecentEmpty = null;
    target.customChatTitle = null;
    target.llNoDataAtAll = null;
    target.llHasData = null;
    target.tvGoChat = null;
  }
}
