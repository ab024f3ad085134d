package com.renmeto.videochat.app.mvp.wholikeme;

import com.renmeto.videochat.app.data.NearbyCardUser;

import java.util.List;

/**
 * What the like-me presenter tells its screen.
 */
public interface LikeMeTableView {

    void onCoinCountRefresh(int coinCount);

    void showLoadingState(boolean show);

    void onItemsLoaded(List<LikeMeItem> items, int totalSize);

    void onItemUnlocked(LikeMeItem likeMeItem);

    void onUserChosen(NearbyCardUser user, boolean isNewMatch, int totalSize);
}
