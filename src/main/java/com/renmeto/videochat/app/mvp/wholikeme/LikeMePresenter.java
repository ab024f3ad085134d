package com.renmeto.videochat.app.mvp.wholikeme;

import com.renmeto.videochat.app.data.NearbyCardUser;

/**
 * Loads the users who liked the current user, unlocks them with like-me coins and records the
 * current user's answer to each.
 */
public interface LikeMePresenter {

    void onCreate();

    void onStart();

    void loadMore(boolean showLoading);

    int getCoinCount();

    void unlockItem(LikeMeItem item);

    void chooseLike(NearbyCardUser user, boolean like);
}
