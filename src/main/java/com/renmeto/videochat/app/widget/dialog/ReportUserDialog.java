package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OtherUserWrapper;

/**
 * Two-choice report dialog. Its views and cancel are bound by ReportUserDialog_ViewBinding; each
 * subclass's binding sends the upper and lower options to onAboveClick and onBelowClick.
 */
public abstract class ReportUserDialog extends BaseDialog {

  protected ImageView mAboveIcon;
  protected ImageView mBelowIcon;
  protected TextView mAboveText;
  protected TextView mBelowText;
  protected View mReportOptions;
  protected View mReportingText;
  protected View mReportSuccess;
  protected View mAboveContent;
  protected View mBelowContent;
  protected OtherUserWrapper mOtherUser;

  public void setMatchUser(OtherUserWrapper user) {
    mOtherUser = user;
  }

  public abstract void onAboveClick();

  public abstract void onBelowClick();

  /** While false, cancel is ignored. */
  protected boolean isActionEnabled() {
    return true;
  }

  /** While false, cancel leaves the dialog open. */
  protected boolean canDismiss() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_report_user;
  }

  void onCancelClick() {
    if (isActionEnabled() && canDismiss()) {
      dismiss();
    }
  }
}
