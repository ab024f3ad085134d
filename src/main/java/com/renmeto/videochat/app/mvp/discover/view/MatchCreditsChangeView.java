/*
 * Holds the score count, reason text and content views, filled by its binding class.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

public class MatchCreditsChangeView implements DestroyableView {

  TextView mScoreCount;
  TextView mReasonView;
  View mContentView;
}
