/*
 * Base for the pages of the account deletion flow: each page names itself through getPageKey and
 * reports next, close and back to its host activity, which decides what happens.
 */
package com.renmeto.videochat.app.mvp.account;

import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.view.CustomTitleView;

public abstract class BaseDeleteAccountFragment extends BaseFragment {

    public abstract String getPageKey();

    /**
     * The title bar back arrow maps to back and the right button maps to close.
     */
    protected CustomTitleView.OnNavigationListener titleListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            onBackClicked();
        }

        @Override
        public void onRightClick() {
            onCloseClicked();
        }
    };

    protected void onNextClicked() {
        AccountDeleteListener listener = getListener();
        if (listener != null) {
            listener.onNextStep(this);
        }
    }

    protected void onCloseClicked() {
        AccountDeleteListener listener = getListener();
        if (listener != null) {
            listener.onClose(this);
        }
    }

    protected void onBackClicked() {
        AccountDeleteListener listener = getListener();
        if (listener != null) {
            listener.onBack(this);
        }
    }

    /**
     * The host activity must implement AccountDeleteListener or the cast throws
     * ClassCastException; while detached getActivity is null and the click handlers skip the call.
     */
    public AccountDeleteListener getListener() {
        return (AccountDeleteListener) getActivity();
    }

    public interface AccountDeleteListener {
        void onNextStep(BaseDeleteAccountFragment fragment);
        void onClose(BaseDeleteAccountFragment fragment);
        void onBack(BaseDeleteAccountFragment fragment);
    }
}
