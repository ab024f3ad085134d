/*
 * Wires a GiftItemView to the eight child views it needs from the source view, and releases those
 * references again in unbind. The constructor looks each view up by id and stores it in a field on
 * the target. unbind nulls the same fields and can run only once per binding.
 */
package com.renmeto.videochat.app.mvp.sendGift.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class GiftItemView_ViewBinding implements Unbinder {
  private GiftItemView target;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source or the found view is
   * not of the requested class. The quoted description string is used only in that error message.
   */
  @UiThread
  public GiftItemView_ViewBinding(GiftItemView target, View source) {
    this.target = target;

    target.giftIconIv = Utils.findRequiredViewAsType(source, R.id.giftIconIv, "field 'giftIconIv'", ImageView.class);
    target.giftTitleTv = Utils.findRequiredViewAsType(source, R.id.giftTitleTv, "field 'giftTitleTv'", TextView.class);
    target.giftGemPriceTv = Utils.findRequiredViewAsType(source, R.id.giftGemPriceTv, "field 'giftGemPriceTv'", TextView.class);
    target.giftPriceIconIv = Utils.findRequiredViewAsType(source, R.id.giftPriceIconIv, "field 'giftPriceIconIv'", ImageView.class);
    // Bound as a plain View, so any widget type with this id is accepted and no cast is checked.
    target.oriPriceLayout = Utils.findRequiredView(source, R.id.oriPriceLayout, "field 'oriPriceLayout'");
    target.tvOriPrice = Utils.findRequiredViewAsType(source, R.id.tvOriPrice, "field 'tvOriPrice'", TextView.class);
    target.ivImgLable = Utils.findRequiredViewAsType(source, R.id.ivImgLable, "field 'ivImgLable'", ImageView.class);
    target.tvTextLable = Utils.findRequiredViewAsType(source, R.id.tvTextLable, "field 'tvTextLable'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The copied reference is null exactly when unbind has already run, because the next step
    // clears it. A second call therefore fails instead of silently nulling fields twice.
    GiftItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the owner's fields, so any call that follows, even one made while this call
    // is still running, sees the binding as already released.
    this.target = null;

    // After this point the GiftItemView fields are null and must not be read until a new binding
    // is created.
    target.giftIconIv = null;
    target.giftTitleTv = null;
    target.giftGemPriceTv = null;
    target.giftPriceIconIv = null;
    target.oriPriceLayout = null;
    target.tvOriPrice = null;
    target.ivImgLable = null;
    target.tvTextLable = null;
  }
}
