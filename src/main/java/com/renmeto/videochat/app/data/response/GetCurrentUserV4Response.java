package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.OldUser;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the server sends it with login, profile and purchase replies. toOldUser
 * turns it into the locally stored user.
 */
public class GetCurrentUserV4Response {
    @SerializedName("uid")
    private long uid;
    @SerializedName("mbx_uid")
    private String mbxUid;
    @SerializedName("token")
    private String token;
    @SerializedName("icon")
    private String avatar;
    @SerializedName("icon_mini")
    private String miniAvatar;
    @SerializedName("gender")
    private String gender;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("name")
    private String name;
    @SerializedName("nation")
    private String country;
    @SerializedName("nation_code")
    private String nationCode;
    @SerializedName("city")
    private String city;
    @SerializedName("money")
    private int money;
    @SerializedName("auth_token")
    private String authToken;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("banned_type")
    private int bannedType;
    @SerializedName("ban_status")
    private int banStatus;
    @SerializedName("login_channel")
    private int loginChannel;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("facebook_id")
    private String facebookId;
    @SerializedName("email")
    private String email;
    @SerializedName("create_time")
    private long createTimeStamp;
    @SerializedName("match_score")
    private int matchScore;
    @SerializedName("operation")
    private String operation;
    @SerializedName("suspicious")
    private int suspicious;
    @SerializedName("age")
    private int age;
    @SerializedName("region")
    private String region;
    @SerializedName("translator_language")
    private String translatorLanguage;
    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("has_paid")
    private boolean hasPaid;
    @SerializedName("is_guest")
    private boolean isGuest;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("emotional")
    private String emotional;
    @SerializedName("match_region_remove")
    private boolean matchRegionRemove;
    @SerializedName("unlock_pic_price")
    private int unlockPicPrice;
    @SerializedName("unlock_video_price")
    private int unlockVideoPrice;
    @SerializedName("free_trial_num")
    private int freeTrialNum;
    @SerializedName("disable_friend_request")
    private boolean disableFriendRequest;
    @SerializedName("login_type")
    private int loginType;
    @SerializedName("tx_token")
    private String txToken;
    @SerializedName("gender_verified")
    private String genderVerified;
    @SerializedName("age_verified")
    private String ageVerified;
    @SerializedName("is_vcp")
    private boolean isVcp;
    @SerializedName("is_svip")
    private boolean isSVip;
    @SerializedName("is_reviewer")
    private boolean isReviewer;
    @SerializedName("delete_at")
    private long deleteAt;

    public long getUid() {
        return uid;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public String getGender() {
        return gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getCity() {
        return city;
    }

    public int getMoney() {
        return money;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getBannedType() {
        return bannedType;
    }

    public int getBanStatus() {
        return banStatus;
    }

    public int getLoginChannel() {
        return loginChannel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getEmail() {
        return email;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public String getOperation() {
        return operation;
    }

    public int getSuspicious() {
        return suspicious;
    }

    public int getAge() {
        return age;
    }

    public String getRegion() {
        return region;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public boolean getHasPaid() {
        return hasPaid;
    }

    public boolean getIsGuest() {
        return isGuest;
    }

    public String getVipType() {
        return vipType;
    }

    public String getEmotional() {
        return emotional;
    }

    public boolean getMatchRegionRemove() {
        return matchRegionRemove;
    }

    public int getUnlockPicPrice() {
        return unlockPicPrice;
    }

    public int getUnlockVideoPrice() {
        return unlockVideoPrice;
    }

    public int getFreeTrialNum() {
        return freeTrialNum;
    }

    public boolean getDisableFriendRequest() {
        return disableFriendRequest;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getTxToken() {
        return txToken;
    }

    public String getGenderVerified() {
        return genderVerified;
    }

    public String getAgeVerified() {
        return ageVerified;
    }

    public boolean getIsVcp() {
        return isVcp;
    }

    public boolean getIsSVip() {
        return isSVip;
    }

    public boolean getIsReviewer() {
        return isReviewer;
    }

    public long getDeleteAt() {
        return deleteAt;
    }

    public void setGuest(boolean guest) {
        this.isGuest = guest;
    }

    /** A new OldUser holding every field of this reply. */
    public OldUser toOldUser() {
        OldUser user = new OldUser();
        user.setUid(uid);
        user.setMbxUid(mbxUid);
        user.setToken(token);
        user.setAvatar(avatar);
        user.setMiniAvatar(miniAvatar);
        user.setGender(gender);
        user.setFirstName(firstName);
        user.setBirthday(birthday);
        user.setName(name);
        user.setCountry(country);
        user.setNationCode(nationCode);
        user.setCity(city);
        user.setMoney(money);
        user.setAuthToken(authToken);
        user.setIntroduction(introduction);
        user.setBannedType(bannedType);
        user.setBanStatus(banStatus);
        user.setLoginChannel(loginChannel);
        user.setPhoneNumber(phoneNumber);
        user.setFacebookId(facebookId);
        user.setEmail(email);
        user.setCreateTimeStamp(createTimeStamp);
        user.setMatchScore(matchScore);
        user.setOperation(operation);
        user.setSuspicious(suspicious);
        user.setAge(age);
        user.setRegion(region);
        user.setTranslatorLanguage(translatorLanguage);
        user.setIsVip(isVip);
        user.setHasPaid(hasPaid);
        user.setIsGuest(isGuest);
        user.setVipType(vipType);
        user.setEmotional(emotional);
        user.setMatch_region_remove(matchRegionRemove);
        user.setUnlockPicPrice(unlockPicPrice);
        user.setUnlockVideoPrice(unlockVideoPrice);
        user.setFreeTrialNum(freeTrialNum);
        user.setDisableFriendRequest(disableFriendRequest);
        user.setLoginType(loginType);
        user.setTxToken(txToken);
        user.setGenderVerified(genderVerified);
        user.setAgeVerified(ageVerified);
        user.setIsVcp(isVcp);
        user.setIsSVip(isSVip);
        user.setIsReviewer(isReviewer);
        return user;
    }

    @Override
    public String toString() {
        return "GetCurrentUserV4Response{uid=" + uid + ", firstName='" + firstName + "', gender='" + gender
                + "', age=" + age + ", money=" + money + ", isVip=" + isVip + '}';
    }
}
