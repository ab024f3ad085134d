/*
 * Holds one store product. Fields marked @SerializedName map JSON keys for Gson, and the rest are
 * set by app code. The object moves between components as a Parcelable. Equality and hash use only
 * productId, so two instances with the same id match in sets and maps whatever their price or
 * flags. The parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.renmeto.videochat.app.mvp.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmeto.videochat.app.AppConstants.StoreChannel;

import com.google.gson.annotations.SerializedName;

public class PayInfo implements Parcelable {

  @SerializedName("productId") private String productId;
  @SerializedName("type") private String skuType;
  @SerializedName("price") private String price;
  @SerializedName("price_amount_micros") private long priceAmountMicros;
  @SerializedName("price_currency_code") private String priceCurrencyCode;
  @SerializedName("title") private String title;
  @SerializedName("description") private String description;

  /**
   * These have no annotation, so Gson maps them by their own field names.
   */
  private String url;
  private String isHot;
  private String discount;
  private String smallIcon;
  private String productType;

  private double dollarPrice;

  private int originGem;
  private int extraGem;

  private boolean isBest;
  private boolean isOneLife;

  private String jsonSkuDetails;

  /**
   * Written to the parcel as its ordinal, or -1 when null.
   */
  private StoreChannel storeChannel;

  public PayInfo() {
  }

  public boolean isBest() {
    return isBest;
  }

  public void setJsonSkuDetails(String jsonSkuDetails) {
    this.jsonSkuDetails = jsonSkuDetails;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }

  /**
   * Two null ids count as equal. A non-PayInfo argument falls back to Object identity, which is
   * always false for a different object.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof PayInfo) {
      String otherId = ((PayInfo) obj).getProductId();
      return getProductId() == null ? otherId == null : getProductId().equals(otherId);
    }
    return super.equals(obj);
  }

  /**
   * Stays consistent with equals: a null id hashes to 0, and equal ids give equal hashes.
   */
  @Override
  public int hashCode() {
    return getProductId() == null ? 0 : getProductId().hashCode();
  }

  public String getDiscount() {
    return discount;
  }

  public double getDollarPrice() {
    return dollarPrice;
  }

  public int getExtraGem() {
    return extraGem;
  }

  public String getIsHot() {
    return isHot;
  }

  public String getJsonSkuDetails() {
    return jsonSkuDetails;
  }

  public int getOriginGem() {
    return originGem;
  }

  /**
   * Returns "" rather than null when no channel is set.
   */
  public String getChannelTag() {
    if (getStoreChannel() != null) {
      return getStoreChannel().getTag();
    }
    return "";
  }


  @Override
  public String toString() {
    return "PayInfo{" +
      "productId='" + productId + '\'' +
      ", type='" + skuType + '\'' +
      ", price='" + price + '\'' +
      ", priceAmountMicros=" + priceAmountMicros +
      ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
      ", title='" + title + '\'' +
      ", description='" + description + '\'' +
      ", jsonSkuDetails='" + jsonSkuDetails + '\'' +
      ", url='" + url + '\'' +
      ", isHot='" + isHot + '\'' +
      ", discount='" + discount + '\'' +
      ", gemcount=" + gemCount +
      ", orderNumber=" + orderNumber +
      ", dollarPrice=" + dollarPrice +
      ", originGem=" + originGem +
      ", extraGem=" + extraGem +
      ", isBest=" + isBest +
      ", smallIcon='" + smallIcon + '\'' +
      ", productType='" + productType + '\'' +
      ", isOneLife=" + isOneLife +
      ", storeChannel=" + storeChannel +
      '}';
  }

  public String getPrice() {
    return price;
  }

  public String getProductId() {
    return productId;
  }

  public String getProductType() {
    return productType;
  }

  /**
   * 0 means the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * This write order is a contract with the parcel constructor, and adding a field means adding it
   * at the same position in both. Booleans go as one byte (1 or 0). The channel goes as its
   * ordinal, which ties the value to StoreChannel's declaration order.
   */
  @Override
  public void writeToParcel(android.os.Parcel dest, int parent) {
    dest.writeString(productId);
    dest.writeString(skuType);
    dest.writeString(price);
    dest.writeLong(priceAmountMicros);
    dest.writeString(priceCurrencyCode);
    dest.writeString(title);
    dest.writeString(description);
    dest.writeString(jsonSkuDetails);
    dest.writeString(url);
    dest.writeString(isHot);
    dest.writeString(discount);
    dest.writeInt(gemCount);
    dest.writeInt(orderNumber);
    dest.writeDouble(dollarPrice);
    dest.writeInt(originGem);
    dest.writeInt(extraGem);
    dest.writeByte(isBest ? (byte) 1 : (byte) 0);
    dest.writeString(smallIcon);
    dest.writeString(productType);
    dest.writeByte(isOneLife ? (byte) 1 : (byte) 0);
    dest.writeInt(this.storeChannel == null ? -1 : this.storeChannel.ordinal());
  }

  public String getSmallIcon() {
    return smallIcon;
  }

  public StoreChannel getStoreChannel() {
    return storeChannel;
  }

  public String getUrl() {
    return url;
  }

  /**
   * Mirrors writeToParcel one field at a time. A channel value of 2 becomes
   * StoreChannel.values()[2], and -1 becomes null.
   */
  protected PayInfo(android.os.Parcel in) {
    this.productId = in.readString();
    this.skuType = in.readString();
    this.price = in.readString();
    this.priceAmountMicros = in.readLong();
    this.priceCurrencyCode = in.readString();
    this.title = in.readString();
    this.description = in.readString();
    this.jsonSkuDetails = in.readString();
    this.url = in.readString();
    this.isHot = in.readString();
    this.discount = in.readString();
    this.gemCount = in.readInt();
    this.orderNumber = in.readInt();
    this.dollarPrice = in.readDouble();
    this.originGem = in.readInt();
    this.extraGem = in.readInt();
    this.isBest = in.readByte() != 0;
    this.smallIcon = in.readString();
    this.productType = in.readString();
    this.isOneLife = in.readByte() != 0;
    int tmpPaymentChannel = in.readInt();
    this.storeChannel =
      tmpPaymentChannel == -1 ? null : StoreChannel.values()[tmpPaymentChannel];
  }

  public void setDollarPrice(double dollarPrice) {
    this.dollarPrice = dollarPrice;
  }

  public void setStoreChannel(StoreChannel storeChannel) {
    this.storeChannel = storeChannel;
  }

  // only carried through the parcel and toString
  private int orderNumber;
  private int gemCount;

  public void setOrderNumber(int orderNumber) {

  }

  /**
   * Android uses this to rebuild instances and arrays from a parcel through the protected
   * constructor.
   */
  public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
    public PayInfo createFromParcel(android.os.Parcel source) {
      return new PayInfo(source);
    }

    public PayInfo[] newArray(int size) {
      return new PayInfo[size];
    }
  };
}
