/*
 * Holds one user profile as the app receives it from the server as JSON through Gson and passes it
 * between Android components as a Parcel. Gson builds instances through the no-argument
 * constructor, which stamps the access time, so field initializers such as the -1 talent values
 * and the empty like status survive when a key is absent from the JSON. Freshness is tracked by
 * refTime: updateRefTime sets it thirty minutes past a given moment, isAvailable compares it with
 * the clock, and checkAvailable drops users whose time has passed. writeToParcel, the Parcel
 * constructor and readFromParcel must all keep one fixed field order, and toMatchUser copies a
 * subset of the fields into an OldMatchUser.
 */
package com.renmeto.videochat.app.data.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.BaseRepository;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.request.LabelInfo;
import com.renmeto.videochat.app.data.response.UserPicture;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A user record that can be parcelled, stored as a repository entity keyed by its Long id, and
 * used through the IUser interface. Most members are plain accessors. The ones with logic are the
 * icon and name fallbacks, the flag checks that compare an int with 1, the expiry checks based on
 * refTime, and the parcel code.
 */
public class User implements Parcelable, BaseRepository.Entity<Long>, IUser {

    /**
     * The JSON key may be id, uid or user_id. The value is boxed, so it stays null when none of
     * these keys is present. getUid turns that null into 0, while getId and getEntityId return it
     * unchanged.
     */
    @SerializedName(alternate = {"uid", "user_id"}, value = "id")
    Long id;               // uid

    @SerializedName("union_uid")
    private long unionUid;

    @SerializedName("first_name")
    private String firstName;         //昵称

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("city")
    private String city;

    @SerializedName("region")
    private String region;

    @SerializedName("nation")
    private String nation;

    @SerializedName("introduction")
    private String introduction;

    @SerializedName("nation_code")
    private String nationCode;

    @SerializedName("app_id")
    private int appId;                // 注册用户来源

    @SerializedName("translator_language")
    private String translatorLanguage; //擅长语言

    @SerializedName("gender")
    private String gender;         //性别

    @SerializedName("age")
    private int age;                  //年龄

    @SerializedName("app_name")
    private String appName;                // 注册用户来源


    /**
     * Full-size avatar. getIcon falls back to miniAvatar when this is null.
     */
    @SerializedName("icon")
    private String icon;          /** 图像地址 */

    @SerializedName("mbx_uid")
    private String mbxUid;
    /**
     * private call fee
     * */
    @SerializedName("private_call_fee")
    private int privateCallFee;

    @SerializedName("is_private_call_fee")
    private boolean isPrivateCallFee;

    @SerializedName("private_call_setting_fee")
    private int privateCallSettingFee;

    @SerializedName("rvc_to_pc_fee")
    private int rvcToPcFee;

    @SerializedName("support_talent_call")
    private boolean supportTalentCall;

    @SerializedName("instagram_picture_count")
    private String instagramPictureCount;  /** Instagram 图片数 */

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("is_fg")
    private boolean isFg;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("unlock_conv")
    private boolean unlockConv;

    @SerializedName("unlock_conv_type")
    private int unlockConvType;

    @SerializedName("total_score")
    private String totalScore;  /** 得分 */

    @SerializedName("video_url")
    private String videoUrl;

    /**
     *
     * 视频第一帧截图
     * */
    @SerializedName("video_first_pic")
    private String videoFirstPic;

    @SerializedName("is_fd")
    private boolean isFd;

    @SerializedName("picture_list")
    private List<UserPicture> pictureList;

    @SerializedName("labels")
    private List<LabelInfo> labels;

    /**
     * Small avatar read from the icon_mini key. getNotNullIconMini prefers it and falls back to
     * icon when it is null or empty.
     */
    @SerializedName("icon_mini")
    private String miniAvatar;

    private long accessTime;

    /**
     * 解锁图片价格
     */
    @SerializedName("unlock_pic_price")
    private int unlockPicPrice;

