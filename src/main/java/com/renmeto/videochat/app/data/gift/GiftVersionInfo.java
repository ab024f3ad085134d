/*
 * Holds a gift catalogue version number and the URL of its gift JSON, read by Gson from
 * gift_version and gift_json or set once through the constructor. There are no setters, and
 * toString prints both values.
 */
package com.renmeto.videochat.app.data.gift;

import com.google.gson.annotations.SerializedName;

public class GiftVersionInfo {
  @SerializedName("gift_version")
  private long mGiftVersion;
  @SerializedName("gift_json")
  private String mGiftJsonUrl;


  public GiftVersionInfo(long giftVersion, String giftJsonUrl) {

    this.mGiftVersion = giftVersion;
    this.mGiftJsonUrl = giftJsonUrl;
  }

  public String getGiftJsonUrl() {
    return mGiftJsonUrl;
  }

  public long getGiftVersion() {
    return mGiftVersion;
  }

  @Override
  public String toString() {
    return "GiftVersionInfo{" +
        "mGiftVersion=" + mGiftVersion +
        ", mGiftJsonUrl='" + mGiftJsonUrl + '\'' +
        '}';
  }
}
