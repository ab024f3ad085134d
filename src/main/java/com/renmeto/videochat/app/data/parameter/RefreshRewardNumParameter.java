package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

public class RefreshRewardNumParameter {

    /**
     * Count read from red_numbers; a primitive int, so never null.
     */
    @JsonField("red_numbers")
    private int redNumbers;

    public int getRedNumbers() {
        return redNumbers;
    }

    public void setRedNumbers(int redNumbers) {
        this.redNumbers = redNumbers;
    }
}
