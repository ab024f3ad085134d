/*
 * Holds a gift id, the gift's configuration entry and a selection flag, with plain getters and
 * setters that keep no link between the id and the gift.
 */
package app.config;

import com.renmeto.videochat.app.data.AppConfigInformation;

/**
 * Description: 礼物的选择的包装
 */
public class GiftSelection {
    private Integer giftId;
    private AppConfigInformation.Gift gift;
    /**
     * Every new selection starts unselected.
     */
    private boolean selected = false;

    public Integer getGiftId() {
        return giftId;
    }

    public AppConfigInformation.Gift getGift() {
        return gift;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public void setGift(AppConfigInformation.Gift gift) {
        this.gift = gift;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