    /**
     * 解锁视频价格
     */
    @SerializedName("unlock_video_price")
    private int unlockVideoPrice;

    /**
     * Stored as an int. isOnline treats only the value 1 as online.
     */
    @SerializedName("online")
    private int online;

    @SerializedName("show_lock")
    private int showLock;

    /**
     * 到期时间
     */
    private long refTime;

    /**
     * These three default to -1 rather than 0. Because Gson goes through the no-argument
     * constructor, a response without the key keeps -1, so callers can tell a missing value from a
     * real 0.
     */
    @SerializedName("talent_etp")
    private int talentEtp = -1;

    @SerializedName("new_talent")
    private int newTalent = -1;

    @SerializedName("talent_pc")
    private int talentPc = -1;

    @SerializedName("is_talent")
    private boolean isTalent;

    @SerializedName("manage_app_id")
    private int manageAppId = 0;

    @SerializedName("is_faker")
    private boolean isFaker = false;

    @SerializedName("is_special_pcg")
    private boolean isSpecialPcg;

    @SerializedName("is_quality")
    private boolean isQuality;

    @SerializedName("free_trial_num")
    private int freeTrialNum;

    /**
     * Boxed, with a default of FALSE, so an absent key reads as false. The key can still set it to
     * null through JSON or the setters.
     */
    @SerializedName("is_new_pcg")
    private Boolean isNewPcg = Boolean.FALSE;

    @SerializedName("pc_girl_task_level")
    private String pcgirlTaskLevel;


    /**
     * Starts as LikeStatus.empty so an absent key does not leave it null. writeToParcel also
     * writes empty when it is null.
     */
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus = LikeStatus.empty;

    @SerializedName("disable_friend_request")
    private boolean disableFriendRequest;

    /**
     * Has no annotation, so Gson binds it by its field name. isEnableRvcToPc further requires
     * isTalent, while getEnableRvcToPc returns this raw flag.
     */
    private boolean enableRvcToPc;

    /**
     * 经纪人
     */
    @SerializedName("pc_girl_agency_type")
    private int pcGirlAgencyType;

    /**
     * An int flag: isHD reports true only for exactly 1, while getIsHD returns the raw number.
     */
    @SerializedName("is_hd")
    private int isHD;

