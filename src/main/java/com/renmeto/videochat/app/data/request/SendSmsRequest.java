package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

import java.util.List;

/**
 * The list of TargetNumberRequest is stored by reference.
 */
public class SendSmsRequest extends BaseRequest {

    @c_2(value = "targets_number")
    private List<TargetNumberRequest> targetNumber;

    public void setTargetNumber(List<TargetNumberRequest> targetNumber) {
        this.targetNumber = targetNumber;
    }

}
