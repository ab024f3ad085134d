package com.renmeto.videochat.app.data.response;

import java.util.List;

import oa.c_2;

/**
 * Unlike most types here, this does not extend BaseResponse.
 */
public class GetResAccountInfoResponse {

  @c_2("say_hi_list")
  List<String> sayHiList;

  public List<String> getSayHiList() {
    return sayHiList;
  }

  public void setSayHiList(List<String> sayHiList) {
    this.sayHiList = sayHiList;
  }
}
