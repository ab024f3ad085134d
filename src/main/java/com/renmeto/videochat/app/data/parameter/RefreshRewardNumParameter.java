/*
 * Holds one int count read from red_numbers; it is zero when absent and can be overwritten through
 * the setter.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class RefreshRewardNumParameter {

    @SerializedName("red_numbers")
    private int redNumbers;

    public int getRedNumbers() {
        return redNumbers;
    }

    public void setRedNumbers(int redNumbers) {
        this.redNumbers = redNumbers;
    }
}
