/*
 * Fills the store activity's banner, list and notice fields from its root view, and wires the
 * close button to onCloseClick. unbind nulls those fields, removes the button's listener and drops
 * the held button. It throws if called a second time.
 */
package com.renmeto.videochat.app.mvp.supmsgstore;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SupMsgStoreActivity_ViewBinding implements Unbinder {

  private SupMsgStoreActivity target;

  /**
   * Kept only so that unbind can detach the click listener set in the constructor.
   */
  private View closeButton;

  public SupMsgStoreActivity_ViewBinding(SupMsgStoreActivity target, View view) {
    this.target = target;
    target.mBannerLogo = Utils.findRequiredViewAsType(view, R.id.ci_banner_logo, "field 'mBannerLogo'", CircleImageView.class);
    target.mTvBannerTitle = Utils.findRequiredViewAsType(view, R.id.tv_banner_title, "field 'mTvBannerTitle'", TextView.class);
    target.mTvBannerCountdown = Utils.findRequiredViewAsType(view, R.id.tv_banner_countdown, "field 'mTvBannerCountdown'", TextView.class);
    target.mTvBannerTip = Utils.findRequiredViewAsType(view, R.id.tv_banner_tip, "field 'mTvBannerTip'", TextView.class);
    target.mRvProductList = Utils.findRequiredViewAsType(view, R.id.rv_product_list, "field 'mRvProductList'", RecyclerView.class);
    target.mGoogleDisable = Utils.findRequiredViewAsType(view, R.id.tv_disable_text, "field 'mGoogleDisable'", TextView.class);
    // The view parameter is reused to hold the close button. The lookup throws if btn_close is
    // absent, naming the onCloseClick method in its message.
    view = Utils.findRequiredView(view, R.id.btn_close, "method 'onCloseClick'");
    closeButton = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread has handled the first
    // one. onCloseClick adds its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SupMsgStoreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mBannerLogo = null;
    target.mTvBannerTitle = null;
    target.mTvBannerCountdown = null;
    target.mTvBannerTip = null;
    target.mRvProductList = null;
    target.mGoogleDisable = null;

    // The listener is cleared before the reference is dropped, so the button no longer calls into
    // the unbound activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
