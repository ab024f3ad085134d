// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): what an ad that showed reports; no ad shows here, so none is ever made.
package com.anythink.core.api;

public class ATAdInfo {
    private ATAdInfo() {
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public int isHeaderBiddingAdsource() {
        return 0;
    }

    public String getNetworkName() {
        return "";
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public String getFormat() {
        return "";
    }

    public Double getPublisherRevenue() {
        return 0.0;
    }

    public String getCurrency() {
        return "USD";
    }
}
