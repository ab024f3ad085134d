/*
 * Request body sending SMS to a list of TargetNumberRequest entries under "targets_number".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendSmsRequest extends BaseRequest {

    @SerializedName(value = "targets_number")
    private List<TargetNumberRequest> targetNumber;

    /**
     * Keeps the caller's list reference.
     */
    public void setTargetNumber(List<TargetNumberRequest> targetNumber) {
        this.targetNumber = targetNumber;
    }

}
