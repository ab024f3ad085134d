/*
 * Holds one int unlock type read from conv_unlock_type; it defaults to zero when missing and can
 * be overwritten through its setter.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ConvUnlockMessageParameter {

  public int getConvUnlockType() {
    return convUnlockType;
  }

  @SerializedName("conv_unlock_type")
  private int convUnlockType;

  public void setConvUnlockType(int convUnlockType) {
    this.convUnlockType = convUnlockType;
  }

}
