package com.miravel.ak.ad.listener;

import com.miravel.ak.ad.base.callback.IAdSuccessList;
import com.miravel.ak.ad.response.BannerData;

/**
 * Load result of a banner ad unit.
 */
public interface BannerAdListener extends IAdSuccessList<BannerData> {
}
