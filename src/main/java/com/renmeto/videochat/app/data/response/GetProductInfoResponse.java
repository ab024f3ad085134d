/*
 * Holds one product entry as Gson fills it from JSON, each field matched by its @SerializedName
 * key rather than its Java name, and turns it into a GoldInfo through the static convert. The
 * class has no setters, so values enter only through Gson's reflective field writes, and the
 * getters feed convert and any other caller. A key missing from the JSON leaves an int or double
 * field at 0 and a String field at null, and convert carries those defaults into GoldInfo
 * unchanged.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

import u5.GoldInfo;

public class GetProductInfoResponse {

  @SerializedName("id")
  private int id;
  @SerializedName("dollar")
  private int dollar;
  @SerializedName("send")
  private String send;
  @SerializedName("gemcount")
  private int gemcount;
  @SerializedName("type")
  private int type;
  /**
   * The JSON key "product_id" comes from the annotation, so renaming the Java field keeps parsing
   * working, while changing the annotation string breaks it.
   */
  @SerializedName("product_id")
  private String productId;
  @SerializedName("order_number")
  private int orderNumber;
  @SerializedName("discount")
  private String discount;
  /**
   * Kept as a String, not a boolean, so whatever text the JSON holds is passed on as-is.
   */
  @SerializedName("is_hot")
  private String isHot;
  @SerializedName("url")
  private String url;
  @SerializedName("product")
  private String product;
  @SerializedName("android_product")
  private String androidProduct;
  /**
   * A double beside the int dollar, so a fractional price such as 4.99 survives here, while a
   * fractional value under "dollar" would not fit an int.
   */
  @SerializedName("dollar_price")
  private double dollarPrice;

  /**
   * Builds a new GoldInfo on every call, copying each field one-to-one. A null argument throws
   * NullPointerException at the first getter.
   */
  public static GoldInfo convert(GetProductInfoResponse goldInfoResponse) {
    GoldInfo goldInfo = new GoldInfo();
    goldInfo.setId(goldInfoResponse.getId());
    goldInfo.setDollar(goldInfoResponse.getDollar());
    goldInfo.setSend(goldInfoResponse.getSend());
    // The getter and setter spell the name differently, getGemcount and setGemCount, so searching
    // one spelling misses the other.
    goldInfo.setGemCount(goldInfoResponse.getGemcount());
    goldInfo.setType(goldInfoResponse.getType());
    goldInfo.setProductId(goldInfoResponse.getProductId());
    goldInfo.setOrderNumber(goldInfoResponse.getOrderNumber());
    goldInfo.setDiscount(goldInfoResponse.getDiscount());
    goldInfo.setIsHot(goldInfoResponse.getIsHot());
    goldInfo.setUrl(goldInfoResponse.getUrl());
    goldInfo.setProduct(goldInfoResponse.getProduct());
    goldInfo.setAndroidProduct(goldInfoResponse.getAndroidProduct());
    goldInfo.setDollarPrice(goldInfoResponse.getDollarPrice());

    return goldInfo;
  }

  public String getAndroidProduct() {
    return androidProduct;
  }

  public String getDiscount() {
    return discount;
  }

  public int getDollar() {
    return dollar;
  }

  public double getDollarPrice() {
    return dollarPrice;
  }

  public int getGemcount() {
    return gemcount;
  }

  public int getId() {
    return id;
  }

  public String getIsHot() {
    return isHot;
  }

  public int getOrderNumber() {
    return orderNumber;
  }

  public String getProduct() {
    return product;
  }

  public String getProductId() {
    return productId;
  }

  public String getSend() {
    return send;
  }

  public int getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  @Override public String toString() {
    // String fields are wrapped in single quotes, so a null prints as 'null' and an empty string
    // as ''.
    return "GetProductInfoResponse{" +
        "id=" + id +
        ", dollar=" + dollar +
        ", send='" + send + '\'' +
        ", gemcount=" + gemcount +
        ", type=" + type +
        ", productId='" + productId + '\'' +
        ", orderNumber=" + orderNumber +
        ", discount='" + discount + '\'' +
        ", isHot='" + isHot + '\'' +
        ", url='" + url + '\'' +
        ", product='" + product + '\'' +
        ", androidProduct='" + androidProduct + '\'' +
        ", dollarPrice=" + dollarPrice +
        '}';
  }
}
