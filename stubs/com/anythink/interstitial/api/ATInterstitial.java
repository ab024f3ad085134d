// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): interstitial entry points.
package com.anythink.interstitial.api;

public class ATInterstitial {
    /** Records that the user reached a place where an ad could show; nothing is counted here. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}
