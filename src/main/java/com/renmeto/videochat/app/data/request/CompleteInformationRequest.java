/*
 * Gson body for filling in a profile: first and user names, birthday, Instagram and Snapchat ids,
 * invite code, gender, icon, small icon and timezone. It has setters and no getters, and every
 * field stays null or 0 until its setter is called. Birthday and gender are plain strings, so
 * their format is whatever the caller passes, and nothing here checks it.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CompleteInformationRequest extends BaseRequest {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("instagram_id")
    private String instagramId;

    @SerializedName("snapchat_id")
    private String snapchatId;

    @SerializedName("invite_code")
    private String inviteCode;

    @SerializedName("gender")
    private String gender;

    @SerializedName("icon")
    private String icon;

    @SerializedName("icon_mini")
    private String iconMini;

    /**
     * Protected, unlike the other private fields, so subclasses can set it directly as well as
     * through setTimezone.
     */
    @SerializedName("timezone")
    protected int timezone;

    public CompleteInformationRequest() {
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
