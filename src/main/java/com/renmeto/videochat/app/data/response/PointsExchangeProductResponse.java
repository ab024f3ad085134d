/*
 * Holds the points-exchange catalogue, mapped by Gson: a list of PointsExchangeProduct items, the
 * user's point balance and an expiry value. The expiry is kept as a raw string with no parsing.
 * The balance reads as 0 and the list as null when their keys are absent. Setters replace values
 * without checks.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.product.PointsExchangeProduct;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PointsExchangeProductResponse extends BaseResponse {

    @SerializedName("list")
    private List<PointsExchangeProduct> list;

    @SerializedName("my_points")
    private int myPoints;

    @SerializedName("expire_time")
    private String expireTime;

    public String getExpireTime() {
        return expireTime;
    }

    public List<PointsExchangeProduct> getList() {
        return list;
    }

    public int getMyPoints() {
        return myPoints;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setList(List<PointsExchangeProduct> list) {
        this.list = list;
    }

    public void setMyPoints(int myPoints) {
        this.myPoints = myPoints;
    }
}
