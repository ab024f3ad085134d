/*
 * Reply telling whether a user name is valid; a missing valid key reads as false.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CheckUserNameResponse extends BaseResponse {
    @SerializedName("valid")
    boolean isValid;

    public boolean isValid() {
        return isValid;
    }
}
