/*
 * Adds coupon terms, a discount percent and a length in minutes, to the base ticket, and
 * BackpackResponse builds it for type 1 entries. Its three helpers all read extras, so extras must
 * be set before any of them is called.
 */
package com.renmeto.videochat.app.data.backpack;

import com.google.gson.annotations.SerializedName;

public class PcCouponTicket extends BaseTicket {
    @SerializedName("extras")
    private Extras extras;

    // 是否满足时长
    public boolean isValidDuration(long duration) {
        if (getExtras().getMinutesLen() > 0) {
            // The duration is in seconds and is rounded up to whole minutes: 61 seconds becomes 2,
            // so a 1-minute coupon fails. A minutesLen of 0 or less means there is no limit.
            return getExtras().getMinutesLen() >= Math.ceil(duration / 60f);
        }
        return true;
    }

    // 折扣后结果
    public int getDiscountPrice(int price, boolean isFollowee) {
        if (!isFollowee && getExtras().discount >= 0 && getExtras().discount <= 100) {
            // Applies the discount only for a non-followee and only when the discount is from 0 to
            // 100, rounding up: a price of 99 at 30 gives ceil(69.3) = 70.
            return (int) Math.ceil(price * (100 - getExtras().discount) / 100.0);
        }
        return price;
    }

    // 折扣时长
    public long getDiscountDuration(long spentSeconds) {
        // Returns the seconds left on the coupon: 5 minutes with 200 seconds spent gives 100, and
        // the result goes negative once the time is used up.
        return getExtras().minutesLen * 60L - spentSeconds;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public class Extras {
        @SerializedName("desc")
        private String desc;
        @SerializedName("discount")
        private int discount;
        @SerializedName("minutes_len")
        private int minutesLen;

        public String getDesc() {
            return desc;
        }

        public int getDiscount() {
            return discount;
        }

        public int getMinutesLen() {
            return minutesLen;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setMinutesLen(int minutesLen) {
            this.minutesLen = minutesLen;
        }
    }

}
