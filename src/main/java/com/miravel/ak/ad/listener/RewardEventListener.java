package com.miravel.ak.ad.listener;

import androidx.annotation.NonNull;

/**
 * Rewarded video events: the common ad events, cache results, and onReward.
 */
public interface RewardEventListener extends AkEventListener {

    /**
     * An ad was loaded successfully and is ready to play
     */
    void onAdCachedSuccess();

    /**
     * Ad The loading is failed
     */
    void onAdCachedFailed(int code, @NonNull String msg);

    void onReward();
}
