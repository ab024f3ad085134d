package com.renmeto.videochat.app.data.request;

import oa.c_2;

/**
 * Every profile field is a plain string with no format checking here, including birthday and
 * gender. Unset fields stay null.
 */
public class CompleteInformationRequest extends BaseRequest {

    @c_2("first_name")
    private String firstName;

    @c_2("user_name")
    private String userName;

    @c_2("birthday")
    private String birthday;

    @c_2("instagram_id")
    private String instagramId;

    @c_2("snapchat_id")
    private String snapchatId;

    @c_2("invite_code")
    private String inviteCode;

    @c_2("gender")
    private String gender;

    @c_2("icon")
    private String icon;

    @c_2("icon_mini")
    private String iconMini;

    /**
     * Not filled automatically, unlike BindAccountRequest. It stays 0 unless setTimezone is
     * called.
     */
    @c_2("timezone")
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
