/*
 * Connects an ItemFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields and wires three clickable views to onLeftCountClicked,
 * onBtnMsgClicked and onBtnCallClicked. It keeps those clickable views in its own fields so unbind
 * can detach their listeners. unbind nulls the fragment's view fields and may run only once.
 */
package com.renmeto.videochat.app.mvp.goddess.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class ItemFragment_ViewBinding implements Unbinder {
  private ItemFragment target;

  private View viewLeftCount;

  private View viewMsg;

  private View viewCall;

  public ItemFragment_ViewBinding(final ItemFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.goddess_item_title, "field 'mTitle'", CustomTitleView.class);
    // findRequiredView throws if the id is absent, and the description string naming the field and
    // method goes into that error.
    view = Utils.findRequiredView(source, R.id.tv_left_count, "field 'mSupMsgCountView' and method 'onLeftCountClicked'");
    target.mSupMsgCountView = Utils.castView(view, R.id.tv_left_count, "field 'mSupMsgCountView'", TextView.class);
    viewLeftCount = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftCountClicked();
      }
    });
    target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.fl_goddess_item_card_container, "field 'mCardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goddess_item_msg, "field 'mBtnMsg' and method 'onBtnMsgClicked'");
    target.mBtnMsg = Utils.castView(view, R.id.tv_goddess_item_msg, "field 'mBtnMsg'", TextView.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMsgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goddess_item_call, "field 'mBtnCall' and method 'onBtnCallClicked'");
    target.mBtnCall = Utils.castView(view, R.id.tv_goddess_item_call, "field 'mBtnCall'", TextView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCallClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ItemFragment target = this.target;
    // Clearing target first makes any later call throw here, rather than clear the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSupMsgCountView = null;
    target.mCardContainer = null;
    target.mBtnMsg = null;
    target.mBtnCall = null;

    // Removing the listeners drops the views' references to the fragment through these anonymous
    // classes.
    viewLeftCount.setOnClickListener(null);
    viewLeftCount = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
