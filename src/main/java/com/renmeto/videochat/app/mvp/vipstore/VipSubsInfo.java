/*
 * Holds the data for one VIP subscription offer in mutable fields that are written through setters
 * and read back only by toString, which prints every field. No getters are present, and no setter
 * checks its argument. Primitive fields print as 0 or false when their setter is never called.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import com.renmeto.videochat.app.data.FreePopProduct;
import com.renmeto.videochat.app.data.VIPDescription;
import com.renmeto.videochat.app.data.response.VIPDetailsResponse;

import java.util.Arrays;
import java.util.List;

public class VipSubsInfo {

  private String productId;
  private String price;
  /**
   * setDescriptions and setCountryList keep the caller's array by reference, so later changes the
   * caller makes to the array show up here and in toString.
   */
  private VIPDescription[] descriptions;
  private int totalGems;
  private String headerText;
  private String[] countryList;
  private String currentRegion;
  private String dollarPrice;
  private boolean hasFreeTrial;
  private boolean canFreeTrial;
  private String primeDiscount;
  private String productDes;
  private String buttonBuy;
  private boolean showFreePop;
  private FreePopProduct freePopProduct;
  /**
   * Stored as given, possibly null; toString prints it through the list's own toString, so element
   * text depends on the Product class.
   */
  private List<VIPDetailsResponse.Product> multiProducts;
  private String storePrimeProductId;
  private String storePrimeProductPrice;

  /**
   * A null string passed to any setter is kept and prints as null in toString.
   */
  public void setButtonBuy(String buttonBuy) {
    this.buttonBuy = buttonBuy;
  }

  public void setCanFreeTrial(boolean canFreeTrial) {
    this.canFreeTrial = canFreeTrial;
  }

  public void setCountryList(String[] countryList) {
    this.countryList = countryList;
  }

  public void setCurrentRegion(String currentRegion) {
    this.currentRegion = currentRegion;
  }

  public void setDescriptions(VIPDescription[] descriptions) {
    this.descriptions = descriptions;
  }

  public void setDollarPrice(String dollarPrice) {
    this.dollarPrice = dollarPrice;
  }

  public void setFreePopProduct(FreePopProduct freePopProduct) {
    this.freePopProduct = freePopProduct;
  }

  public void setHasFreeTrial(boolean hasFreeTrial) {
    this.hasFreeTrial = hasFreeTrial;
  }

  public void setHeaderText(String headerText) {
    this.headerText = headerText;
  }

  public void setMultiProducts(List<VIPDetailsResponse.Product> multiProducts) {
    this.multiProducts = multiProducts;
  }

  public void setPrimeDiscount(String primeDiscount) {
    this.primeDiscount = primeDiscount;
  }

  public void setProductDes(String productDes) {
    this.productDes = productDes;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setShowFreePop(boolean showFreePop) {
    this.showFreePop = showFreePop;
  }

  public void setStorePrimeProductId(String storePrimeProductId) {
    this.storePrimeProductId = storePrimeProductId;
  }

  public void setTotalGems(int totalGems) {
    this.totalGems = totalGems;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the array contents, or null for a null array, instead of the array's
    // identity. Keys such as product_id, total_gems and button_buy are written with underscores
    // and differ from their field names, while others such as dollarPrice and showFreePop match
    // them.
    return "VIPSubsInfo{" +
        "product_id='" + productId + '\'' +
        ", price='" + price + '\'' +
        ", descriptions=" + Arrays.toString(descriptions) +
        ", total_gems=" + totalGems +
        ", header_text='" + headerText + '\'' +
        ", country_list=" + Arrays.toString(countryList) +
        ", current_region='" + currentRegion + '\'' +
        ", dollarPrice='" + dollarPrice + '\'' +
        ", hasFreeTrial=" + hasFreeTrial +
        ", canFreeTrial=" + canFreeTrial +
        ", primeDiscount='" + primeDiscount + '\'' +
        ", product_des='" + productDes + '\'' +
        ", button_buy='" + buttonBuy + '\'' +
        ", showFreePop=" + showFreePop +
        ", freePopProduct=" + freePopProduct +
        ", multiProducts=" + multiProducts +
        ", storePrimeProductId='" + storePrimeProductId + '\'' +
        ", storePrimeProductPrice='" + storePrimeProductPrice + '\'' +
        '}';
  }
}
