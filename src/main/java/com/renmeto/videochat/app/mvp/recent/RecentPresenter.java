package com.renmeto.videochat.app.mvp.recent;

import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.RecentCardItem;

/**
 * Loads the users met recently, keeps the selected one and sends messages and reports about them.
 */
public interface RecentPresenter {

    void start();

    void onStart();

    void onStop();

    void loadMore(boolean showLoading);

    void selectCard(RecentCardItem card);

    void updateSelectedCard(RecentCardItem card);

    void sendMessage(RecentCardItem card, int coinCount);

    void reportUser(NearbyCardUser user, String reason);
}
