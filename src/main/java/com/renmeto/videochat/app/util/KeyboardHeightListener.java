package com.renmeto.videochat.app.util;

/**
 * Called on every layout pass of the popup, so the same height can arrive repeatedly.
 */
public interface KeyboardHeightListener {

    /**
     *
     * @param height the height of the keyboard when it's showing, 0 when it's dismissed.
     * @param orientation  ORIENTATION_LANDSCAPE vs ORIENTATION_PORTRAIT
     */
    public void onKeyboardHeightChanged(int height, int orientation);
}
