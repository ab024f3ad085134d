/*
 * Login configuration reply: the allowed login methods as strings, a temporary id, and whether
 * guest mode should be shown; the flag is false when absent.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginConfigResponse extends BaseResponse {

  @SerializedName("methods")
  private List<String> methods;

  @SerializedName("tmp_id")
  private String tmpId;

  @SerializedName("show_guest_mod")
  private boolean showGuestMod;

  public List<String> getMethods() {
    return methods;
  }

  public String getTmpId() {
    return tmpId;
  }

  public boolean isShowGuestMod() {
    return showGuestMod;
  }
}
