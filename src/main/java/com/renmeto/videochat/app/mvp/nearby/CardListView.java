package com.renmeto.videochat.app.mvp.nearby;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.NearbyCardUser;

import java.util.List;

/**
 * The nearby card stack as the main screen sees it.
 */
public interface CardListView {

    boolean hasPendingCards();

    boolean isCardShowing();

    boolean hasSwipeableCards();

    void onCardDismissed();

    void showOnBoardingView();

    void setNearbyCards(List<NearbyCardUser> nearyCards, boolean isReplace);

    void insertCard(NearbyCardUser card);

    void onAppConfigUpdated(AppConfigInformation appConfig);

    void refreshMatchingTips(AppConfigInformation config);

    void refreshCardView();

    void resumeNearbyCards();
}
