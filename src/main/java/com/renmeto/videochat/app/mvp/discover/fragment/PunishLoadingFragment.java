/*
 * Shows a punishment loading screen whose content, tip background and tip text are made visible by
 * a runnable. The runnable is posted once the view is created and then re-posts itself every 4
 * seconds on a Handler. The handler is created in onCreateView and cleared in onDestroyView, which
 * stops the loop.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PunishLoadingFragment extends BaseDiscoverFragment {

  private static final Logger logger = LoggerFactory.getLogger(PunishLoadingFragment.class);

  TextView mTipView;
  View mTipBackground;
  View mMainContent;

  /**
   * The handler is created in onCreateView, so it exists before onViewCreated posts to it and
   * before onDestroyView clears it.
   */
  private Handler handler;
  int tickCount = 0;

  @Override
  public void onCardDismissed() {
    tipRunnable = null;
  }

  // Shows the tip views and re-posts itself every 4 seconds.
  private Runnable tipRunnable = new Runnable() {
    @Override
    public void run() {
      // If the views are not bound, the runnable returns without re-posting, which ends the loop.
      if (mMainContent == null) {
        return;
      }
      mMainContent.setVisibility(View.VISIBLE);
      mTipBackground.setVisibility(View.VISIBLE);
      mTipView.setVisibility(View.VISIBLE);
      // The tick count only increases; nothing in this class reads it.
      tickCount++;
      handler.postDelayed(this, 4000L);
    }
  };

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_discover_punish_loading, container, false);
    ButterKnife.bind(this, view);
    handler = new Handler();
    Random random = new Random();
    return view;
  }

  @Override
  public void onDestroyView() {
    // Passing null removes every pending callback, so the 4-second loop stops before the views go
    // away.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // The first run happens on the next handler turn after the view is created, and each later run
    // follows 4 seconds after the one before.
    handler.post(tipRunnable);
  }
}
