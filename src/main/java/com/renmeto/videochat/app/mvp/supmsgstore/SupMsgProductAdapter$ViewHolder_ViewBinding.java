/*
 * Fills the eight view fields of a super-message product row holder from its item view, and unbind
 * nulls them all again. The holder's constructor runs this binding, so every field is set before
 * onBindViewHolder uses it. A missing id, or a view of a different type, makes the lookup throw
 * with the quoted field name in its message. A layout mismatch therefore shows up as soon as the
 * first row is created.
 */
package com.renmeto.videochat.app.mvp.supmsgstore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class SupMsgProductAdapter$ViewHolder_ViewBinding implements Unbinder {

  private SupMsgProductAdapter.ViewHolder target;

  public SupMsgProductAdapter$ViewHolder_ViewBinding(SupMsgProductAdapter.ViewHolder target,
      View view) {
    this.target = target;
    target.discountTips = Utils.findRequiredViewAsType(view, R.id.tv_discount_tips, "field 'discountTips'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(view, R.id.tv_product_count, "field 'productCount'", TextView.class);
    target.productTitle = Utils.findRequiredViewAsType(view, R.id.tv_product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(view, R.id.tv_product_price, "field 'productPrice'", TextView.class);
    target.productEAPrice = Utils.findRequiredViewAsType(view, R.id.tv_product_ea_price, "field 'productEAPrice'", TextView.class);
    // feedbackView and mCardView are typed only as ViewGroup, so any container in the layout
    // satisfies them. feedbackView is the view that gets the row's click listener.
    target.feedbackView = Utils.findRequiredViewAsType(view, R.id.tfv_item, "field 'feedbackView'", ViewGroup.class);
    target.wrapper = Utils.findRequiredViewAsType(view, R.id.ll_content_wrapper, "field 'wrapper'", LinearLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(view, R.id.card_store, "field 'mCardView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SupMsgProductAdapter.ViewHolder target = this.target;
    // Works once only; the first call nulls target, so a repeat throws instead of clearing fields
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.discountTips = null;
    target.productCount = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productEAPrice = null;
    target.feedbackView = null;
    target.wrapper = null;
    target.mCardView = null;
  }
}
