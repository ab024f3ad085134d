/*
 * Holds one feature description row read from JSON by Gson, with text, images, colors, a type and
 * VIP and SVIP markers. It also carries a local selection flag that is not in the JSON. The color
 * getters turn a "0x" prefix into "#". The icon checks compare vip_desc and svip_desc with
 * "icon_yes" and "icon_no", and throw if those fields were absent.
 */
package com.renmeto.videochat.app.data.vipstore;

import com.google.gson.annotations.SerializedName;

public class VCPDescription {
    @SerializedName("key")
    String key;
    @SerializedName("image")
    String image;
    @SerializedName("title")
    String title;
    @SerializedName("body")
    String body;
    @SerializedName("color_start")
    String colorBg;
    /**
     * Defaults to an empty string so getColorTextValue works when the JSON has no color_text;
     * colorBg has no such default.
     */
    @SerializedName("color_text")
    String colorText = "";
    @SerializedName("icon")
    String icon;
    @SerializedName("type")
    int type;
    @SerializedName("is_basic")
    int basicType;
    @SerializedName("vip_desc")
    String vipDesc;
    @SerializedName("svip_desc")
    String sVipDesc;
    // used for local display, not from json
    boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getKey() {
        return key;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getColorBg() {
        return colorBg;
    }

    /**
     * Replaces every "0x" with "#", so "0xFF3366" becomes "#FF3366"; a null colorBg throws
     * NullPointerException.
     */
    public String getColorBgValue() {
        return colorBg.replaceAll("0x", "#");
    }

    public String getColorText() {
        return colorText;
    }

    public String getColorTextValue() {
        return colorText.replaceAll("0x", "#");
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public void setsVipDesc(String sVipDesc) {
        this.sVipDesc = sVipDesc;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Only type 1 counts as a video match; any other number, including the Gson default 0 when the
     * key is absent, returns false.
     */
    public boolean isVideoMatch() {
        return type == 1;
    }

    public boolean isBasicType() {
        return basicType == 1;
    }

    /**
     * Calls equals on the field itself, so a missing svip_desc makes this throw rather than return
     * false; the same holds for vipDesc in isVipYes.
     */
    public boolean isSVipYes() {
        return sVipDesc.equals("icon_yes");
    }

    public boolean isVipYes() {
        return vipDesc.equals("icon_yes");
    }

    // only when response return icon_yes or icon_no in vip_desc, it will be displayed
    public boolean isShowVipIcon() {
        return vipDesc.equals("icon_yes") || vipDesc.equals("icon_no");
    }

    // only when response return icon_yes or icon_no in svip_desc, it will be displayed
    public boolean isShowSVipIcon() {
        return sVipDesc.equals("icon_yes") || sVipDesc.equals("icon_no");
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public String getsVipDesc() {
        return sVipDesc;
    }

    @Override
    public String toString() {
        return "VIPDescription{" +
                "key='" + key + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", colorBg='" + colorBg + '\'' +
                ", colorText='" + colorText + '\'' +
                ", icon='" + icon + '\'' +
                ", type=" + type +
                ", basicType=" + basicType +
                ", vipDesc='" + vipDesc + '\'' +
                ", sVipDesc='" + sVipDesc + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
