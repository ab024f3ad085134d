// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): revenue callback (never fired: nothing is shown).
package com.anythink.core.api;

public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo adInfo);
}
