package com.renmeto.videochat.app.data.request;

import json.JsonField;

/**
 * Profile update. Each setter fills one field, and any String field left unset stays null.
 */
public class SetMyInformationRequest extends BaseRequest {

    @JsonField(value = "user_name")
    private String userName;

    @JsonField(value = "first_name")
    private String firstName;

    @JsonField(value = "emotional")
    private String emotional;

    @JsonField(value = "education")
    private String education;

    /**
     * The Java name is work, but the wire key is "job".
     */
    @JsonField(value = "job")
    private String work;

    @JsonField(value = "introduction")
    private String introduction;

    @JsonField(value = "snapchat_id")
    private String snapchatId;

    @JsonField(value = "instagram_id")
    private String instagramId;

    @JsonField(value = "birthday")
    private String birthday;

    /**
     * icon and iconMini are plain strings here and are sent as given.
     */
    @JsonField(value = "icon")
    private String icon;

    @JsonField(value = "icon_mini")
    private String iconMini;

    /**
     * The field names and wire keys run in opposite order: noVipDistance goes out as
     * vip_no_distance, and noVipAge as vip_no_age.
     */
    @JsonField(value = "vip_no_distance")
    private boolean noVipDistance;

    @JsonField(value = "vip_no_age")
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
