/*
 * Response carrying a single is_porn flag parsed by Gson; the flag stays false when the key is
 * missing.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SetPcPornStatusResponse extends BaseResponse {

  @SerializedName("is_porn")
  private boolean isPorn;


    public boolean isPorn() {
        return isPorn;
    }

    public void setPorn(boolean porn) {
        isPorn = porn;
    }
}
