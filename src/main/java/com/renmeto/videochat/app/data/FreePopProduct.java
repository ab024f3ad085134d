package com.renmeto.videochat.app.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FreePopProduct {

    /**
     * title : Try it out!
     * subtitle : Discover VIP benefits over 5 days for just [price] !
     * desc : ① Skip the wait and chat instantly.② Stand out with color and VIP badge.③ Get up to 5 extra matches per hour.④ Jump out the Queue 2 times in a row.⑤ Get priority Match.⑥ Easy to Search and search priority.⑦ High exposure on the recom-mendation.⑧ Get VIP Quests rewards to win diamonds.
     * product_price_usd : $12.99
     * button_buy : Subscribe Only [price] /5 days
     */

    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("desc")
    private String desc;
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("product_price_usd")
    private String product_price_usd;
    /**
     * price carries no annotation and is only filled through setPrice.
     */
    private String price;
    @SerializedName("button_buy")
    private String button_buy;


    public String getButton_buy() {
        return button_buy;
    }

    public String getDesc() {
        // Replaces every [price] in desc. For example, "Only [price] /5 days" with price "$1.99"
        // gives "Only $1.99 /5 days". A null or empty price or desc returns desc untouched,
        // placeholder included.
        if(!TextUtils.isEmpty(price) && !TextUtils.isEmpty(desc))
        return desc.replace("[price]", price);
        else
            return desc;
    }
    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_price_usd() {
        return product_price_usd;
    }

    /**
     * Returned as stored; no [price] substitution is done here.
     */
    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "FreePopProduct{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", desc='" + desc + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_price_usd='" + product_price_usd + '\'' +
                ", button_buy='" + button_buy + '\'' +
                '}';
    }
}
