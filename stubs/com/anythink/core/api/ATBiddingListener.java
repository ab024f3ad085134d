// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): where a custom network reports its bid.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, Object baseAd);
}
