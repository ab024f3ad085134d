/*
 * A rating prompt on BaseDialog with cancel and confirm buttons. Each button reports to an
 * optional RatingListener and then closes the dialog. Its text views and button clicks are wired
 * by BaseMatchRatingDialog_ViewBinding.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeto.videochat.R;

public class BaseMatchRatingDialog extends BaseDialog {

  protected TextView mTitleText;
  protected TextView mDesText;

  private RatingListener listener;

  public void setRatingListener(RatingListener listener) {
    this.listener = listener;
  }

  private String title;
  private String description;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_base_match_rating;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Tapping outside the dialog closes it without calling either listener method.
    setDismissOnTouchOutside(true);
    return view;
  }

  /**
   * The listener runs before dismiss, while the dialog is still showing; with no listener set the
   * click only dismisses.
   */
  public void onLeftButtonClick(View view) {
    if (listener != null) {
      listener.onCancel();
    }
    dismiss();
  }

  public void onRightButtonClick(View view) {
    if (listener != null) {
      listener.onConfirm();
    }
    dismiss();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The layout's own title and description stay unless both strings are non-empty; if either is
    // null or empty, neither replaces its text.
    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
      mTitleText.setText(title);
      mDesText.setText(description);
    }
  }

  /**
   * Callbacks for the two buttons; each is called at most once per click, just before the dialog
   * dismisses.
   */
  public interface RatingListener {
    void onCancel();
    void onConfirm();
  }

}
