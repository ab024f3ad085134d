/*
 * Reply to a store purchase callback: the credited money as a string and whether this was the
 * user's first purchase. convert turns it into a PurchaseResult with a buy type label.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PurchaseResult;

import com.google.gson.annotations.SerializedName;

public class GooglePlayCallbackResponse extends BaseResponse {
  @SerializedName("money")
  private String money;
  @SerializedName("first_buy")
  private boolean isFirstBuy;

  public String getMoney() {
    return money;
  }

  public boolean isFirstBuy() {
    return isFirstBuy;
  }

  @Override
  public String toString() {
    return "GooglePlayCallbackResponse{" +
        "money='" + money + '\'' +
        ", isFirstBuy=" + isFirstBuy +
        '}';
  }

  /**
   * Picks one of three labels: a first purchase by an account created less than a day ago, a first
   * purchase by an older account, or a repeat purchase. The account age is checked only for first
   * purchases.
   */
  public static PurchaseResult convert(OldUser userLog, GooglePlayCallbackResponse response) {
    PurchaseResult result = new PurchaseResult();
    // money must hold a plain integer string; Integer.valueOf throws NumberFormatException for
    // anything else, including null.
    result.setMoney(Integer.valueOf(response.getMoney()));
    String buyType;
    if (response.isFirstBuy) {
      if (userLog.isLessOneDayCreate()) {
        buyType = "first pay day1";
      } else {
        buyType = "first pay non day1";
      }
    } else {
      buyType = "rebuy";
    }
    result.setBuyType(buyType);
    return result;
  }
}
