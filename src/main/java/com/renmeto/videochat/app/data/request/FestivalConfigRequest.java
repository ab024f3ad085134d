/*
 * Carries region data: nation, SIM and locale codes plus an integer timezone, each with a getter
 * and a setter. Gson serializes them under snake_case keys.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FestivalConfigRequest extends BaseRequest {
    @SerializedName(value = "nation_code")
    private String nationCode;

    @SerializedName(value = "sim_code")
    private String simCode;

    @SerializedName(value = "locale_code")
    private String localeCode;

    /**
     * A primitive int, so an unset timezone is sent as 0, while unset codes stay null.
     */
    @SerializedName(value = "timezone")
    private int timezone;


    public String getLocaleCode() {
        return localeCode;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getSimCode() {
        return simCode;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setSimCode(String simCode) {
        this.simCode = simCode;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        // timezone is wrapped in quotes in this string, although it is an int and Gson writes it
        // as a JSON number.
        return "PaymentConfigRequest{" +
                "nationCode='" + nationCode + '\'' +
                ", simCode='" + simCode + '\'' +
                ", localeCode='" + localeCode + '\'' +
                ", timezone='" + timezone + '\'' +
                '}';
    }
}
