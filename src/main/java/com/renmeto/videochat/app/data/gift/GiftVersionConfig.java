package com.renmeto.videochat.app.data.gift;

import java.util.List;

/**
 * The gift catalogue version to load and the ids of the gifts to display.
 */
public class GiftVersionConfig {
    private GiftVersionInfo giftVersionInfo;
    private List<Integer> displayGiftIdList;

    public GiftVersionInfo getGiftVersionInfo() {
        return giftVersionInfo;
    }

    public void setGiftVersionInfo(GiftVersionInfo giftVersionInfo) {
        this.giftVersionInfo = giftVersionInfo;
    }

    public List<Integer> getDisplayGiftIdList() {
        return displayGiftIdList;
    }

    public void setDisplayGiftIdList(List<Integer> displayGiftIdList) {
        this.displayGiftIdList = displayGiftIdList;
    }
}
