/*
 * Hides a ban panel's root view and cancels its countdown timer when torn down; the text field is
 * filled by its binding class.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlackScreenBanView implements DestroyableView {

    private static final Logger logger = LoggerFactory.getLogger(BlackScreenBanView.class);

    TextView mBlackScreenBannedTextView;

    private View rootView;

    private CountDownTimer banTimer;

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides first and then drops the root reference, so any later hide call finds it null and does
     * nothing.
     */
    @Override
    public void destroy() {
        hide();
        rootView = null;
        if (banTimer != null) {
            banTimer.cancel();
        }
    }
}
