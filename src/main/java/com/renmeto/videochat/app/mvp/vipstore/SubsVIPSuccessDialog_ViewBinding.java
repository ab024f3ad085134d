/*
 * Assigns SubsVIPSuccessDialog's gem-count, claim and title text views from its layout and sends
 * debounced clicks on the claim view to onClaimClicked. Every view is required, so a missing id
 * fails during binding. unbind nulls the three fields, removes the claim listener and throws if
 * repeated.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class SubsVIPSuccessDialog_ViewBinding implements Unbinder {
  private SubsVIPSuccessDialog target;

  private View claimView;

  public SubsVIPSuccessDialog_ViewBinding(final SubsVIPSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mGemsCount = Utils.findRequiredViewAsType(source, R.id.tv_first_gems_count, "field 'mGemsCount'", TextView.class);
    // The claim view is both a field and the click target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_first_gems_claim, "field 'mGemsClaim' and method 'onClaimClicked'");
    target.mGemsClaim = Utils.castView(view, R.id.tv_first_gems_claim, "field 'mGemsClaim'", TextView.class);
    claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClaimClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SubsVIPSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGemsCount = null;
    target.mGemsClaim = null;
    target.mTitle = null;

    claimView.setOnClickListener(null);
    claimView = null;
  }
}
