/*
 * Shows the discover screen's ban panel. A permanent ban hides the unlock button, and a temporary
 * ban either shows a number of hours or runs a countdown that updates each second for bans under
 * an hour. The constructor binds the views, updateBanInfo fills them, and the listener receives
 * countdown ticks, the finish event and unlock taps. hide cancels any running timer; destroy also
 * drops the root view, so show and hide must not be called after it.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.util.ResourceUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverBannedView implements DestroyableView {

  private static final Logger logger = LoggerFactory.getLogger(DiscoverBannedView.class);

  TextView mBannedUnlock;
  TextView mBannedDes;

  private View rootView;

  public DiscoverBannedView(View view) {
    rootView = view;
    ButterKnife.bind(this, rootView);
  }

  public void show() {
    rootView.setVisibility(View.VISIBLE);
  }

  public void hide() {
    rootView.setVisibility(View.GONE);
    if (banTimer != null) {
      banTimer.cancel();
    }
  }

  /**
   * Holds only the countdown for bans under an hour; a new short ban cancels the old timer before
   * replacing it.
   */
  private CountDownTimer banTimer;

  @Override
  public void destroy() {
    hide();
    rootView = null;
  }

  /**
   * setListener must have been called first, since listener is used here without a null check.
   */
  public void onBannedUnlockClick() {
    listener.onUnlock();
  }

  /**
   * Type values other than 1 and 2 change nothing; a temporary ban with null banInfo shows the
   * unlock button but leaves the text as it was.
   */
  public void updateBanInfo(AppConfigInformation banInfo, int type) {
    if (type == 1) {// forbidden, no unlock
      mBannedUnlock.setVisibility(View.GONE);
      mBannedDes.setText(ResourceUtils.getString(R.string.forbidden_des));
    } else if (type == 2) {// temporary ban
      mBannedUnlock.setVisibility(View.VISIBLE);
      if (banInfo != null) {
        final long durationSeconds = banInfo.getTempBanSecond();
        if (durationSeconds < 3600) {// less than 1 hour
          // For example, durationSeconds 150 shows ceil(150/60.0) = 3 minutes and runs a 150000 ms
          // timer that ticks every 1000 ms.
          final String error =
                  ResourceUtils.getString(R.string.error_des)
                      + ResourceUtils.formatString(
                      R.string.countdown_mins, (long) Math.ceil(durationSeconds / 60.0));
          mBannedDes.setText(error);
          if (banTimer != null) {
            banTimer.cancel();
          }
          banTimer =
                  new CountDownTimer(durationSeconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                      // Returns early once unbind has nulled the field, which also skips the
                      // listener tick.
                      if (mBannedDes == null) {
                        return;
                      }
                      final String error =
                              ResourceUtils.getString(R.string.error_des)
                                      + ResourceUtils.formatString(
                                      R.string.countdown_mins,
                                      (long) Math.ceil(millisUntilFinished / 1000.0 / 60.0));
                      mBannedDes.setText(error);
                      if (listener != null) {
                        // At 61000 ms left the text shows ceil(1.02) = 2 minutes and the listener
                        // gets ceil(61.0) = 61 seconds.
                        listener.onCountdownTick(
                                (long) Math.ceil((double) millisUntilFinished / 1000));
                      }
                    }

                    @Override
                    public void onFinish() {
                      if (listener != null) {
                        listener.onCountdownFinish();
                      }
                    }
                  };
          banTimer.start();
        } else {
          // Bans of an hour or more show the hours value from banInfo and start no timer.
          final String error = ResourceUtils.getString(R.string.error_des) + banInfo.getTempBanDuration() + " " + ResourceUtils.getString(R.string.string_hours);
          mBannedDes.setText(error);
        }
      }
    }
  }

  public interface BanCountdownListener {
    void onCountdownTick(long leftSeconds);

    void onCountdownFinish();

    void onUnlock();
  }

  private BanCountdownListener listener;

  public void setListener(BanCountdownListener listener) {
    this.listener = listener;
  }
}
