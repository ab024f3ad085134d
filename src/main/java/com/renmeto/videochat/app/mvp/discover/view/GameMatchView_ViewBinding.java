/*
 * Binds seven view fields of a GameMatchView from a source view, giving the loading-point view and
 * both frame layouts their types, and routes taps on the next-round button to onNextRoundClick.
 * unbind nulls all seven fields and detaches the click listener, and it can run only once.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class GameMatchView_ViewBinding implements Unbinder {
  private GameMatchView target;

  /**
   * A second reference to the next-round button, kept after the target's fields are cleared so its
   * listener can be removed.
   */
  private View nextRoundView;

  public GameMatchView_ViewBinding(final GameMatchView target, View source) {
    this.target = target;

    View view;
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_discover_game_match_loading, "field 'mLoadingView'");
    target.mLoadingPointView = Utils.findRequiredViewAsType(source, R.id.view_point_loading, "field 'mLoadingPointView'", DiscoverPointLoadingView.class);
    target.mMatchUserView = Utils.findRequiredViewAsType(source, R.id.fl_discover_game_match_user, "field 'mMatchUserView'", FrameLayout.class);
    target.mSelfView = Utils.findRequiredViewAsType(source, R.id.fl_discover_game_match_self, "field 'mSelfView'", FrameLayout.class);
    // One lookup serves both the mNextRoundView field and the click binding; it throws if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_discover_game_match_next_round, "field 'mNextRoundView' and method 'onNextRoundClick'");
    target.mNextRoundView = view;
    nextRoundView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextRoundClick();
      }
    });
    target.mVideoContent = Utils.findRequiredView(source, R.id.ll_discover_game_match_video_content, "field 'mVideoContent'");
    target.mMainContent = Utils.findRequiredView(source, R.id.ll_discover_game_match_content, "field 'mMainContent'");
  }

  @Override
  public void unbind() {
    GameMatchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mLoadingPointView = null;
    target.mMatchUserView = null;
    target.mSelfView = null;
    target.mNextRoundView = null;
    target.mVideoContent = null;
    target.mMainContent = null;

    // Runs after the target reference is dropped, using the binding's own copy of the button.
    nextRoundView.setOnClickListener(null);
    nextRoundView = null;
  }
}
