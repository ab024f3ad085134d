/*
 * Describes one store product as Gson parses it: gem counts, prices, flags, an expiry time and a
 * duration. A custom deserializer turns the remaining time into an absolute expiry timestamp.
 * Helper methods convert the product into the StoreItem and PayInfo types used elsewhere.
 * getStorePrice picks between a price string set on the item and the price held by an attached
 * ProductDetailsWrapper.
 */
package com.renmeto.videochat.app.data.response;

import android.text.TextUtils;
import com.renmeto.videochat.app.mvp.store.StoreItem;

import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.ProductDetailsWrapper;
import com.renmeto.videochat.app.util.TimeUtils;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class GetStoreItemResponse {

  public static class TimeDeserializer implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
      // Keeps the default of 0 when the value is not a number, because the empty catch returns
      // this default.
      long time = 0;
      try {
        // server returns the remaining time in seconds, turn it into a timestamp
        time = TimeUtils.getCurrentTimeMillis() + json.getAsLong() * 1000L;
      } catch (Exception e) {
      }
      return time;
    }
  }

  @SerializedName("gemcount")
  private int gemcount;

  private String storePrice;

  private ProductDetailsWrapper mProductDetailsWrapper;

  /**
   * Copies only the product id and gem count into the StoreItem; all other fields are left behind.
   */
  public static StoreItem convert(GetStoreItemResponse item) {
    return new StoreItem(item.getProductId(), item.getGemcount());
  }

  /**
   * The product type comes from the caller and is not read from this item; PayInfo receives the
   * same ProductDetailsWrapper reference, not a copy.
   */
  public PayInfo convertPayInfo(String productType) {
    PayInfo payInfo = new PayInfo();
    payInfo.setProductId(getProductId());
    payInfo.setDollarPrice(getDollarPrice());
    payInfo.setProductType(productType);
    payInfo.setProductDetailsWrapper(getProductDetailsWrapper());
    return payInfo;
  }

  public ProductDetailsWrapper getProductDetailsWrapper() {
    return mProductDetailsWrapper;
  }

  public void setProductDetailsWrapper(ProductDetailsWrapper productDetailsWrapper) {
    mProductDetailsWrapper = productDetailsWrapper;
  }

  /**
   * A non-empty storePrice wins. When it is null or empty, the price comes from the wrapper
   * through ProductDetailsWrapper's static helper.
   */
  public String getStorePrice() {
    if (!TextUtils.isEmpty(storePrice)) {
      return storePrice;
    }
    return ProductDetailsWrapper.getWrapperPrice(mProductDetailsWrapper);
  }

  public void setStorePrice(String storePrice) {
    this.storePrice = storePrice;
  }

  @SerializedName("best")
  private int best;

  /**
   * True only when best is exactly 1; 0, 2 or any other value gives false.
   */
  public boolean isBest() {
    return getBest() == 1;
  }

  public int getBest() {
    return best;
  }

  @SerializedName("icon")
  private String icon;

  /**
   * Reads dollar_price, and also accepts the older key dollar; it stays 0.0 when neither is
   * present.
   */
  @SerializedName(value = "dollar_price", alternate = {"dollar"})
  private double dollarPrice;

  @SerializedName("item_category")
  private String itemCategory;


  @SerializedName("discount")
  private String discount;

  @SerializedName("discount_no_br")
  private String discountNoBr;

  @SerializedName("duration")
  private long duration; // second

  /**
   * Stored in seconds but returned in milliseconds, so a raw value of 90 gives 90,000. setDuration
   * stores its argument unchanged, so it expects seconds.
   */
  public long getDuration() {
    return duration * 1000L; // return millisecond
  }

  /**
   * Holds an absolute millisecond timestamp produced by TimeDeserializer, not the raw seconds sent
   * by the server; it is 0 when parsing failed.
   */
  @JsonAdapter(value = TimeDeserializer.class)
  @SerializedName("expire_time")
  private long expireTime;

  @SerializedName("extra_gemcount")
  private int extraGem;

  @SerializedName("hot")
  private int hot;

  /**
   * True only when hot is exactly 1.
   */
  public boolean getIsHot() {
    return getHot() == 1;
  }

  @SerializedName("original_gemcount")
  private int originGem;

  @SerializedName("product_id")
  private String productId;

  @SerializedName("video")
  private String video;

  @SerializedName("one_life")
  private int one_life;

  @SerializedName("new_discountProportion")
  private String newDiscountProportion;

  @SerializedName("discountProportion")
  private float discountProportion;

  @SerializedName("special_text")
  private String specialText;

  @SerializedName("special_type")
  private int specialType;

  private boolean isLotteryProduct;

  @SerializedName("big_img")
  private String bigImg;


  public String getSpecialText() {
    return specialText;
  }

  public int getSpecialType() {
    return specialType;
  }

  public void setSpecialType(int specialType) {
    this.specialType = specialType;
  }

  public long getExpireTime() {
    return expireTime;
  }

  public float getDiscountProportion() {
    return discountProportion;
  }

  public void setExpireTime(long expireTime) {
    this.expireTime = expireTime;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getItemCategory() {
    return itemCategory;
  }

  public void setItemCategory(String itemCategory) {
    this.itemCategory = itemCategory;
  }

  public String getVideo() {
    return video;
  }

  public String getNewDiscountProportion() {
    return newDiscountProportion;
  }

  public int getOne_life() {
    return one_life;
  }

  /**
   * one_life of 1 (limited) or 2 (unlimited) both count as one-life; 0 or any other value gives
   * false.
   */
  public boolean isOneLife() {
    return getOne_life() == 1 || getOne_life() == 2;
  }

  public boolean isLimitOneLife() {
    return getOne_life() == 1;
  }

  public boolean isNoLimitOneLife() {
    return getOne_life() == 2;
  }

  public boolean isLotteryProduct() {
    return isLotteryProduct;
  }

  public void setLotteryProduct(boolean lotteryProduct) {
    isLotteryProduct = lotteryProduct;
  }

  public void setVideo(String video) {
    this.video = video;
  }

  public void setDollarPrice(double dollarPrice) {
    this.dollarPrice = dollarPrice;
  }

  public String getDiscountNoBr() {
    return discountNoBr;
  }

  public String getBigImg() {
    return bigImg;
  }

  public int getGemcount() {
    return gemcount;
  }

  public void setGemcount(int gemcount) {
    this.gemcount = gemcount;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public double getDollarPrice() {
    return dollarPrice;
  }

  public String getDiscount() {
    return discount;
  }

  public void setDiscount(String discount) {
    this.discount = discount;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public int getExtraGem() {
    return extraGem;
  }

  public void setExtraGem(int extraGem) {
    this.extraGem = extraGem;
  }

  public int getHot() {
    return hot;
  }

  public void setHot(int hot) {
    this.hot = hot;
  }

  public int getOriginGem() {
    return originGem;
  }

  public void setOriginGem(int originGem) {
    this.originGem = originGem;
  }

  public String getProductId() {
    return productId;
  }
}
