/*
 * Binds the reward dialog's content and count TextViews into its fields, and routes a debounced
 * click on the claim layout to onClaimClick. Unbind clears both fields and the listener, and
 * throws if run twice.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DiscoverIncreaseRewardDialog_ViewBinding implements Unbinder {
  private DiscoverIncreaseRewardDialog target;

  private View claimView;

  public DiscoverIncreaseRewardDialog_ViewBinding(final DiscoverIncreaseRewardDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRewardContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_increase_reward_content, "field 'mRewardContent'", TextView.class);
    target.mRewardClaimCount = Utils.findRequiredViewAsType(source, R.id.tv_dialog_increase_reward_claim_count, "field 'mRewardClaimCount'", TextView.class);
    // The claim area is looked up untyped because it needs only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.ll_dialog_increase_reward_claim, "method 'onClaimClick'");
    this.claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClaimClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverIncreaseRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardContent = null;
    target.mRewardClaimCount = null;

    // Removing the listener stops the claim view from holding the dialog after unbind.
    this.claimView.setOnClickListener(null);
    this.claimView = null;
  }
}
