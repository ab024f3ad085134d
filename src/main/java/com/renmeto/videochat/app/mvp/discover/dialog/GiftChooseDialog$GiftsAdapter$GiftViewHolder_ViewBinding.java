/*
 * Binds a gift row's icon and price views by ID into the holder's fields and clears them again on
 * unbind; a second unbind throws because target is already null.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class GiftChooseDialog$GiftsAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private GiftChooseDialog.GiftsAdapter.GiftViewHolder target;

  public GiftChooseDialog$GiftsAdapter$GiftViewHolder_ViewBinding(GiftChooseDialog.GiftsAdapter.GiftViewHolder target,
      View source) {
    this.target = target;

    // Both lookups fail immediately if the row layout lacks the ID or the view is of another type.
    target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'mGiftIcon'", ImageView.class);
    target.mGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_gem_price, "field 'mGiftPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftChooseDialog.GiftsAdapter.GiftViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGiftIcon = null;
    target.mGiftPrice = null;
  }
}
