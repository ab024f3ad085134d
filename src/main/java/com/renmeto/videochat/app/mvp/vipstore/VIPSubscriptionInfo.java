package com.renmeto.videochat.app.mvp.vipstore;

/**
 * The VIP subscription product the store offers, with the user's VIP state beside it.
 */
public class VIPSubscriptionInfo extends VIPStatusInfo {

  private String title;
  private String price;
  private String discount;
  private int gemCount;
  private int originGem;
  private int extraGem;
  private boolean best;
  private boolean isHot;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getDiscount() {
    return discount;
  }

  public void setDiscount(String discount) {
    this.discount = discount;
  }

  public int getGemCount() {
    return gemCount;
  }

  public void setGemCount(int gemCount) {
    this.gemCount = gemCount;
  }

  public int getOriginGem() {
    return originGem;
  }

  public void setOriginGem(int originGem) {
    this.originGem = originGem;
  }

  public int getExtraGem() {
    return extraGem;
  }

  public void setExtraGem(int extraGem) {
    this.extraGem = extraGem;
  }

  public boolean isBest() {
    return best;
  }

  public void setBest(boolean best) {
    this.best = best;
  }

  public boolean getIsHot() {
    return isHot;
  }

  public void setIsHot(boolean isHot) {
    this.isHot = isHot;
  }
}
