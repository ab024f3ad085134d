/*
 * Fills a product row holder's gem label, one-time-offer label, buy area and cost label from the
 * row view. The buy area is kept as a plain View because only its alpha is changed. unbind clears
 * all four fields and throws if it is called a second time.
 */
package com.renmeto.videochat.app.mvp.redeem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RedeemInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedeemInfoAdapter.ViewHolder mTarget;

  public RedeemInfoAdapter$ViewHolder_ViewBinding(RedeemInfoAdapter.ViewHolder target, View source) {
    this.mTarget = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast, so layout and
    // holder must stay in step.
    target.mGemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_get_free_gem, "field 'mGemCount'", TextView.class);
    target.mOneTimeOffer = Utils.findRequiredViewAsType(source, R.id.tv_item_get_free_one_time, "field 'mOneTimeOffer'", TextView.class);
    target.mBuyBtn = Utils.findRequiredView(source, R.id.ll_redeem_buy, "field 'mBuyBtn'");
    target.mRedeemPoint = Utils.findRequiredViewAsType(source, R.id.tv_item_redeem_point, "field 'mRedeemPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemInfoAdapter.ViewHolder target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mGemCount = null;
    target.mOneTimeOffer = null;
    target.mBuyBtn = null;
    target.mRedeemPoint = null;
  }
}
