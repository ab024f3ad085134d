package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.mvp.store.PayInfo;

/**
 * A limited-time gem offer.
 */
public class LimitTimeProductInfo {
    @SerializedName("product_id")
    private String productId;
    @SerializedName("original_gem_count")
    private int originalGemCount;
    @SerializedName("extra_gem_count")
    private int extraGemCount;
    @SerializedName("price")
    private String price;
    @SerializedName("discount")
    private String discount;
    @SerializedName("dollar_price")
    private double dollarPrice;

    public String getProductId() {
        return productId;
    }

    public int getOriginalGemCount() {
        return originalGemCount;
    }

    public int getExtraGemCount() {
        return extraGemCount;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    /** The offer as a purchase of its product. */
    public PayInfo convert() {
        PayInfo payInfo = new PayInfo();
        payInfo.setProductId(productId);
        payInfo.setPrice(price);
        payInfo.setDollarPrice(dollarPrice);
        return payInfo;
    }
}
