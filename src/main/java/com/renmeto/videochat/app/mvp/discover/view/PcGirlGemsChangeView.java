package com.renmeto.videochat.app.mvp.discover.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OtherMoney;

/**
 * The gem balance of a pc girl, inflated from stub_pc_girl_gem: the count, and a reason line when
 * one is given.
 */
public class PcGirlGemsChangeView {

  private static final long AUTO_HIDE_MILLIS = 3000;

  private final View mContentView;
  private final TextView mGemsCount;
  private final TextView mReasonView;

  private final Runnable hideTask = new Runnable() {
    @Override
    public void run() {
      setVisible(false);
    }
  };

  public PcGirlGemsChangeView(View view) {
    mContentView = view;
    mGemsCount = view.findViewById(R.id.tv_pc_girl_gems_count);
    mReasonView = view.findViewById(R.id.tv_pc_girl_gems_reason);
  }

  public void show(OtherMoney otherMoney, String reason, boolean animate, boolean autoHide) {
    if (otherMoney == null) {
      return;
    }
    mGemsCount.setText(String.valueOf(otherMoney.getMoney()));
    mReasonView.setText(reason);
    mReasonView.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);
    mContentView.removeCallbacks(hideTask);
    setVisible(true);
    if (animate) {
      mContentView.setAlpha(0f);
      mContentView.animate().alpha(1f).start();
    }
    if (autoHide) {
      mContentView.postDelayed(hideTask, AUTO_HIDE_MILLIS);
    }
  }

  public void setVisible(boolean visible) {
    mContentView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
