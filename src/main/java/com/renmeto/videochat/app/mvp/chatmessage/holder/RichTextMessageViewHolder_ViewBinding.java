/*
 * Connects a RichTextMessageViewHolder's six view fields to views in its item layout by id, and
 * releases them on unbind. Typed lookups fail if the view found has another class. unbind nulls
 * all six fields, and because it clears target first, calling it a second time throws
 * IllegalStateException.
 */
package com.renmeto.videochat.app.mvp.chatmessage.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RichTextMessageViewHolder_ViewBinding implements Unbinder {
  private RichTextMessageViewHolder target;

  @UiThread
  public RichTextMessageViewHolder_ViewBinding(RichTextMessageViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, 2131364108, "field 'tvTime'", TextView.class);
    // tvNew is looked up without a type, so any view with this id satisfies it.
    target.tvNew = Utils.findRequiredView(source, 2131364107, "field 'tvNew'");
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131364109, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, 2131362866, "field 'ivPic'", ImageView.class);
    target.btn = Utils.findRequiredViewAsType(source, 2131364106, "field 'btn'", TextView.class);
    // itemRoot must be a FrameLayout in the layout, or binding fails here.
    target.itemRoot = Utils.findRequiredViewAsType(source, 2131362557, "field 'itemRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichTextMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvNew = null;
    target.tvTitle = null;
    target.ivPic = null;
    target.btn = null;
    target.itemRoot = null;
  }
}
