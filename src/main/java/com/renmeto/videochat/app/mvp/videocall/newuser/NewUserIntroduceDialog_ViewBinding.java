/*
 * Connects NewUserIntroduceDialog to its inflated layout. It assigns the pager and next-button
 * fields. It routes clicks on the next button, the close area and the free-call area to
 * onNextClick, onConfirmButtonClick and freeCall. The dialog gets this object back from
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, which clears the fields and
 * listeners.
 */
package com.renmeto.videochat.app.mvp.videocall.newuser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.HorizontalViewPager;

public class NewUserIntroduceDialog_ViewBinding implements Unbinder {
  private NewUserIntroduceDialog target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View nextView;

  private View closeView;

  private View freeCallView;

  public NewUserIntroduceDialog_ViewBinding(final NewUserIntroduceDialog target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'mViewPager'", HorizontalViewPager.class);
    // One lookup serves both the mNextBtn field and its click handler, and the description text
    // names both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_card_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.iv_card_next, "field 'mNextBtn'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The close and free-call views are only click targets and get no dialog field.
    view = Utils.findRequiredView(source, R.id.rl_dialog_close, "method 'onConfirmButtonClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_call_recieve, "method 'freeCall'");
    freeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freeCall();
      }
    });
  }

  @Override
  public void unbind() {
    NewUserIntroduceDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNextBtn = null;

    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    freeCallView.setOnClickListener(null);
    freeCallView = null;
  }
}
