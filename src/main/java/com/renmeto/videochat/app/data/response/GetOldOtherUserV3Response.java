package com.renmeto.videochat.app.data.response;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.evaluation.EvaluateItem;
import com.core.im.source.entities.RelationUser;

import java.util.List;

import oa.c_2;

/**
 * Profile of another user that converts to either a RelationUser or an OldMatchUser. The two
 * conversions copy different subsets of fields.
 */
public class GetOldOtherUserV3Response {
    /**
     * The uid is tagged "id" here, where the V2 response uses "uid".
     */
    @c_2("id")
    private long uid;
    @c_2("union_uid")
    private long unionUid;
    @c_2("gender")
    private String gender;
    @c_2("first_name")
    private String firstName;
    @c_2("birthday")
    private String birthday;
    @c_2("icon")
    private String avatar;
    @c_2("icon_mini")
    private String miniAvatar;
    @c_2("introduction")
    private String introduction;
    @c_2("picture_list")
    private List<UserPicture> mCardListResponses;
    @c_2("age")
    private int age;
    @c_2("region")
    private String region;
    @c_2("city_name")
    private String cityName;
    @c_2("country_name")
    private String countryName;
    @c_2("region_name")
    private String regionName;
    @c_2("nation")
    private String country;
    @c_2("nation_code")
    private String nationCode;

    @c_2("city")
    private String city;
    @c_2("gender_option")
    private String genderOption;
    @c_2("is_talent")
    private boolean isTalent;
    /**
     * There is no -1 starting value here, unlike V2, so these talent ints read 0 when nothing
     * assigns them.
     */
    @c_2("talent_etp")
    private int talentEtp;
    @c_2("new_talent")
    private int newTalent;
    @c_2("talent_pc")
    private int talentPc;
    @c_2("translator_language")
    private String translatorLanguage;
    @c_2("private_call_fee")
    private int privateCallFee;
    @c_2("is_private_call_fee")
    private boolean isPrivateCallFee; //是否是付费通话
    @c_2("is_pc_girl")
    private boolean isPcGirl;
    @c_2("private_call_setting_fee")
    private int privateCallSettingFee;
    @c_2("rvc_to_pc_fee")
    private int rvcToPcFee;
    @c_2("app_id")
    private int appId;
    @c_2("manage_app_id")
    private int manageAppId;
    @c_2("rvc_like_status")
    private LikeStatus likeStatus = LikeStatus.empty;
    @c_2("mbx_uid")
    private String mbxUid;
    @c_2("momento_id")
    private int momentoId;
    @c_2("pcg_momento_type")
    private int pcgMomentoType;
    @c_2("pc_girl_agency_type")
    private int pcGirlAgencyType;
    @c_2("pc_girl_task_level")
    private String pcGirlTaskLevel;
    @c_2("is_quality")
    private boolean isQuality;//高质量女生标识
    @c_2("disable_friend_request")
    private boolean disableFriendRequest;
    @c_2("spoken_languages")
    private List<String> spokenLanguages; //支持与你沟通的语言
    @c_2("online")
    private int online;
    @c_2("app_version")
    private String appVersion;
    @c_2("timezone")
    private int timezone;
    @c_2("is_vip")
    private boolean isVip;

    @c_2("auto_accept")
    private boolean autoAccept;
    @c_2("is_she_chat_green")
    private boolean isGreenChat; //green chat

    @c_2("labels")
    private List<EvaluateItem> labels;

    @c_2("total_score")
    private float totalScore;

    public boolean isTalent() {
        return isTalent;
    }

    public void setTalent(boolean isTalent) {
        this.isTalent = isTalent;
    }


    @c_2("unlock_conv")
    private boolean unlockConv;
    @c_2("unlock_conv_type")
    private int unlockConvType;
    @c_2("banned")
    private int banned;
    @c_2("device_type")
    private String deviceType;
    @c_2("praise")
    private int praise;

    public boolean isUnlockConv() {
        return unlockConv;
    }

    public void setUnlockConv(boolean unlockConv) {
        this.unlockConv = unlockConv;
    }

    /**
     * Builds a new RelationUser per call. nationCode, genderOption, spokenLanguages, timezone,
     * isVip, autoAccept, momentoId and pcgMomentoType are not copied.
     */
    public RelationUser getRelationUser(){
        RelationUser user = new RelationUser();
        user.setUid(uid);
        user.setUnionId(unionUid);
        user.setGender(gender);
        // Only exactly 1 counts as banned; 0, 2 or any other number maps to false.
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
        // The app version goes to both setApp_version and setAppVersion, so both carry the same
        // value.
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
     * Declared below the methods. Field order has no effect on the getters or the conversions.
     */
    @c_2("app_name")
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

    /**
     * Returns the raw number, not the boolean that getRelationUser derives from it.
     */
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
     * Prefers the mini avatar. TextUtils.isEmpty treats null and "" alike, so miniAvatar "" with
     * avatar "a.jpg" gives "a.jpg". If both are empty, avatar is returned as it is, possibly null.
     */
    public String getDisplayAvatar() {
        return !TextUtils.isEmpty(miniAvatar) ? miniAvatar : avatar;
    }

    /**
     * Compared with V2, this leaves out introduction, privateCallSettingFee, isVip, appVersion,
     * deviceType and the enableRvcToPc flag, and it has no name, video or media to copy. It does
     * copy online, which V2 does not.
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
}
