package com.renmeto.videochat.app.mvp.voice.min;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.DensityUtils;

/**
 * Keeps the one voice call that may run while its screen is left: what kind of call it is, and
 * the floating mini window that stands for it on top of the current screen.
 */
public class MiniCallManager {

    public enum MiniCallType {
        NONE,
        RANDOM_CHAT,
        FRIEND_CALL
    }

    private static volatile MiniCallManager instance;

    private MiniCallType callType = MiniCallType.NONE;
    private ImplMinVoiceView minView;
    private boolean minMode;

    public static MiniCallManager getInstance() {
        if (instance == null) {
            synchronized (MiniCallManager.class) {
                if (instance == null) {
                    instance = new MiniCallManager();
                }
            }
        }
        return instance;
    }

    public MiniCallType getCallType() {
        return callType;
    }

    public void setCallType(MiniCallType callType) {
        this.callType = callType;
    }

    public boolean isMinMode() {
        return minMode;
    }

    public MinVoiceView getMinView() {
        if (minView == null) {
            minView = new ImplMinVoiceView(CCApplication.getInstance());
        }
        return minView;
    }

    /**
     * Shows the mini window over the current top screen.
     */
    public void enterMinMode() {
        minMode = true;
        Activity top = CCApplication.getInstance().getTopActivity();
        if (top == null) {
            return;
        }
        getMinView();
        detachMinView();
        int size = DensityUtils.dpToPx(80.0F);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.topMargin = DensityUtils.dpToPx(100.0F);
        ((ViewGroup) top.findViewById(android.R.id.content)).addView(minView, lp);
    }

    /**
     * Ends the mini call: the window goes away and no call is kept.
     */
    public void dismiss() {
        minMode = false;
        callType = MiniCallType.NONE;
        if (minView != null) {
            minView.hideReceiveText();
            detachMinView();
        }
    }

    /**
     * Opens the voice tab of the main screen, where the call goes on.
     */
    public void showMaxVoice() {
        Activity top = CCApplication.getInstance().getTopActivity();
        if (top != null) {
            ActivityNavigator.goToMain(top, "GO_TO_VOICE", false);
        }
    }

    private void detachMinView() {
        if (minView.getParent() != null) {
            ((ViewGroup) minView.getParent()).removeView(minView);
        }
    }
}
