/*
 * Carries profile fields for the current user, each sent under its @SerializedName key. Every
 * field has a setter, and emotional is the only one with a getter. The string fields stay null
 * until set, and the two vip flags start false.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetMyInformationRequest extends BaseRequest {

    @SerializedName(value = "user_name")
    private String userName;

    @SerializedName(value = "first_name")
    private String firstName;

    @SerializedName(value = "emotional")
    private String emotional;

    @SerializedName(value = "education")
    private String education;

    /**
     * The Java name work differs from its wire key job, so search for the key when tracing this
     * field against the server.
     */
    @SerializedName(value = "job")
    private String work;

    @SerializedName(value = "introduction")
    private String introduction;

    @SerializedName(value = "snapchat_id")
    private String snapchatId;

    @SerializedName(value = "instagram_id")
    private String instagramId;

    /**
     * Sent as a plain string. The shown code applies no date format or check, so the caller must
     * supply the text in the form the server expects.
     */
    @SerializedName(value = "birthday")
    private String birthday;

    @SerializedName(value = "icon")
    private String icon;

    @SerializedName(value = "icon_mini")
    private String iconMini;

    /**
     * The field names put "no" before "vip", while the keys put "vip" before "no".
     * setNoVipDistance writes vip_no_distance and setNoVipAge writes vip_no_age.
     */
    @SerializedName(value = "vip_no_distance")
    private boolean noVipDistance;

    @SerializedName(value = "vip_no_age")
    private boolean noVipAge;

    public String getEmotional() {
        return emotional;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmotional(String emotional) {
        this.emotional = emotional;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNoVipAge(boolean noVipAge) {
        this.noVipAge = noVipAge;
    }

    public void setNoVipDistance(boolean noVipDistance) {
        this.noVipDistance = noVipDistance;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWork(String work) {
        this.work = work;
    }

}
