/*
 * Holds the result of a code verification call. result and data come from the parsed reply, while
 * the caller fills the phone details and HTTP status afterwards.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * countryCode, phoneNumber and httpCode have no @SerializedName annotation and are filled through their
 * setters.
 */
public class VerifyCodeResultResponse extends BaseResponse {

    @SerializedName(value = "result")
    private int result;

    @SerializedName(value = "data")
    private String data;

    private String countryCode;
    private String phoneNumber;
    private int httpCode;

    public VerifyCodeResultResponse() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getData() {
        return data;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getResultCode() {
        return result;
    }

    /**
     * Any result other than 1 returns false, including the default 0 when the result key is
     * missing.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setResultCode(int resultCode) {
        result = resultCode;
    }

    @Override
    public String toString() {
        // Prints only the two parsed fields. The setter-filled fields are left out.
        return "VerifyCodeResultResponse{" +
                "result=" + result +
                ", data='" + data + '\'' +
                '}';
    }
}
