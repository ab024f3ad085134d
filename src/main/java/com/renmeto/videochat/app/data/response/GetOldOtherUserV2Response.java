package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.MatchRiskInfo;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.enums.LikeStatus;

import java.util.List;

import oa.c_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Profile of another user. toOldMatchUser copies it into an OldMatchUser but leaves out userName,
 * language, praise, createTime and updateTime.
 */
public class GetOldOtherUserV2Response {
    private final static Logger logger = LoggerFactory.getLogger(GetOldOtherUserV2Response.class);
    @c_2("uid")
    private long uid;
    @c_2("union_uid")
    private long unionUid;
    @c_2("user_name")
    private String userName;
    @c_2("gender")
    private String gender;
    @c_2("first_name")
    private String firstName;
    @c_2("birthday")
    private String birthday;
    @c_2("name")
    private String name;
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
    @c_2("region_name")
    private String regionName;
    @c_2("country_name")
    private String countryName;
    @c_2("city_name")
    private String cityName;
    @c_2("nation")
    private String country;
    @c_2("nation_code")
    private String nationCode;
    @c_2("language")
    private String language;
    @c_2("city")
    private String city;
    @c_2("video_url")
    private String videoUrl;
    @c_2("gender_option")
    private String genderOption;
    @c_2("media")
    private GetMacthMedia mMacthMedia;
    @c_2("translator_language")
    private String translatorLanguage;
    @c_2("private_call_fee")
    private int privateCallFee;
    @c_2("is_private_call_fee")
    private boolean isPrivateCallFee; //是否是付费通话
    @c_2("timezone")
    private int timezone;
    @c_2("is_pc_girl")
    private boolean isPcGirl;
    @c_2("private_call_setting_fee")
    private int privateCallSettingFee;
    @c_2("rvc_to_pc_fee")
    private int rvcToPcFee;
    @c_2("praise")
    private int praise;

    /**
     * Starts at -1 instead of the int default 0, as do newTalent and talentPc, so 0 stays a
     * distinct value. The V3 response leaves these at 0.
     */
    @c_2("talent_etp")
    private int talentEtp = -1;
    /**
     * 新达人
     */
    @c_2("new_talent")
    private int newTalent = -1;

    @c_2("talent_pc")
    private int talentPc = -1;

    /**
     * Starts as LikeStatus.empty rather than null, so the getter returns null only if something
     * assigns null.
     */
    @c_2("rvc_like_status")
    private LikeStatus likeStatus = LikeStatus.empty;

    @c_2("is_talent")
    private boolean isTalent;
    @c_2("app_id")
    private int appId;
    @c_2("app_name")
    private String appName;
    @c_2("manage_app_id")
    private int manageAppId;
    @c_2("mbx_uid")
    private String mbxUid;
    @c_2("is_special_pcg")
    private boolean isSpecialPcg;
    @c_2("momento_id")
    private int momentoId;
    @c_2("pcg_momento_type")
    private int pcgMomentoType;
    @c_2("pc_girl_agency_type")
    private int pcGirlAgencyType;
    @c_2("app_version")
    private String appVersion;
    @c_2("device_type")
    private String deviceType;
    @c_2("gender_certify")
    private boolean genderCertify;
    @c_2("disable_friend_request")
    private boolean disableFriendRequest;
    @c_2("is_vip")
    private boolean isVip;

    @c_2("risk_info")
    private MatchRiskInfo mMatchRiskInfo;
    @c_2("spoken_languages")
    private List<String> spokenLanguages; //支持与你沟通的语言
    @c_2("auto_accept")
    private boolean autoAccept;

    @c_2("to_pc_group")
    private int pcGroup;
    @c_2("is_she_chat_green")
    private boolean isGreenChat; //green chat

    @c_2("create_time")
    private String createTime;
    @c_2("update_time")
    private String updateTime;

    /**
     * Reads the boolean flag, not the fee; the amount comes from getPrivateCallFee.
     */
    public boolean getIsPrivateCallFee() {
        return isPrivateCallFee;
    }

    public void setIsPrivateCallFee(boolean privateCallFee) {
        isPrivateCallFee = privateCallFee;
    }

    public boolean isSpecialPcg() {
        return isSpecialPcg;
    }

    public void setSpecialPcg(boolean specialPcg) {
        isSpecialPcg = specialPcg;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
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

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }

    public int getManageAppId() {
        return manageAppId;
    }

