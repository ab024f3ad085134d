// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): how a custom network reports a load.
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdDataLoaded();

    void onAdCacheLoaded();

    void onAdLoadError(String errorCode, String errorMsg);
}
