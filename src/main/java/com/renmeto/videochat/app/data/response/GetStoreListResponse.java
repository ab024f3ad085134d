/*
 * Store list reply that Gson parses into ordinary products, an optional lottery-limited product,
 * an optional time-limited product and a block of VIP products. Each single product uses the same
 * GetStoreItemResponse shape as the list entries.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetStoreListResponse extends BaseResponse {

  @SerializedName("products")
  private List<GetStoreItemResponse> mProductInfoResponseList;

  /**
   * Null when the reply has no lottery_limit_product; the setter lets callers replace or clear it.
   */
  @SerializedName("lottery_limit_product")
  private GetStoreItemResponse mLotteryProduct;

  /**
   * VIP offers reuse PrimeDetailResponse's Products shape instead of GetStoreItemResponse.
   */
  @SerializedName("vip_products")
  private PrimeDetailResponse.Products vipProducts;

  /**
   * Package-private with no setter, so only Gson or code in this package can assign it; null when
   * absent.
   */
  @SerializedName("time_limit_product")
  GetStoreItemResponse timeLimitProduct;

  public List<GetStoreItemResponse> getStoreList() {
    return mProductInfoResponseList;
  }

  public GetStoreItemResponse getLotteryProduct() {
    return mLotteryProduct;
  }

  public void setLotteryProduct(GetStoreItemResponse lotteryProduct) {
    mLotteryProduct = lotteryProduct;
  }

  public GetStoreItemResponse getTimeLimitProduct() {
    return timeLimitProduct;
  }

  public PrimeDetailResponse.Products getVipProducts() {
    return vipProducts;
  }
}
