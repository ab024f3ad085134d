package com.renmeto.videochat.app.data.response;

import java.util.List;

import oa.c_2;

/**
 * methods and tmpId may be null. showGuestMod is false unless it has been set.
 */
public class LoginConfigResponse extends BaseResponse {

  @c_2("methods")
  private List<String> methods;

  @c_2("tmp_id")
  private String tmpId;

  @c_2("show_guest_mod")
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
