/*
 * Gson model that reads "identify_status", which is 0 when the key is absent.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class InformationIdentifyStatusParameter {

  @SerializedName("identify_status")
  private int identifyStatus;

  public int getIdentifyStatus() {
    return identifyStatus;
  }
}
