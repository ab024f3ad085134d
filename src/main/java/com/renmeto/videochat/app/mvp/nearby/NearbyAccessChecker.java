package com.renmeto.videochat.app.mvp.nearby;

/**
 * Tells the nearby screen's dialogs whether the screen behind them may still show them.
 */
public interface NearbyAccessChecker {
    boolean canShow();
}
