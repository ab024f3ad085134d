package com.renmeto.videochat.app.mvp.me;

import com.renmeto.videochat.app.data.OldUser;

/**
 * The me page as MePresenter sees it.
 */
public interface MeView {

    void showUserInfo(OldUser user);

    void showLoading();

    void hideLoading();

    void showError(String message);
}
