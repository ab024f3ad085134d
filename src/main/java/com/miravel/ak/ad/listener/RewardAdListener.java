package com.miravel.ak.ad.listener;

import com.miravel.ak.ad.base.callback.IAdSuccess;

/**
 * Load result of a rewarded ad unit; the loaded ad is a RewardData.
 */
public interface RewardAdListener extends IAdSuccess<Object> {
}
