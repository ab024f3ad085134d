/*
 * Handles the result of a face check. On true it stops the engine's check, then on the UI thread
 * asks the screen to run startCheckFace, but only if the current match is still valid and is not a
 * fake match. False results and errors are only logged.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.billing.ResultCallback;

class FaceCheckCallback implements ResultCallback<Boolean> {
  final RvcMatchPresenter presenter;

  FaceCheckCallback(RvcMatchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResult(Boolean data) {
    presenter.logger.debug("startCheckFace result:{}", data);
    if (data) {
      AgoraEngineWorkerHelper.getInstance().stopCheckFace();
      ThreadExecutor.runOnUiThread(
          () -> {
            // Both match conditions are checked when the posted task runs on the UI thread, not
            // when the result arrives.
            if (!presenter.isMatchInvalid()) {
              if (!presenter.currentMatch.isFakeMatch()) {
                presenter.screenView.startCheckFace();
              }
            }
          });
    }
  }

  @Override
  public void onError(Throwable throwable) {
    presenter.logger.debug("startCheckFace error:{}", throwable.getLocalizedMessage());
  }
}
