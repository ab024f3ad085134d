package com.renmeto.videochat.app.mvp.rvc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Area of the match start buttons on the first match stage, with the floating avatars of people
 * to meet behind them. Showing starts the avatars, hiding stops them, and the stage transition
 * fades the area out when matching starts.
 */
public class MatchButtonView extends FrameLayout {

  static final long TRANSITION_MILLIS = 300L;

  private final MainAvatarAnimView avatarView;

  public MatchButtonView(Context context) {
    this(context, null);
  }

  public MatchButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    avatarView = new MainAvatarAnimView(context, null);
    addView(avatarView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setAvatarUrlList(List<?> urls) {
    avatarView.setAvatarUrlList(urls == null ? new ArrayList<>() : new ArrayList<Object>(urls));
  }

  public void showButtons() {
    animate().cancel();
    setAlpha(1f);
    setVisibility(VISIBLE);
    avatarView.show();
    avatarView.start(true);
  }

  public void hideButtons() {
    animate().cancel();
    setVisibility(INVISIBLE);
    avatarView.stop();
  }

  /** Fades the buttons out; they stay hidden until showButtons. */
  public void startStageTransition() {
    avatarView.stop();
    animate().alpha(0f).setDuration(TRANSITION_MILLIS)
        .withEndAction(() -> setVisibility(INVISIBLE)).start();
  }

  public void release() {
    animate().cancel();
    avatarView.destroy();
  }
}
