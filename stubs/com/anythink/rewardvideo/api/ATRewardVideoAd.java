// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): rewarded video entry points.
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
    /** Records that the user reached a place where an ad could show; nothing is counted here. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}
