/*
 * Dialog shown after a subscription succeeds. It displays gemsCount and passes the title to
 * SpanUtils.addIconSpan with the "[prime]" text and a 64 by 22 dp icon size. On claim it tells the
 * listener and dismisses. canDismiss reports true only when an eligibility object is set and says
 * it is eligible.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class SubsVIPSuccessDialog extends BaseDialog {

  TextView mGemsCount;
  TextView mGemsClaim;
  TextView mTitle;
  /**
   * Shown as text in onViewCreated; if it is never set it stays 0, so the dialog shows "0".
   */
  int gemsCount;
  ClaimEligibility eligibility;
  ClaimListener claimListener;

  @Override protected int getLayoutId() {
    return R.layout.dialog_subs_vip_success;
  }

  @Override protected boolean canDismiss() {
    // A null eligibility counts as not dismissible.
    return eligibility != null && eligibility.isEligible() ;
  }

  public void onClaimClicked() {
    if (claimListener != null) {
      claimListener.onClaim();
    }
    // The listener runs before dismiss, and a missing listener still lets the dialog close.
    dismiss();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    SpanUtils.addIconSpan(mTitle, "[prime]", R.drawable.icon_vip_22dp, DensityUtils.dp2px(64.0F), DensityUtils.dp2px(22.0F));
    if (mGemsCount != null) {
      mGemsCount.setText(String.valueOf(gemsCount));
    }
  }

  interface ClaimListener {
    void onClaim();
  }
}
