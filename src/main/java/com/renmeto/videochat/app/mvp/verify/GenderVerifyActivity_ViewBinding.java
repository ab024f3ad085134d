/*
 * Binds GenderVerifyActivity's title, progress ring, video card, text views and option views by
 * id; Utils fails if a required view is missing or has the wrong type. The option bar and the
 * complete button get debounced click listeners that call onStartVerifyClick, which receives the
 * clicked view, and onCompleteClick. unbind nulls every bound field and detaches both listeners,
 * and a second unbind throws IllegalStateException.
 */
package com.renmeto.videochat.app.mvp.verify;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class GenderVerifyActivity_ViewBinding implements Unbinder {
  private GenderVerifyActivity target;

  /**
   * Kept only so that unbind can detach the listeners on these views.
   */
  private View optionBarView;
  private View optionCompleteView;

  public GenderVerifyActivity_ViewBinding(final GenderVerifyActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_gender_verify_title, "field 'mTitleView'", CustomTitleView.class);
    target.mDonutProgress = Utils.findRequiredViewAsType(source, R.id.dp_gender_verify_progress, "field 'mDonutProgress'", DonutProgress.class);
    target.mUserVideo = Utils.findRequiredViewAsType(source, R.id.gender_verify_circle_video, "field 'mUserVideo'", CardView.class);
    // mCompleteText is a plain View, so no type cast is needed.
    target.mCompleteText = Utils.findRequiredView(source, R.id.tv_gender_verify_complete, "field 'mCompleteText'");
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.tv_gender_verify_progress, "field 'mProgressText'", TextView.class);
    target.mOptionBarText = Utils.findRequiredViewAsType(source, R.id.tv_gender_verify_option_bar_text, "field 'mOptionBarText'", TextView.class);
    View view;
    // The option bar is both stored as mOptionBar and given the click handler.
    view = Utils.findRequiredView(source, R.id.rl_gender_verify_option_bar, "field 'mOptionBar' and method 'onStartVerifyClick'");
    target.mOptionBar = view;
    optionBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 gives onStartVerifyClick the bar itself, which it then disables and dims.
        target.onStartVerifyClick(p0);
      }
    });
    // The complete view is likewise stored as mOptionComplete, which reset and onVerifySuccess
    // show and hide.
    view = Utils.findRequiredView(source, R.id.iv_gender_verify_complete, "field 'mOptionComplete' and method 'onCompleteClick'");
    target.mOptionComplete = view;
    optionCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    GenderVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTitleView = null;
    target.mDonutProgress = null;
    target.mUserVideo = null;
    target.mCompleteText = null;
    target.mProgressText = null;
    target.mOptionBarText = null;
    target.mOptionBar = null;
    target.mOptionComplete = null;

    // Detaching the listeners drops their hold on the activity through the captured target.
    optionBarView.setOnClickListener(null);
    optionBarView = null;
    optionCompleteView.setOnClickListener(null);
    optionCompleteView = null;
  }
}
