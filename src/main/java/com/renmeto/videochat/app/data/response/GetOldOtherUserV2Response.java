/*
 * Carries another user's profile parsed from JSON through the @SerializedName keys and converts it
 * into the app's own user models. toOldMatchUser copies nearly every field into a new
 * OldMatchUser, rebuilding the nested media block and turning the to_pc_group code into a boolean.
 * The static convert copies a smaller profile subset into a NearbyCardUser. A few setters let
 * callers patch values such as video URL, gender option, talent levels and fees before converting,
 * because both conversions read the fields at the moment they run. Each conversion returns a new
 * object and leaves this response unchanged.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.MatchRiskInfo;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.enums.LikeStatus;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetOldOtherUserV2Response {
    private final static Logger logger = LoggerFactory.getLogger(GetOldOtherUserV2Response.class);
    /**
     * Numeric id under the key uid; the separate union_uid below is what toOldMatchUser hands to
     * setUnionId.
     */
    @SerializedName("uid")
    private long uid;
    @SerializedName("union_uid")
    private long unionUid;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("name")
    private String name;
    /**
     * The icon key fills avatar and icon_mini fills miniAvatar, and both conversions copy the
     * pair.
     */
    @SerializedName("icon")
    private String avatar;
    @SerializedName("icon_mini")
    private String miniAvatar;
    @SerializedName("introduction")
    private String introduction;
    /**
     * Picture list handed as is to setUserPictureList in toOldMatchUser; convert does not copy it.
     */
    @SerializedName("picture_list")
    private List<UserPicture> mCardListResponses;
    @SerializedName("age")
    private int age;
    @SerializedName("region")
    private String region;
    /**
     * Display names sit beside the raw region, nation and city values; toOldMatchUser copies both
     * kinds, while convert copies only the raw ones.
     */
    @SerializedName("region_name")
    private String regionName;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("city_name")
    private String cityName;
    /**
     * Read from the key nation but exposed as country.
     */
    @SerializedName("nation")
    private String country;
    @SerializedName("nation_code")
    private String nationCode;
    @SerializedName("language")
    private String language;
    @SerializedName("city")
    private String city;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("gender_option")
    private String genderOption;
    /**
     * Nested media block that stays null when the media key is absent, in which case
     * toOldMatchUser leaves the match media unset.
     */
    @SerializedName("media")
    private GetMacthMedia mMacthMedia;
    @SerializedName("translator_language")
    private String translatorLanguage;
    /**
     * Fee integers are copied unchanged by toOldMatchUser together with the is_private_call_fee
     * flag, the setting fee and rvc_to_pc_fee.
     */
    @SerializedName("private_call_fee")
    private int privateCallFee;
    @SerializedName("is_private_call_fee")
    private boolean isPrivateCallFee; //是否是付费通话
    @SerializedName("timezone")
    private int timezone;
    @SerializedName("is_pc_girl")
    private boolean isPcGirl;
    @SerializedName("private_call_setting_fee")
    private int privateCallSettingFee;
    @SerializedName("rvc_to_pc_fee")
    private int rvcToPcFee;
    @SerializedName("praise")
    private int praise;

    /**
     * Defaults to -1 so an absent key stays distinguishable from a 0 sent by the server; the
     * initializer survives parsing because the class has only the implicit no-arg constructor,
     * which Gson uses.
     */
    @SerializedName("talent_etp")
    private int talentEtp = -1;
    /**
     * 新达人
     */
    @SerializedName("new_talent")
    private int newTalent = -1;

    /**
     * Same -1 default for an absent key as talentEtp.
     */
    @SerializedName("talent_pc")
    private int talentPc = -1;

    /**
     * Starts as LikeStatus.empty, so a profile without rvc_like_status still hands a non-null
     * status to OldMatchUser.
     */
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus = LikeStatus.empty;

    @SerializedName("is_talent")
    private boolean isTalent;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("manage_app_id")
    private int manageAppId;
    @SerializedName("mbx_uid")
    private String mbxUid;
    @SerializedName("is_special_pcg")
    private boolean isSpecialPcg;
    @SerializedName("momento_id")
    private int momentoId;
    @SerializedName("pcg_momento_type")
    private int pcgMomentoType;
    @SerializedName("pc_girl_agency_type")
    private int pcGirlAgencyType;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("gender_certify")
    private boolean genderCertify;
    @SerializedName("disable_friend_request")
    private boolean disableFriendRequest;
    @SerializedName("is_vip")
    private boolean isVip;

    /**
     * Risk info object handed as is to setMatchRiskInfo; null when risk_info is absent.
     */
    @SerializedName("risk_info")
    private MatchRiskInfo mMatchRiskInfo;
    @SerializedName("spoken_languages")
    private List<String> spokenLanguages; //支持与你沟通的语言
    @SerializedName("auto_accept")
    private boolean autoAccept;

    /**
     * Integer group code that toOldMatchUser reads only to decide whether RVC-to-PC is enabled.
     */
    @SerializedName("to_pc_group")
    private int pcGroup;
    @SerializedName("is_she_chat_green")
    private boolean isGreenChat; //green chat

    @SerializedName("create_time")
    private String createTime;
    @SerializedName("update_time")
    private String updateTime;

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

    public GetMacthMedia getMacthMedia(){
        return mMacthMedia;
    }

    /**
     * Media timing block holding face and smile appearance times as floats, the clip URL and a
     * talent flag; toOldMatchUser copies all four into an OldMatchUser.MatchMedia.
     */
    public static class GetMacthMedia {
        @SerializedName("face_appear_time")
        private float faceTime;//脸出现时间
        @SerializedName("video_url")
        private String videoUrl;
        /**
         * The alternate name also accepts the key spelled with a trailing space, so either
         * spelling fills smileTime; if both appear, Gson keeps the one it reads last.
         */
        @SerializedName(value = "smile_appear_time", alternate = {"smile_appear_time "})
        private float smileTime;//微笑
        @SerializedName("is_talent")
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
     * Reads the fields at call time, so values changed through the setters beforehand are what the
     * new OldMatchUser receives.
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
        // Talent levels are passed raw, so a key missing from the JSON arrives in OldMatchUser as
        // -1.
        matchUser.setTalentEtp(talentEtp);
        matchUser.setNewTalent(newTalent);
        matchUser.setTalentPc(talentPc);
        // The media object is built only when the block was present; otherwise setMatchMedia is
        // never called and OldMatchUser keeps whatever it starts with.
        if(getMacthMedia() != null) {
            OldMatchUser.MatchMedia media = new OldMatchUser.MatchMedia();
            media.setFaceTime(getMacthMedia().getFaceTime());
            media.setVideoUrl(getMacthMedia().getVideoUrl());
            media.setSmileTime(getMacthMedia().getSmileTime());
            media.setTalent(getMacthMedia().getTalent());
            matchUser.setMatchMedia(media);
        }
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
        // Only a group code of 2 disables RVC-to-PC: pcGroup 2 gives false, while 0, which is the
        // value when to_pc_group is absent, or any other number gives true.
        matchUser.setEnableRvcToPc(pcGroup != 2);
        matchUser.setIsGreenChat(isGreenChat);

        return matchUser;
    }


    /** The profile as a nearby card. */
    public static NearbyCardUser convert(GetOldOtherUserV2Response response) {
        // Static so it maps the response passed in rather than this one; it copies identity, user
        // name, age, avatars, location, praise and translator language only, and a null response
        // throws on the first getter call.
        NearbyCardUser user = new NearbyCardUser();
        user.setUid(response.getUid());
        user.setGender(response.getGender());
        user.setFirstName(response.getFirstName());
        user.setUserName(response.getUserName());
        user.setBirthday(response.getBirthday());
        user.setAge(response.getAge());
        user.setAvatar(response.getAvatar());
        user.setMiniAvatar(response.getMiniAvatar());
        user.setCountry(response.getCountry());
        user.setCity(response.getCity());
        user.setRegion(response.getRegion());
        user.setPraise(response.getPraise());
        user.setTranslatorLanguage(response.getTranslatorLanguage());
        return user;
    }
}
