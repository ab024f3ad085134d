/*
 * Holds the game-match screen's views; clearing removes the matched user's views and hides the
 * match, self and loading panels, which is also all that destroy does.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.FrameLayout;

import com.renmeto.videochat.app.data.GameMatchToJSMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GameMatchView implements DestroyableView {

  private static final Logger logger = LoggerFactory.getLogger(GameMatchView.class);

  View mLoadingView;
  DiscoverPointLoadingView mLoadingPointView;
  FrameLayout mMatchUserView;
  FrameLayout mSelfView;
  View mNextRoundView;
  View mVideoContent;
  View mMainContent;

  public void clearMatchViews() {
    // Null before binding or after unbind, so clearing is skipped then.
    if (mMatchUserView == null) {
      return;
    }
    mMatchUserView.removeAllViews();
    mMatchUserView.setVisibility(View.GONE);
    mSelfView.setVisibility(View.GONE);
    mLoadingView.setVisibility(View.GONE);
  }

  @Override
  public void destroy() {
    clearMatchViews();
  }

  /**
   * Called from the bound next-round button, which this hides.
   */
  public void onNextRoundClick() {
    mNextRoundView.setVisibility(View.GONE);
    // next round
    new GameMatchToJSMode().setAction("NEXT_ROUND");
  }
}
