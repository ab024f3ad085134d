/*
 * Wraps a match-cost store panel inside a given root view: closing hides the panel and notifies an
 * optional dismiss listener, and destroy hides it and then drops the root reference.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchCostStoreView implements DestroyableView {

  private static final Logger logger = LoggerFactory.getLogger(MatchCostStoreView.class);

  RecyclerView mRecyclerView;

  private View rootView;

  public MatchCostStoreView(View rootView) {
    this.rootView = rootView;
    // Binding here fills mRecyclerView and routes the close button to onClose.
    ButterKnife.bind(this, rootView);
  }

  public void hide() {
    // After destroy rootView is null, so a later hide does nothing, while onClose still notifies
    // the listener.
    if (rootView == null) {
      return;
    }
    rootView.setVisibility(View.GONE);
  }

  @Override
  public void destroy() {
    hide();
    rootView = null;
  }

  public void onClose() {
    hide();
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  /**
   * Null until set, in which case onClose only hides.
   */
  private DismissListener dismissListener;

  public void setDismissListener(DismissListener listener) {
    dismissListener = listener;
  }

  public interface DismissListener {
    void onDismiss();
  }
}
