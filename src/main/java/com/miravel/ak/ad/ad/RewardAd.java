package com.miravel.ak.ad.ad;

import com.miravel.ak.ad.listener.RewardAdListener;

/**
 * A rewarded video ad unit, made by AkSDK.getRewardAd.
 */
public interface RewardAd {
    void setAdLoadCallback(RewardAdListener listener);

    void setOrientation(int orientation);

    void loadAd();
}
