/*
 * Holds the close, banner, title, subtitle, description, buy and two extra-info views that
 * FreePopPage_ViewBinding assigns, along with the close and buy click handlers it wires and an
 * eligibility check.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.widget.ImageView;
import android.widget.TextView;

public class FreePopPage {
  ImageView mIvFreePageClose;
  ImageView mIvFreePagePrimeBanner;
  TextView mTvFreePageTitle;
  TextView mTvFreePageSubtitle;
  TextView mTvFreePageDes;
  TextView mTvFreePageBuy;
  TextView mTvFreePageExtraInfoTittle;
  TextView mTvFreePageExtraInfoContent;
  public void onCloseClicked() {
    throw null;
  }

  public void onBuyClicked() {
    throw null;
  }

  public boolean isEligibleToShow() {
    throw null;
  }
}
