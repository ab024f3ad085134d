/*
 * Carries one phone verification attempt: country prefix, national number, the entered code, a
 * token, a country language, and a ticket and random string. toSendJson builds a flat request body
 * that includes ticket and rand_str. toCheckJson nests the phone fields under "phone" next to the
 * code. It is Parcelable over five fields; ticket and randStr are not parcelled, so they are null
 * in a copy read back from a parcel.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class SecurityCodeInfo implements Parcelable {
    private String countryCode;//国家代码
    private String phoneNumber;//手机号
    private String securityCode;//验证码
    private String token;
    private String countryLang;//国家的语言
    private String ticket;// 验证票据
    private String randStr;// 验证随机字符串

    public SecurityCodeInfo() {
    }

    /**
     * Leaves securityCode, token, ticket and randStr null until their setters run.
     */
    public SecurityCodeInfo(String countryLang, String countryCode, String phoneNumber) {
        this.countryLang = countryLang;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them. Changing one side
     * without the other shifts every later field.
     */
    protected SecurityCodeInfo(Parcel in) {
        countryCode = in.readString();
        phoneNumber = in.readString();
        securityCode = in.readString();
        token = in.readString();
        countryLang = in.readString();
    }

    public static final Creator<SecurityCodeInfo> CREATOR = new Creator<SecurityCodeInfo>() {
        @Override
        public SecurityCodeInfo createFromParcel(Parcel in) {
            return new SecurityCodeInfo(in);
        }

        @Override
        public SecurityCodeInfo[] newArray(int size) {
            return new SecurityCodeInfo[size];
        }
    };

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryLang() {
        return countryLang;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getToken() {
        return token;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryLang(String countryLang) {
        this.countryLang = countryLang;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Example: prefix "44", number "7000" and code "1234" give
     * {"phone":{"country_prefix":"44","national_number":"7000","number":"447000"},"code":"1234"}.
     * number is plain concatenation, so a null part appears as the text "null", while a null field
     * passed to addProperty becomes JSON null.
     */
    public JsonObject toCheckJson() {
        JsonObject json = new JsonObject();
        JsonObject accountJson = new JsonObject();
        json.add("phone", accountJson);
        accountJson.addProperty("country_prefix", countryCode);
        accountJson.addProperty("national_number", phoneNumber);
        accountJson.addProperty("number", countryCode + phoneNumber);
        json.addProperty("code", securityCode);
        return json;
    }

    public JsonObject toSendJson() {
        JsonObject json = new JsonObject();
        json.addProperty("country_prefix", countryCode);
        json.addProperty("national_number", phoneNumber);
        json.addProperty("number", countryCode + phoneNumber);
        json.addProperty("ticket", ticket);
        json.addProperty("rand_str", randStr);

        return json;
    }

    @Override
    public String toString() {
        // Formats as "+44-7000", then a newline and the code.
        return "+" + countryCode + "-" + phoneNumber + "\n" + securityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(phoneNumber);
        dest.writeString(securityCode);
        dest.writeString(token);
        dest.writeString(countryLang);
    }
}
