package com.renmeto.videochat.app.mvp.recent;

import com.renmeto.videochat.app.data.OtherMoney;
import com.renmeto.videochat.app.data.RecentCardItem;

import java.util.List;

/**
 * What the recent-users presenter tells its screen.
 */
public interface RecentView {

    void onCoinCountRefresh(int count);

    void onLoadMore(List<RecentCardItem> addtionalCards);

    void onRefresh(List<RecentCardItem> cards, long recoverSelectionId);

    boolean isReady();

    void showGems(OtherMoney otherMoney);
}
