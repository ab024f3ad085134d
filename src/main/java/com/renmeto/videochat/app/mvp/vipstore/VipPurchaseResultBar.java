/*
 * Bottom bar type based on Material's BaseTransientBottomBar, holding an icon and a text view that
 * VipPurchaseResultBar_ViewBinding assigns from the iv_purchase_result and tv_purchase_result ids.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import android.widget.ImageView;
import android.widget.TextView;

public class VipPurchaseResultBar extends BaseTransientBottomBar<VipPurchaseResultBar> {
  ImageView mIcon;
  TextView mText;

  static {
    new BaseTransientBottomBar.ContentViewCallback() {
      @Override
      public void animateContentIn(int delay, int duration) {
      }

      @Override
      public void animateContentOut(int delay, int duration) {
      }
    };
  }

  protected VipPurchaseResultBar() {
    super(null, null, null);
  }
}
