/*
 * Fills a ProductAdapter row holder's card, sale text, hot and best badges, product image, gem
 * count and price from views found by id in the row layout. Each lookup is required and checked
 * against its type. unbind nulls every field again, so the holder no longer points at those views.
 */
package com.renmeto.videochat.app.mvp.store;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ViewHolder target;

  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookups are required: a view that is missing or of the wrong type fails here, at bind
    // time.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.cv_product_card, "field 'mCard'", CardView.class);
    target.mSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_sale_info, "field 'mSaleInfo'", TextView.class);
    target.mHotImg = Utils.findRequiredViewAsType(source, R.id.iv_product_hot, "field 'mHotImg'", ImageView.class);
    target.mBestImg = Utils.findRequiredViewAsType(source, R.id.iv_product_best, "field 'mBestImg'", ImageView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mProductImg'", ImageView.class);
    target.mGemNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mGemNum'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCard = null;
    target.mSaleInfo = null;
    target.mHotImg = null;
    target.mBestImg = null;
    target.mProductImg = null;
    target.mGemNum = null;
    target.mPrice = null;
  }
}
