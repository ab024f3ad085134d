/*
 * Wraps the numeric result of sending a verification code.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SendVerifyCodeResponse extends BaseResponse {
    @SerializedName("result")
    private int result; // 1 succeed

    public int getResult() {
        return result;
    }

    /**
     * Only a result of exactly 1 counts as success. A 0, any other number, or a missing key (which
     * leaves the field at 0) gives false.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    @Override
    public String toString() {
        return "SendVerifyCodeResponse{" +
                "result=" + result +
                '}';
    }

    public void setResult(int result) {
        this.result = result;
    }
}
