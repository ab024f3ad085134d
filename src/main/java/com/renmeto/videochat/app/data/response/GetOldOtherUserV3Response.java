/*
 * Holds another user's profile parsed from JSON, including social ids, wallet money, online state,
 * rating labels and conversation-unlock data, and maps it into the app's models. getRelationUser
 * fills a new RelationUser with most fields, and getNearbyUser goes through that RelationUser to
 * obtain a NearbyCardUser. toOldMatchUser fills a new OldMatchUser from a partly different set of
 * fields. Every conversion reads the fields when it runs, so values changed through the setters
 * beforehand are carried over. getDisplayAvatar prefers the mini avatar and falls back to the full
 * one.
 */
package com.renmeto.videochat.app.data.response;

import android.text.TextUtils;
import com.renmeto.videochat.app.data.NearbyCardUser;

import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.evaluation.EvaluateItem;
import com.core.im.source.entities.RelationUser;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetOldOtherUserV3Response {
    /**
     * Unlike the V2 profile, the user id is read from the key id rather than uid.
     */
    @SerializedName("id")
    private long uid;
    @SerializedName("union_uid")
    private long unionUid;
    @SerializedName("gender")
    private String gender;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("icon")
    private String avatar;
    @SerializedName("icon_mini")
    private String miniAvatar;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("picture_list")
    private List<UserPicture> mCardListResponses;
    @SerializedName("age")
    private int age;
    @SerializedName("region")
    private String region;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("region_name")
    private String regionName;
    /**
     * Read from the key nation but exposed as country; the display names above sit beside these
     * raw values and both kinds are copied by each conversion.
     */
    @SerializedName("nation")
    private String country;
    @SerializedName("nation_code")
    private String nationCode;

    @SerializedName("city")
    private String city;
    @SerializedName("user_name")
    private String userName;
    /**
     * Integer amount reachable only through getMoney; no conversion copies it.
     */
    @SerializedName("money")
    private int money;
    /**
     * The social ids, like money, are reachable only through their getters and no conversion
     * copies them.
     */
    @SerializedName("instagram_id")
    private String instagramId;
    @SerializedName("snapchat_id")
    private String snapchatId;
    @SerializedName("gender_option")
    private String genderOption;
    @SerializedName("is_talent")
    private boolean isTalent;
    /**
     * Unlike the V2 profile these talent levels have no -1 default, so an absent key leaves 0.
     */
    @SerializedName("talent_etp")
    private int talentEtp;
    @SerializedName("new_talent")
    private int newTalent;
    @SerializedName("talent_pc")
    private int talentPc;
    @SerializedName("translator_language")
    private String translatorLanguage;
    @SerializedName("private_call_fee")
    private int privateCallFee;
    @SerializedName("is_private_call_fee")
    private boolean isPrivateCallFee; //是否是付费通话
    @SerializedName("is_pc_girl")
    private boolean isPcGirl;
    @SerializedName("private_call_setting_fee")
    private int privateCallSettingFee;
    @SerializedName("rvc_to_pc_fee")
    private int rvcToPcFee;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("manage_app_id")
    private int manageAppId;
    /**
     * Starts as LikeStatus.empty so an absent rvc_like_status still gives both conversions a
     * non-null status.
     */
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus = LikeStatus.empty;
    @SerializedName("mbx_uid")
    private String mbxUid;
    @SerializedName("momento_id")
    private int momentoId;
    @SerializedName("pcg_momento_type")
    private int pcgMomentoType;
    @SerializedName("pc_girl_agency_type")
    private int pcGirlAgencyType;
    @SerializedName("pc_girl_task_level")
    private String pcGirlTaskLevel;
    @SerializedName("is_quality")
    private boolean isQuality;//高质量女生标识
    @SerializedName("disable_friend_request")
    private boolean disableFriendRequest;
    @SerializedName("spoken_languages")
    private List<String> spokenLanguages; //支持与你沟通的语言
    /**
     * Integer online state copied unchanged into both RelationUser and OldMatchUser.
     */
    @SerializedName("online")
    private int online;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("timezone")
    private int timezone;
    @SerializedName("is_vip")
    private boolean isVip;

    @SerializedName("auto_accept")
    private boolean autoAccept;
    @SerializedName("is_she_chat_green")
    private boolean isGreenChat; //green chat

    /**
     * Rating labels and the total score are copied only by getRelationUser.
     */
    @SerializedName("labels")
    private List<EvaluateItem> labels;

    @SerializedName("total_score")
    private float totalScore;

    public boolean isTalent() {
        return isTalent;
    }

    public void setTalent(boolean isTalent) {
        this.isTalent = isTalent;
    }


    /**
     * The unlock flag and its integer type are copied only by getRelationUser.
     */
    @SerializedName("unlock_conv")
    private boolean unlockConv;
    @SerializedName("unlock_conv_type")
    private int unlockConvType;
    /**
     * Integer flag that getRelationUser treats as banned only when it equals exactly 1, so 0, 2 or
     * an absent key all map to not banned.
     */
    @SerializedName("banned")
    private int banned;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("praise")
    private int praise;

    public boolean isUnlockConv() {
        return unlockConv;
    }

    public void setUnlockConv(boolean unlockConv) {
        this.unlockConv = unlockConv;
    }

    /**
     * Builds a new RelationUser on every call; app_version feeds both setAppVersion and
     * setApp_version, and appName comes from the field declared further down the class.
     */
    public RelationUser getRelationUser(){
        RelationUser user = new RelationUser();
        user.setUid(uid);
        user.setUnionId(unionUid);
        user.setGender(gender);
        user.setBanned(banned == 1);
        user.setPraise(praise);
        user.setFirstName(firstName);
        user.setBirthday(birthday);
        user.setAvatar(avatar);
        user.setCity(city);
        user.setCountry(country);
        user.setMiniAvatar(miniAvatar);
        user.setRegion(region);
        user.setAge(age);
        user.setIntroduction(getIntroduction());
        user.setPicList(getCardListResponses());
        user.setTranslatorLanguage(translatorLanguage);
        user.setIsPcGirl(isPcGirl);
        user.setPrivateCallFee(privateCallFee);
        user.setIsPrivateCallFee(isPrivateCallFee);
        user.setPrivateCallSettingFee(privateCallSettingFee);
        user.setRvcToPcFee(rvcToPcFee);
        user.setTalent(isTalent);
        user.setOnline(online);
        user.setAppVersion(appVersion);
        user.setDeviceType(deviceType);
        user.setTotalScore(totalScore);
        user.setLabels(labels);
        user.setUnlockConv(unlockConv);
        user.setUnlockConvType(unlockConvType);
        user.setApp_version(appVersion);
        user.setAppName(appName);
        user.setTalentEtp(talentEtp);
        user.setNewTalent(newTalent);
        user.setTalentPc(talentPc);
        user.setAppId(appId);
        user.setManageAppId(manageAppId);
        user.setMbxUid(getMbxUid());
        user.setQuality(isQuality);
        user.setPcGirlAgencyType(pcGirlAgencyType);
        user.setLikeStatus(likeStatus);
        user.setDisableFriendRequest(disableFriendRequest);
        user.setCountryName(countryName);
        user.setRegionName(regionName);
        user.setCityName(cityName);
        user.setIsGreenChat(isGreenChat);

        return user;
    }


    public String getDeviceType() {
        return deviceType;
    }

    public long getUid() {
        return uid;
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

    public String getAvatar() {
        return avatar;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getAge() {
        return age;
    }


    public long getUnionUid() {
        return unionUid;
    }

    public List<UserPicture> getCardListResponses() {
        return mCardListResponses;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    public int getNewTalent() {
        return newTalent;
    }

    public int getTalentEtp() {
        return talentEtp;
    }

    public int getTalentPc() {
        return talentPc;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getRvcToPcFee() {
        return rvcToPcFee;
    }

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }
    public int getPrivateCallSettingFee() {
        return privateCallSettingFee;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public int getOnline() {
        return online;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setGenderOption(String genderOption){
        this.genderOption = genderOption;
    }
    public void setManageAppId(int manageAppId) {
        this.manageAppId = manageAppId;
    }

    public void setMbxUid(String mbxUid){
        this.mbxUid = mbxUid;
    }

    public void setPrivateCallSettingFee(int privateCallSettingFee) {
        this.privateCallSettingFee = privateCallSettingFee;
    }

    public void setIsPrivateCallFee(boolean privateCallFee) {
        isPrivateCallFee = privateCallFee;
    }

    public boolean getIsPrivateCallFee() {
        return isPrivateCallFee;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Declared after the methods but mapped like every other field, since Gson finds fields by
     * reflection regardless of their position in the class.
     */
    @SerializedName("app_name")
    private String appName;

    public int getPraise() {
        return praise;
    }

    public boolean isDisableFriendRequest() {
        return disableFriendRequest;
    }

    public void setDisableFriendRequest(boolean disableFriendRequest) {
        this.disableFriendRequest = disableFriendRequest;
    }
    public int getPcgMomentoType() {
        return pcgMomentoType;
    }

    public void setPcgMomentoType(int pcgMomentoType) {
        this.pcgMomentoType = pcgMomentoType;
    }

    public int getMomentoId() {
        return momentoId;
    }

    public void setMomentoId(int momentoId) {
        this.momentoId = momentoId;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    public int getManageAppId() {
        return manageAppId;
    }

    public void setUnionUid(long unionUid) {
        this.unionUid = unionUid;
    }

    public int getBanned() {
        return banned;
    }

    public String getGenderOption(){
        return genderOption;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so a miniAvatar of either
     * kind yields avatar, while any non-empty miniAvatar wins even when avatar is set.
     */
    public String getDisplayAvatar() {
        return !TextUtils.isEmpty(miniAvatar) ? miniAvatar : avatar;
    }

    /**
     * Fills a new OldMatchUser from a different subset than getRelationUser: it adds autoAccept,
     * spokenLanguages, timezone, genderOption, nationCode and the momento fields, and leaves out
     * introduction, banned, praise, VIP, quality, labels and unlock data.
     */
    public OldMatchUser toOldMatchUser() {
        OldMatchUser matchUser = new OldMatchUser();
        matchUser.setUid(getUid());
        matchUser.setUnionId(getUnionUid());
        matchUser.setAvatar(getAvatar());
        matchUser.setMiniAvatar(getMiniAvatar());
        matchUser.setGender(getGender());
        matchUser.setFirstName(getFirstName());
        matchUser.setBirthday(getBirthday());
        matchUser.setCountry(getCountry());
        matchUser.setCity(getCity());
        matchUser.setRegion(getRegion());
        matchUser.setAge(getAge());
        matchUser.setUserPictureList(mCardListResponses);
        matchUser.setTranslatorLanguage(translatorLanguage);
        matchUser.setIsPcGirl(isPcGirl);
        matchUser.setPrivateCallFee(privateCallFee);
        matchUser.setIsPrivateCallFee(isPrivateCallFee);
        matchUser.setRvcToPcFee(rvcToPcFee);
        matchUser.setOnline(online);
        matchUser.setAppId(getAppId());
        matchUser.setAppName(getAppName());
        matchUser.setTalentEtp(getTalentEtp());
        matchUser.setNewTalent(getNewTalent());
        matchUser.setTalentPc(getTalentPc());
        matchUser.setManageAppId(getManageAppId());
        matchUser.setMbxUid(getMbxUid());
        matchUser.setTalent(isTalent());
        matchUser.setPcgMomentoType(pcgMomentoType);
        matchUser.setMomentoId(momentoId);
        matchUser.setPcGirlAgencyType(pcGirlAgencyType);
        matchUser.setLikeStatus(likeStatus);
        matchUser.setAutoAccept(autoAccept);
        matchUser.setDisableFriendRequest(disableFriendRequest);
        matchUser.setSpokenLanguages(spokenLanguages);
        matchUser.setTimezone(timezone);
        matchUser.setGenderOption(genderOption);
        matchUser.setCountryName(countryName);
        matchUser.setRegionName(regionName);
        matchUser.setCityName(cityName);
        matchUser.setNationCode(nationCode);
        matchUser.setIsGreenChat(isGreenChat);

        return matchUser;
    }

    public String getUserName() {
        return userName;
    }

    public int getMoney() {
        return money;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    /**
     * Allocates a full RelationUser through getRelationUser on each call and delegates the card
     * conversion to it.
     */
    public NearbyCardUser getNearbyUser() {
        return getRelationUser().getNearbyUser();
    }
}
