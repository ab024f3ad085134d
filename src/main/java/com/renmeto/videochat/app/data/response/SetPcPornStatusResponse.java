package com.renmeto.videochat.app.data.response;

import ua.c;

public class SetPcPornStatusResponse extends BaseResponse {

  @c("is_porn")
  private boolean isPorn;


    public boolean isPorn() {
        return isPorn;
    }

    /**
     * The setter is named setPorn while the getter is isPorn, the usual pairing for a boolean
     * property.
     */
    public void setPorn(boolean porn) {
        isPorn = porn;
    }
}
