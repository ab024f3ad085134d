// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): how a custom banner network reports what the user saw.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
