/*
 * Adds the details of a gift to the base ticket through an Extras object read from the "extras"
 * JSON key, and BackpackResponse builds it for entries of type 3. It declares no Parcel code or
 * CREATOR of its own, so parcelling it goes through BaseTicket's methods, which cover only the
 * base fields.
 */
package com.renmeto.videochat.app.data.backpack;

import com.google.gson.annotations.SerializedName;

public class GiftTicket extends BaseTicket {
    @SerializedName("extras")
    private Extras extras;

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    /**
     * An inner class rather than a static one, so each instance is tied to an enclosing
     * GiftTicket. Its price, discount and discount price are only stored and returned here; no
     * arithmetic is done on them.
     */
    public class Extras {
        @SerializedName("desc")
        private String desc;
        @SerializedName("discount")
        private int discount;
        @SerializedName("discount_price")
        private int discountPrice;
        @SerializedName("gift_icon")
        private String giftIcon;
        @SerializedName("gift_id")
        private int giftId;
        @SerializedName("gift_title")
        private String giftTitle;
        @SerializedName("price")
        private int price;

        public String getDesc() {
            return desc;
        }

        public int getDiscount() {
            return discount;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftTitle() {
            return giftTitle;
        }

        public int getPrice() {
            return price;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftTitle(String giftTitle) {
            this.giftTitle = giftTitle;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

}