    /**
     * Gson and plain callers use this constructor. It records the current time as accessTime. The
     * Parcel constructor and the full constructor take accessTime from their input instead.
     */
    public User() {
        super();
        updateAccessTime();
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Uses the current time as the base, so the user stays available for thirty minutes from now.
     */
    public void updateRefTime() {
        updateRefTime(System.currentTimeMillis());
    }

    /**
     * Entity key for BaseRepository, which is the same id field as getId. It can be null.
     */
    @Override
    public Long getEntityId() {
        return id;
    }

    @Override
    public void setEntityId(Long entityId) {
        this.id = entityId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Overwrites accessTime with the current epoch milliseconds. The same value is also written to
     * and read from the parcel.
     */
    public void updateAccessTime() {
        accessTime = System.currentTimeMillis();
    }

    /**
     * The deadline is the given moment plus 30 * 60 * 1000 = 1,800,000 ms, which is thirty
     * minutes. For example, exp = 1,000,000 gives refTime = 2,800,000, and isAvailable stays true
     * while the clock reads below that.
     */
    public void updateRefTime(long exp) {
        refTime = exp + 30 * 60 * 1000;
    }

    /**
     * Returns 0 for every User, whatever its state.
     */
    @Override
    public byte getType() {
        return 0;
    }

    /**
     * A null id maps to 0, so callers that need a primitive never get a NullPointerException from
     * unboxing.
     */
    public long getUid() {
        return id == null ? 0 : id;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public int getAge() {
        return age;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() { return appName;}

    public String getAppVersion() {
        return appVersion;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean getDisableFriendRequest() {
        return disableFriendRequest;
    }

    public boolean getEnableRvcToPc() {
        return enableRvcToPc;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getFreeTrialNum() {
        return freeTrialNum;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Only the exact string "F" picks the female drawable. Null, lower-case "f", "M" or any other
     * value gets the male drawable.
     */
    public int getGenderIconSelected() {
        int iconSelectedID;
        if("F".equals(getGender())) {
            iconSelectedID = R.drawable.female_icon32;
        } else {
            iconSelectedID = R.drawable.male_icon2_32;
        }
        return iconSelectedID;
    }

    /**
     * Never returns null. It returns icon when it is non-null, even if it is empty, and otherwise
     * miniAvatar, and otherwise "". An empty icon string does not fall back, unlike in
     * getNotNullIconMini.
     */
    public String getIcon() {
        if (icon == null) {
            if (miniAvatar == null) {
                return "";
            } else {
                return miniAvatar;
            }
        }
        return icon;
    }

    public Long getId() {
        return id;
    }

    public String getInstagramPictureCount() {
        return instagramPictureCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean getIsFaker() {
        return isFaker;
    }

    public boolean getIsFd() {
        return isFd;
    }

    public boolean getIsFg() {
        return isFg;
    }

    public int getIsHD() {
        return isHD;
    }

    /**
     * Returns the same field as getNewPcg. The value is boxed and may be null if a setter stored
     * null.
     */
    public Boolean getIsNewPcg() {
        return isNewPcg;
    }

    public boolean getIsPrivateCallFee() {
        return isPrivateCallFee;
    }

    public boolean getIsQuality() {
        return isQuality;
    }

    public boolean getIsSpecialPcg() {
        return isSpecialPcg;
    }

    public boolean getIsTalent() {
        return isTalent;
    }

    public List<LabelInfo> getLabels() {
        return labels;
    }

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public int getManageAppId() {
        return manageAppId;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    public String getMiniAvatar() { return miniAvatar;
    }

    /**
     * Null and empty names both come back as "", so display code gets no null.
     */
    public String getName() {
        if (TextUtils.isEmpty(firstName)) {
            return "";
        }
        return firstName;
    }

    public String getNation() {
        return nation;
    }

    public String getNationCode() {
        return nationCode;
    }

    public Boolean getNewPcg() {
        return isNewPcg;
    }

    public int getNewTalent() {
        return newTalent;
    }

    /**
     * Returns miniAvatar unless it is null or empty, and otherwise returns icon as it is, without
     * the "" default that getIcon applies.
     */
    public String getNotNullIconMini() {
        if (TextUtils.isEmpty(miniAvatar)) {
            return icon;
        }
        return miniAvatar;
    }

    public int getOnline() {
        return online;
    }

    public int getPcGirlAgencyType() {
        return pcGirlAgencyType;
    }

    public String getPcgirlTaskLevel() {
        return pcgirlTaskLevel;
    }

    public List<UserPicture> getPictureList() {
        return pictureList;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public int getPrivateCallSettingFee() {
        return privateCallSettingFee;
    }

    public long getRefTime() {
        return refTime;
    }

    public String getRegion() {
        return region;
    }

    public int getRvcToPcFee() {
        return rvcToPcFee;
    }

    public int getShowLock() {
        return showLock;
    }

    public boolean getSupportTalentCall() {
        return supportTalentCall;
    }

    public int getTalentEtp() {
        return talentEtp;
    }

    public int getTalentPc() {
        return talentPc;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }


    public long getUnionUid() {
        return unionUid;
    }

    public boolean getUnlockConv() {
        return unlockConv;
    }

    public int getUnlockConvType() {
        return unlockConvType;
    }

    public int getUnlockPicPrice() {
        return unlockPicPrice;
    }

    public int getUnlockVideoPrice() {
        return unlockVideoPrice;
    }

    public String getVideoFirstPic() {
        return videoFirstPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * A strict comparison with the current time: a deadline equal to now already counts as
     * expired, and the default refTime of 0 is never available.
     */
    public boolean isAvailable() {
        return refTime > System.currentTimeMillis();
    }

    public boolean isDisableFriendRequest() {
        return disableFriendRequest;
    }

    /**
     * Both the stored flag and isTalent must be true. For example, enableRvcToPc true with
     * isTalent false gives false here, but getEnableRvcToPc still returns true.
     */
    public boolean isEnableRvcToPc() {
        return enableRvcToPc && isTalent();
    }

    public boolean isFaker() {
        return isFaker;
    }

    public boolean isFg() {
        return isFg;
    }

    /**
     * Reports the is_fd flag, the same value as getIsFd.
     */
    public boolean isFilter() {
        return isFd;
    }

    /**
     * Any value other than 1, including 2 or -1, counts as not HD.
     */
    public boolean isHD() {
        return isHD == 1;
    }

    /**
     * Only 1 counts as online. setOnline(boolean) stores exactly 1 or 0, while setOnline(int) accepts any int.
     */
    public boolean isOnline() {
        return online == 1;
    }

    public boolean isQuality() {
        return isQuality;
    }

    public boolean isSpecialPcg() {
        return isSpecialPcg;
    }

    public boolean isSupportTalentCall() {
        return supportTalentCall;
    }

    public boolean isTalent() {
        return isTalent;
    }

    public boolean isUnlockConv() {
        return unlockConv;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisableFriendRequest(boolean disableFriendRequest) {
        this.disableFriendRequest = disableFriendRequest;
    }

    public void setEnableRvcToPc(boolean enableRvcToPc) {
        this.enableRvcToPc = enableRvcToPc;
    }

    /**
     * setFaker and setIsFaker write the same field. The same holds for setIsQuality/setQuality,
     * setIsSpecialPcg/setSpecialPcg, setIsTalent/setTalent and setIsNewPcg/setNewPcg.
     */
    public void setFaker(boolean faker) {
        isFaker = faker;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFreeTrialNum(int freeTrialNum) {
        this.freeTrialNum = freeTrialNum;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInstagramPictureCount(String instagramPictureCount) {
        this.instagramPictureCount = instagramPictureCount;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFaker(boolean faker) {
        isFaker = faker;
    }

    public void setIsFd(boolean fd) {
        isFd = fd;
    }

    public void setIsFg(boolean fg) {
        isFg = fg;
    }

    public void setIsHD(int isHD) {
        this.isHD = isHD;
    }

    public void setIsNewPcg(Boolean newPcg) {
        isNewPcg = newPcg;
    }

    public void setIsPrivateCallFee(boolean privateCallFee) {
        isPrivateCallFee = privateCallFee;
    }

    public void setIsQuality(boolean quality) {
        isQuality = quality;
    }

    public void setIsSpecialPcg(boolean specialPcg) {
        isSpecialPcg = specialPcg;
    }

    public void setIsTalent(boolean talent) {
        isTalent = talent;
    }

    public void setLabels(List<LabelInfo> labels) {
        this.labels = labels;
    }

    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setManageAppId(int manageAppId) {
        this.manageAppId = manageAppId;
    }

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }

    public void setMiniAvatar(String miniAvatar) { this.miniAvatar = miniAvatar;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setNewPcg(Boolean newPcg) {
        isNewPcg = newPcg;
    }

    public void setNewTalent(int newTalent) {
        this.newTalent = newTalent;
    }

    /**
     * Stores the raw int. Through isOnline, only 1 later reads as online.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    public void setOnline(boolean isOnline) {
        if (isOnline) {
            this.online = 1;
        } else {
            this.online = 0;
        }
    }

    public void setPcGirlAgencyType(int pcGirlAgencyType) {
        this.pcGirlAgencyType = pcGirlAgencyType;
    }

    public void setPcgirlTaskLevel(String pcgirlTaskLevel) {
        this.pcgirlTaskLevel = pcgirlTaskLevel;
    }

    public void setPictureList(List<UserPicture> pictureList) {
        this.pictureList = pictureList;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public void setPrivateCallSettingFee(int privateCallSettingFee) {
        this.privateCallSettingFee = privateCallSettingFee;
    }

    public void setQuality(boolean quality) {
        isQuality = quality;
    }

    /**
     * Sets the deadline directly, in epoch milliseconds, with no thirty-minute offset added,
     * unlike updateRefTime.
     */
    public void setRefTime(long refTime) {
        this.refTime = refTime;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRvcToPcFee(int rvcToPcFee) {
        this.rvcToPcFee = rvcToPcFee;
    }

    public void setShowLock(int showLock) {
        this.showLock = showLock;
    }

    public void setSpecialPcg(boolean specialPcg) {
        isSpecialPcg = specialPcg;
    }

    public void setSupportTalentCall(boolean supportTalentCall) {
        this.supportTalentCall = supportTalentCall;
    }

    public void setTalent(boolean talent) {
        isTalent = talent;
    }

    public void setTalentEtp(int talentEtp) {
        this.talentEtp = talentEtp;
    }

    public void setTalentPc(int talentPc) {
        this.talentPc = talentPc;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public void setUnionUid(long unionUid) {
        this.unionUid = unionUid;
    }

    public void setUnlockConv(boolean unlockConv) {
        this.unlockConv = unlockConv;
    }

    public void setUnlockConvType(int unlockConvType) {
        this.unlockConvType = unlockConvType;
    }

    public void setUnlockPicPrice(int unlockPicPrice) {
        this.unlockPicPrice = unlockPicPrice;
    }

    public void setUnlockVideoPrice(int unlockVideoPrice) {
        this.unlockVideoPrice = unlockVideoPrice;
    }

    public void setVideoFirstPic(String videoFirstPic) {
        this.videoFirstPic = videoFirstPic;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Builds a new OldMatchUser from a subset of this user's fields, and leaves fields such as
     * birthday, city, prices and refTime behind. It passes the raw icon and miniAvatar fields
     * rather than the getIcon fallback, and passes id even when it is null.
     */
    public OldMatchUser toMatchUser() {
        OldMatchUser oldMatchUser = new OldMatchUser();
        oldMatchUser.setAvatar(icon);
        oldMatchUser.setMiniAvatar(miniAvatar);
        oldMatchUser.setUid(id);
        oldMatchUser.setUnionId(unionUid);
        oldMatchUser.setFirstName(firstName);
        oldMatchUser.setAge(age);
        oldMatchUser.setGender(gender);
        oldMatchUser.setCountry(nation);
        oldMatchUser.setRegion(region);
        oldMatchUser.setAppId(appId);
        oldMatchUser.setRvcToPcFee(rvcToPcFee);
        oldMatchUser.setTranslatorLanguage(translatorLanguage);
        oldMatchUser.setTalent(isTalent);
        oldMatchUser.setOnline(online);
        oldMatchUser.setVideoUrl(videoUrl);
        oldMatchUser.setTalentEtp(talentEtp);
        oldMatchUser.setNewTalent(newTalent);
        oldMatchUser.setTalentPc(talentPc);
        oldMatchUser.setIntroduction(introduction);
        oldMatchUser.setUserPictureList(pictureList);
        oldMatchUser.setManageAppId(manageAppId);
        oldMatchUser.setPrivateCallFee(privateCallFee);
        oldMatchUser.setIsPrivateCallFee(isPrivateCallFee);
        oldMatchUser.setPcGirlAgencyType(pcGirlAgencyType);
        oldMatchUser.setLikeStatus(likeStatus);
        oldMatchUser.setDisableFriendRequest(disableFriendRequest);
        return oldMatchUser;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in a fixed order that the Parcel constructor and readFromParcel read back
     * in the same sequence. Adding, removing or reordering a field here without the same change in
     * both readers shifts every later read. Booleans go out as a single byte of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong so that a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeLong(this.unionUid);
        dest.writeString(this.firstName);
        dest.writeString(this.birthday);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.nation);
        dest.writeString(this.introduction);
        dest.writeString(this.nationCode);
        dest.writeInt(this.appId);
        dest.writeString(this.translatorLanguage);
        dest.writeString(this.gender);
        dest.writeInt(this.age);
        dest.writeString(this.appName);
        dest.writeString(this.icon);
        dest.writeString(this.mbxUid);
        dest.writeInt(this.privateCallFee);
        dest.writeByte(this.isPrivateCallFee ? (byte) 1 : (byte) 0);
        dest.writeInt(this.privateCallSettingFee);
        dest.writeInt(this.rvcToPcFee);
        dest.writeByte(this.supportTalentCall ? (byte) 1 : (byte) 0);
        dest.writeString(this.instagramPictureCount);
        dest.writeString(this.appVersion);
        dest.writeByte(this.isFg ? (byte) 1 : (byte) 0);
        dest.writeString(this.deviceType);
        dest.writeByte(this.unlockConv ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unlockConvType);
        dest.writeString(this.totalScore);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoFirstPic);
        dest.writeByte(this.isFd ? (byte) 1 : (byte) 0);
        // A null list is written as a -1 length, which createTypedArrayList turns back into null
        // on the reading side.
        dest.writeTypedList(this.pictureList);
        dest.writeTypedList(this.labels);
        dest.writeString(this.miniAvatar);
        dest.writeLong(this.accessTime);
        dest.writeLong(this.refTime);
        dest.writeInt(this.unlockPicPrice);
        dest.writeInt(this.unlockVideoPrice);
        dest.writeInt(this.online);
        dest.writeInt(this.showLock);
        dest.writeInt(this.talentEtp);
        dest.writeInt(this.newTalent);
        dest.writeInt(this.talentPc);
        dest.writeInt(this.manageAppId);
        dest.writeByte(this.isFaker ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSpecialPcg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isQuality ? (byte) 1 : (byte) 0);
        dest.writeInt(this.freeTrialNum);
        dest.writeByte(this.isTalent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewPcg ? (byte) 1 : (byte) 0);
        dest.writeString(this.pcgirlTaskLevel);
        // A null likeStatus is written as empty. Its constant name is written so that
        // LikeStatus.valueOf can rebuild it on the reading side.
        dest.writeString(this.likeStatus == null ? LikeStatus.empty.name() : this.likeStatus.name());
        dest.writeInt(this.disableFriendRequest ? 1 : 0);
    }

    /**
     * Rebuilds a user from the layout that writeToParcel produces. It does not call
     * updateAccessTime, so the parcelled accessTime is kept. Field initializers run first, and any
     * field not read below keeps that initial value.
     */
    protected User(Parcel in) {
        // readValue returns either a Long or null, matching the writeValue call in writeToParcel.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.unionUid = in.readLong();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.nation = in.readString();
        this.introduction = in.readString();
        this.nationCode = in.readString();
        this.appId = in.readInt();
        this.translatorLanguage = in.readString();
        this.gender = in.readString();
        this.age = in.readInt();
        this.appName = in.readString();
        this.icon = in.readString();
        this.mbxUid = in.readString();
        this.privateCallFee = in.readInt();
        this.isPrivateCallFee = in.readByte() != 0;
        this.privateCallSettingFee = in.readInt();
        this.rvcToPcFee = in.readInt();
        this.supportTalentCall = in.readByte() != 0;
        this.instagramPictureCount = in.readString();
        this.appVersion = in.readString();
        this.isFg = in.readByte() != 0;
        this.deviceType = in.readString();
        this.unlockConv = in.readByte() != 0;
        this.unlockConvType = in.readInt();
        this.totalScore = in.readString();
        this.videoUrl = in.readString();
        this.videoFirstPic = in.readString();
        this.isFd = in.readByte() != 0;
        // Each list is rebuilt with its element type's CREATOR, so UserPicture and LabelInfo must
        // stay Parcelable with matching layouts.
        this.pictureList = in.createTypedArrayList(UserPicture.CREATOR);
        this.labels = in.createTypedArrayList(LabelInfo.CREATOR);
        this.miniAvatar = in.readString();
        this.accessTime = in.readLong();
        this.refTime = in.readLong();
        this.unlockPicPrice = in.readInt();
        this.unlockVideoPrice = in.readInt();
        this.online = in.readInt();
        this.showLock = in.readInt();
        this.talentEtp = in.readInt();
        this.newTalent = in.readInt();
        this.talentPc = in.readInt();
        this.manageAppId = in.readInt();
        this.isFaker = in.readByte() != 0;
        this.isSpecialPcg = in.readByte() != 0;
        this.isQuality = in.readByte() != 0;
        this.freeTrialNum = in.readInt();
        this.isTalent = in.readByte() != 0;
        this.isNewPcg = in.readByte() != 0;
        this.pcgirlTaskLevel = in.readString();
        // valueOf needs an exact constant name. An unknown name throws IllegalArgumentException,
        // which is why the writer never writes null.
        this.likeStatus = LikeStatus.valueOf(in.readString());
        this.disableFriendRequest = in.readByte() != 0;
    }

    /**
     * Refills this existing object from a parcel in the same order as the Parcel constructor and
     * overwrites every field it reads. The two readers must change together with writeToParcel.
     */
    public void readFromParcel(Parcel newUser) {
        this.id = (Long) newUser.readValue(Long.class.getClassLoader());
        this.unionUid = newUser.readLong();
        this.firstName = newUser.readString();
        this.birthday = newUser.readString();
        this.city = newUser.readString();
        this.region = newUser.readString();
        this.nation = newUser.readString();
        this.introduction = newUser.readString();
        this.nationCode = newUser.readString();
        this.appId = newUser.readInt();
        this.translatorLanguage = newUser.readString();
        this.gender = newUser.readString();
        this.age = newUser.readInt();
        this.appName = newUser.readString();
        this.icon = newUser.readString();
        this.mbxUid = newUser.readString();
        this.privateCallFee = newUser.readInt();
        this.isPrivateCallFee = newUser.readByte() != 0;
        this.privateCallSettingFee = newUser.readInt();
        this.rvcToPcFee = newUser.readInt();
        this.supportTalentCall = newUser.readByte() != 0;
        this.instagramPictureCount = newUser.readString();
        this.appVersion = newUser.readString();
        this.isFg = newUser.readByte() != 0;
        this.deviceType = newUser.readString();
        this.unlockConv = newUser.readByte() != 0;
        this.unlockConvType = newUser.readInt();
        this.totalScore = newUser.readString();
        this.videoUrl = newUser.readString();
        this.videoFirstPic = newUser.readString();
        this.isFd = newUser.readByte() != 0;
        this.pictureList = newUser.createTypedArrayList(UserPicture.CREATOR);
        this.labels = newUser.createTypedArrayList(LabelInfo.CREATOR);
        this.miniAvatar = newUser.readString();
        this.accessTime = newUser.readLong();
        this.refTime = newUser.readLong();
        this.unlockPicPrice = newUser.readInt();
        this.unlockVideoPrice = newUser.readInt();
        this.online = newUser.readInt();
        this.showLock = newUser.readInt();
        this.talentEtp = newUser.readInt();
        this.newTalent = newUser.readInt();
        this.talentPc = newUser.readInt();
        this.manageAppId = newUser.readInt();
        this.isFaker = newUser.readByte() != 0;
        this.isSpecialPcg = newUser.readByte() != 0;
        this.isQuality = newUser.readByte() != 0;
        this.freeTrialNum = newUser.readInt();
        this.isTalent = newUser.readByte() != 0;
        this.isNewPcg = newUser.readByte() != 0;
        this.pcgirlTaskLevel = newUser.readString();
        this.likeStatus = LikeStatus.valueOf(newUser.readString());
        this.disableFriendRequest = newUser.readByte() != 0;
    }

    /**
     * The factory Android uses to rebuild users and arrays of users from a Parcel. It delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Assigns every field directly from its arguments, including isHD, pcGirlAgencyType and
     * enableRvcToPc. It does not stamp the access time, so accessTime is exactly the argument that
     * was passed.
     */
    public User(Long id, long unionUid, String firstName, String birthday, String city, String region, String nation, String introduction, String nationCode, int appId, String translatorLanguage, String gender, int age, String appName, String icon, String mbxUid, boolean isTalent, int privateCallFee, boolean isPrivateCallFee, int privateCallSettingFee, int rvcToPcFee, boolean supportTalentCall, String instagramPictureCount, String appVersion, boolean isFg, String deviceType, boolean unlockConv, int unlockConvType, String totalScore, String videoUrl, String videoFirstPic, boolean isFd, List<UserPicture> pictureList, List<LabelInfo> labels, String miniAvatar, long accessTime, long refTime, int unlockPicPrice, int unlockVideoPrice, int online, int showLock, int talentEtp, int newTalent, int talentPc, int manageAppId, boolean isFaker, boolean isSpecialPcg, boolean isQuality, int freeTrialNum, int isHD, Boolean isNewPcg, String pcgirlTaskLevel, int pcGirlAgencyType, LikeStatus likeStatus, boolean disableFriendRequest, boolean enableRvcToPc) {
        this.id = id;
        this.unionUid = unionUid;
        this.firstName = firstName;
        this.birthday = birthday;
        this.city = city;
        this.region = region;
        this.nation = nation;
        this.introduction = introduction;
        this.nationCode = nationCode;
        this.appId = appId;
        this.translatorLanguage = translatorLanguage;
        this.gender = gender;
        this.age = age;
        this.appName = appName;
        this.icon = icon;
        this.mbxUid = mbxUid;
        this.isTalent = isTalent;
        this.privateCallFee = privateCallFee;
        this.isPrivateCallFee = isPrivateCallFee;
        this.privateCallSettingFee = privateCallSettingFee;
        this.rvcToPcFee = rvcToPcFee;
        this.supportTalentCall = supportTalentCall;
        this.instagramPictureCount = instagramPictureCount;
        this.appVersion = appVersion;
        this.isFg = isFg;
        this.deviceType = deviceType;
        this.unlockConv = unlockConv;
        this.unlockConvType = unlockConvType;
        this.totalScore = totalScore;
        this.videoUrl = videoUrl;
        this.videoFirstPic = videoFirstPic;
        this.isFd = isFd;
        this.pictureList = pictureList;
        this.labels = labels;
        this.miniAvatar = miniAvatar;
        this.accessTime = accessTime;
        this.refTime = refTime;
        this.unlockPicPrice = unlockPicPrice;
        this.unlockVideoPrice = unlockVideoPrice;
        this.online = online;
        this.showLock = showLock;
        this.talentEtp = talentEtp;
        this.newTalent = newTalent;
        this.talentPc = talentPc;
        this.manageAppId = manageAppId;
        this.isFaker = isFaker;
        this.isSpecialPcg = isSpecialPcg;
        this.isQuality = isQuality;
        this.freeTrialNum = freeTrialNum;
        this.isHD = isHD;
        this.isNewPcg = isNewPcg;
        this.pcgirlTaskLevel = pcgirlTaskLevel;
        this.pcGirlAgencyType = pcGirlAgencyType;
        this.likeStatus = likeStatus;
        this.disableFriendRequest = disableFriendRequest;
        this.enableRvcToPc = enableRvcToPc;
    }

    /**
     * Returns the same user only while its refTime is still in the future. A null user or an
     * expired one both give null, so callers need only a single null check.
     */
    public static User checkAvailable(User user) {
        if (user == null) {
            return null;
        }
        if (user.isAvailable()) {
            return user;
        }
        return null;
    }
}
