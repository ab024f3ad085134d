/*
 * Wraps the say_hi_list array of strings; unlike most replies here, it does not extend
 * BaseResponse.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetResAccountInfoResponse {

  @SerializedName("say_hi_list")
  List<String> sayHiList;

  public List<String> getSayHiList() {
    return sayHiList;
  }

  public void setSayHiList(List<String> sayHiList) {
    this.sayHiList = sayHiList;
  }
}
