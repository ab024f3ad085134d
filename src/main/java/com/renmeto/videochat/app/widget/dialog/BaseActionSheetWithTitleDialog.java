/*
 * Report-style action sheet with a title, two option views, and reporting and success texts. Its
 * two click handlers forward taps to a listener, and neither handler dismisses the dialog.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.videochat.R;

public class BaseActionSheetWithTitleDialog extends BaseDialog {

  protected TextView mReportTitle;
  protected TextView mReportAbove;
  protected TextView mReportBelow;
  protected LinearLayout mReportOptions;

  protected TextView mReportingText;
  protected TextView mReportSuccess;

  private ReportActionListener listener;

  public void setReportActionListener(ReportActionListener listener) {
    this.listener = listener;
  }

  /**
   * Does nothing when no listener is set; the binding passes in the tapped view, but this handler
   * does not use it.
   */
  public void onAboveBtnClicked(View view) {
    if (listener != null) {
      listener.onAboveSelected();
    }
  }

  public void onBelowBtnClicked(View view) {
    if (listener != null) {
      listener.onBelowSelected();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_common_report_user;
  }

  public interface ReportActionListener {
    void onAboveSelected();

    void onBelowSelected();
  }
}