    public void setManageAppId(int manageAppId) {
        this.manageAppId = manageAppId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public boolean isPcGirl() {
        return isPcGirl;
    }
    public int getPrivateCallFee() {
        return privateCallFee;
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

    public String getLanguage() {
        return language;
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

    /**
     * Returns the held list itself, which may be null; toOldMatchUser hands the same reference on.
     */
    public List<UserPicture> getCardListResponses() {
        return mCardListResponses;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getPraise() {
        return praise;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getGenderOption() {
        return genderOption;
    }

    /**
     * May be null; toOldMatchUser checks this before it builds a MatchMedia.
     */
    public GetMacthMedia getMacthMedia(){
        return mMacthMedia;
    }

    /**
     * Media block of the profile. The two times are floats and read 0 when nothing assigns them.
     */
    public static class GetMacthMedia {
        @c_2("face_appear_time")
        private float faceTime;//脸出现时间
        @c_2("video_url")
        private String videoUrl;
        @c_2("smile_appear_time ")
        private float smileTime;//微笑
        @c_2("is_talent")
        boolean isTalent;

        public float getFaceTime() {
            return faceTime;
        }

        public float getSmileTime() {
            return smileTime;
        }

        public boolean getTalent() {
            return isTalent;
        }


        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Leaves isTalent out of the text.
         */
        @Override
        public String toString() {
            return "GetMacthMedia{" +
                    "faceTime=" + faceTime +
                    ", smileTime=" + smileTime +
                    ", videoUrl='" + videoUrl + '\'' +
                    '}';
        }
    }
    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public int getTimezone() {
        return timezone;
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

    public int getRvcToPcFee() {
        return rvcToPcFee;
    }

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }
    public int getPrivateCallSettingFee() {
        return privateCallSettingFee;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }


    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    public void setGenderOption(String genderOption){
        this.genderOption = genderOption;
    }

    public void setNewTalent(int newTalent) {
        this.newTalent = newTalent;
    }

    public void setTalentEtp(int talentEtp) {
        this.talentEtp = talentEtp;
    }

    public void setTalentPc(int talentPc) {
        this.talentPc = talentPc;
    }

    public void setPrivateCallSettingFee(int privateCallSettingFee) {
        this.privateCallSettingFee = privateCallSettingFee;
    }


    /**
     * Builds a new OldMatchUser on every call and copies field by field. A field added to this
     * class is carried over only if a setter call is added here too.
     */
    public OldMatchUser toOldMatchUser(){
        OldMatchUser matchUser = new OldMatchUser();
        matchUser.setUid(getUid());
        matchUser.setUnionId(getUnionUid());
        matchUser.setAvatar(getAvatar());
        matchUser.setMiniAvatar(getMiniAvatar());
        matchUser.setGender(getGender());
        matchUser.setFirstName(getFirstName());
        matchUser.setBirthday(getBirthday());
        matchUser.setName(getName());
        matchUser.setCountry(getCountry());
        matchUser.setCity(getCity());
        matchUser.setAge(getAge());
        matchUser.setRegion(getRegion());
        // Reads the fields directly, so the -1 starting values pass through when nothing overwrote
        // them.
        matchUser.setTalentEtp(talentEtp);
        matchUser.setNewTalent(newTalent);
        matchUser.setTalentPc(talentPc);
        // Without media the OldMatchUser gets no MatchMedia at all, rather than an empty one.
        if(getMacthMedia() != null) {
            OldMatchUser.MatchMedia media = new OldMatchUser.MatchMedia();
            media.setFaceTime(getMacthMedia().getFaceTime());
            media.setVideoUrl(getMacthMedia().getVideoUrl());
            media.setSmileTime(getMacthMedia().getSmileTime());
            media.setTalent(getMacthMedia().getTalent());
            matchUser.setMatchMedia(media);
        }
        // Lists and the risk info are handed over as held, nulls included.
        matchUser.setUserPictureList(getCardListResponses());
        matchUser.setIntroduction(introduction);
        matchUser.setTranslatorLanguage(translatorLanguage);
        matchUser.setIsPcGirl(isPcGirl);
        matchUser.setPrivateCallFee(privateCallFee);
        matchUser.setIsPrivateCallFee(isPrivateCallFee);
        matchUser.setPrivateCallSettingFee(privateCallSettingFee);
        matchUser.setRvcToPcFee(rvcToPcFee);
        matchUser.setTalent(isTalent);
        matchUser.setAppId(getAppId());
        matchUser.setAppName(getAppName());
        matchUser.setVideoUrl(getVideoUrl());
        matchUser.setManageAppId(getManageAppId());
        matchUser.setMbxUid(mbxUid);
        matchUser.setIsSpecialPcg(isSpecialPcg);
        matchUser.setMomentoId(momentoId);
        matchUser.setPcgMomentoType(pcgMomentoType);
        matchUser.setPcGirlAgencyType(pcGirlAgencyType);
        matchUser.setGenderCertify(genderCertify);
        matchUser.setDisableFriendRequest(disableFriendRequest);
        matchUser.setLikeStatus(likeStatus);
        matchUser.setAutoAccept(autoAccept);
        matchUser.setSpokenLanguages(spokenLanguages);
        matchUser.setTimezone(timezone);
        matchUser.setGenderOption(genderOption);
        matchUser.setVip(isVip);
        matchUser.setMatchRiskInfo(mMatchRiskInfo);
        matchUser.setAppVersion(appVersion);
        matchUser.setDeviceType(deviceType);
        matchUser.setCountryName(countryName);
        matchUser.setRegionName(regionName);
        matchUser.setCityName(cityName);
        matchUser.setNationCode(nationCode);
        // Only a pcGroup of exactly 2 disables this. 0, which is the value when nothing assigns
        // it, and every other number leave it enabled.
        matchUser.setEnableRvcToPc(pcGroup != 2);
        matchUser.setIsGreenChat(isGreenChat);

        return matchUser;
    }

}
