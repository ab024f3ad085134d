/*
 * Wires the nine view fields of GreetingAdapter.ViewHolder to the row layout and clears them in
 * unbind(). The holder's constructor runs this through ButterKnife.bind and then attaches click
 * listeners to mReportView, mUnMatchView and mMaskWrapper, so those lookups must succeed first.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTextView;

public class GreetingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GreetingAdapter.ViewHolder target;

  public GreetingAdapter$ViewHolder_ViewBinding(GreetingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any missing id or mismatched view type throws, which aborts the holder's constructor.
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.iv_chat_msg_avator, "field 'mAvator'", ImageView.class);
    target.mFlagView = Utils.findRequiredViewAsType(source, R.id.iv_chat_msg_flag, "field 'mFlagView'", ImageView.class);
    target.mBottomBar = Utils.findRequiredView(source, R.id.ll_chat_msg_bar, "field 'mBottomBar'");
    // mName must be a CustomTextView because the adapter calls its setDrawableWithSize.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_name, "field 'mName'", CustomTextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_content, "field 'mContent'", TextView.class);
    target.mMaskWrapper = Utils.findRequiredView(source, R.id.fl_mask_wrapper, "field 'mMaskWrapper'");
    target.mReportView = Utils.findRequiredViewAsType(source, R.id.tv_greeting_report, "field 'mReportView'", TextView.class);
    target.mUnMatchView = Utils.findRequiredViewAsType(source, R.id.tv_greeting_unMatch, "field 'mUnMatchView'", TextView.class);
    target.mUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_count, "field 'mUnreadCount'", TextView.class);
  }

  @Override
  public void unbind() {
    GreetingAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With target cleared, a second call to unbind() throws at the check above.
    this.target = null;

    target.mAvator = null;
    target.mFlagView = null;
    target.mBottomBar = null;
    target.mName = null;
    target.mContent = null;
    target.mMaskWrapper = null;
    target.mReportView = null;
    target.mUnMatchView = null;
    target.mUnreadCount = null;
  }
}
