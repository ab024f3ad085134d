/*
 * Binds the gift list and close button of GiftChooseDialog by ID and sends debounced close clicks
 * to onCloseClick. unbind clears both fields and the listener, and throws if it is called twice.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class GiftChooseDialog_ViewBinding implements Unbinder {
  private GiftChooseDialog target;

  private View closeClickView;

  public GiftChooseDialog_ViewBinding(final GiftChooseDialog target, View source) {
    this.target = target;

    target.mGiftsRecView = Utils.findRequiredViewAsType(source, R.id.rl_gift_list, "field 'mGiftsRecView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseBtn' and method 'onCloseClick'");
    // The view found above is cast to ImageView for the field, and the cast fails with the field
    // name if the view is of another type.
    target.mCloseBtn = Utils.castView(view, R.id.iv_close, "field 'mCloseBtn'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    GiftChooseDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first guards against a second unbind.
    this.target = null;

    target.mGiftsRecView = null;
    target.mCloseBtn = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
