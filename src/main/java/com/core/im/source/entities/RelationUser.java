/*
 * Holds one related user's profile for the chat layer, together with the id of the signed-in user
 * it was loaded for, in fields that the app can set one by one or all at once. The same fields are
 * written to and rebuilt from an Android Parcel in one fixed order, so an instance can be passed
 * between components. getUser, toMatchUser and getNearbyUser each turn this object into a
 * different user model, and each copies only the fields that model uses. Some values go through
 * small rules on the way out: getLikeStatus never returns null, getSafetyUid falls back to uid,
 * and getAvailableAvatar prefers miniAvatar.
 */
package com.core.im.source.entities;

import android.os.Parcel;
import com.renmeto.videochat.app.data.NearbyCardUser;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.AbstractUser;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.evaluation.EvaluateItem;
import com.renmeto.videochat.app.data.request.LabelInfo;
import com.renmeto.videochat.app.data.response.UserPicture;
import com.renmeto.videochat.app.data.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills AbstractUser's overridden getters (name, gender, age, birthday, country, region, nation
 * code, uid) straight from fields declared here, and implements Parcelable through writeToParcel,
 * the Parcel constructor and CREATOR.
 */
public class RelationUser extends AbstractUser implements Parcelable {
    private Long id;
    private String gender;
    private boolean banned;
    private int praise;
    private String firstName;
    @NonNull
    private long uid;
    private String birthday;
    private String avatar;
    private String city;
    private String country;
    private String miniAvatar;
    private String region;
    private String introduction;
    private int online;
    private String device_type;
    private String app_version;
    private boolean unlockConv;
    /**
     * These three start at -1 rather than 0, but only the no-arg constructor keeps that start
     * value. The full constructor and the Parcel constructor both overwrite it with whatever they
     * are given.
     */
    private int talentEtp = -1;
    private int newTalent = -1;
    private int talentPc = -1;
    private int appId;
    private int manageAppId;

    /**
     * May be null. The Parcel round trip keeps null as null, getUser and toMatchUser pass it on as
     * it is, and getNearbyUser turns null into an empty picture list.
     */
    private List<UserPicture> mPicList;
    @NonNull
    private long currentUserId;

    /**
     * One age value sits behind four accessors: getMAge, getAge, setMAge and setAge all read or
     * write this same field.
     */
    private int mAge;
    private String translatorLanguage;
    private boolean	isPcGirl;

    private int privateCallFee;
    private boolean isPrivateCallFee;
    private int privateCallSettingFee;
    private int rvcToPcFee;
    private String appName;
    private String mbxUid;
    private int pcGirlAgencyType;
    private boolean isSpecialPcg;
    private boolean isQuality;
    private boolean isTalent;
    private int source;
    /**
     * Starts as LikeStatus.empty. setLikeStatus can still store null, which is why getLikeStatus
     * and writeToParcel go through the null check.
     */
    private LikeStatus likeStatus = LikeStatus.empty;
    private boolean disableFriendRequest;
    /**
     * Zero counts as "no union id" in getSafetyUid, which then falls back to uid.
     */
    private long unionId;
    private String countryName;
    private String regionName;
    private String cityName;
    private String nationCode;
    private boolean isGreenChat;
    /**
     * The setters for unlockConvType and unlockConvTime only store a value while the field is
     * still zero or negative, so the first positive value stays. The full constructor and the
     * Parcel constructor assign these fields directly and skip that guard.
     */
    private int unlockConvType;
    private long unlockConvTime;
    private float totalScore;
    private List<EvaluateItem> labels;

    public RelationUser() {
    }

    /**
     * Assigns each argument to the field of the same meaning. mPicList, labels, source,
     * pcGirlAgencyType, genderOption and vipNoAge are not parameters, so they keep their defaults
     * until a setter runs.
     */
    public RelationUser(Long id, long uid, long unionId, String gender, boolean banned,
                        int praise, String firstName, String birthday, String avatar,
                        String city, String country,String miniAvatar,
                        String region, String introduction, int online, String device_type,
                        String app_version, boolean unlockConv, int unlockConvType,long unlockConvTime,
                        int talentEtp, int newTalent,int talentPc,
                        int appId, int manageAppId, @NonNull long currentUserId,
                        int mAge, String translatorLanguage, boolean isPcGirl, int privateCallFee, boolean isPrivateCallFee,int privateCallSettingFee, int rvcToPcFee,
                        boolean isTalent,
                        String appName, String mbxUid, boolean isSpecialPcg, boolean isQuality,
                        boolean disableFriendRequest, LikeStatus likeStatus, String nationCode,
                        String countryName, String regionName, String cityName, boolean isGreenChat,
                        float totalScore) {
        this.id = id;
        this.uid = uid;
        this.unionId = unionId;
        this.gender = gender;
        this.banned = banned;
        this.praise = praise;
        this.firstName = firstName;
        this.birthday = birthday;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.miniAvatar = miniAvatar;
        this.region = region;
        this.introduction = introduction;
        this.online = online;
        this.device_type = device_type;
        this.app_version = app_version;
        this.unlockConv = unlockConv;
        this.unlockConvType = unlockConvType;
        this.unlockConvTime = unlockConvTime;
        this.talentEtp = talentEtp;
        this.newTalent = newTalent;
        this.talentPc = talentPc;
        this.appId = appId;
        this.manageAppId = manageAppId;
        this.currentUserId = currentUserId;
        this.mAge = mAge;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.privateCallFee = privateCallFee;
        this.isPrivateCallFee = isPrivateCallFee;
        this.privateCallSettingFee = privateCallSettingFee;
        this.rvcToPcFee = rvcToPcFee;
        this.isTalent = isTalent;
        this.appName = appName;
        this.mbxUid = mbxUid;
        this.isSpecialPcg = isSpecialPcg;
        this.isQuality = isQuality;
        this.disableFriendRequest = disableFriendRequest;
        this.likeStatus = likeStatus;
        this.nationCode = nationCode;
        this.countryName = countryName;
        this.regionName = regionName;
        this.cityName = cityName;
        this.isGreenChat = isGreenChat;
        this.totalScore = totalScore;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * getBanned and isBanned return the same field. Likewise, the getX/isX and setX/setIsX pairs
     * further down for unlockConv, specialPcg, quality and talent each share one field.
     */
    public boolean getBanned() {
        return banned;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns firstName, the same value as getFirstName, so the name the base type asks for is
     * always the first name.
     */
    @Override
    public String getName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    @NonNull
    public long getUid() {
        return uid;
    }

    public void setUid(@NonNull long uid) {
        this.uid = uid;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    @Override
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Marked deprecated, yet getNearbyUser still calls it, and getUser and toMatchUser read the
     * field directly.
     */
    @Deprecated
    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * The camel-case and underscore accessors are aliases. Both getters read device_type, and both
     * setters write it. The app version accessors below follow the same pattern.
     */
    public String getDeviceType() {
        return this.getDevice_type();
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDeviceType(String device_type) {
        this.device_type = device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getAppVersion() {
        return this.getApp_version();
    }

    public String getApp_version() {
        return app_version;
    }

    public void setAppVersion(String app_version) {
        this.app_version = app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public boolean isUnlockConv() {
        return unlockConv;
    }

    public boolean getUnlockConv() {
        return unlockConv;
    }

    public void setUnlockConv(boolean unlockConv) {
        this.unlockConv = unlockConv;
    }

    public int getTalentEtp() {
        return talentEtp;
    }

    public void setTalentEtp(int talentEtp) {
        this.talentEtp = talentEtp;
    }

    public int getNewTalent() {
        return newTalent;
    }

    public void setNewTalent(int newTalent) {
        this.newTalent = newTalent;
    }

    public int getTalentPc() {
        return talentPc;
    }

    public void setTalentPc(int talentPc) {
        this.talentPc = talentPc;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * TextUtils.isEmpty is true for null and for zero length. So a miniAvatar of null or "" falls
     * back to avatar, even when avatar is itself null. Otherwise the smaller avatar wins.
     */
    public String getAvailableAvatar() {
        return !TextUtils.isEmpty(miniAvatar) ? miniAvatar : avatar;
    }

    public int getManageAppId() {
        return manageAppId;
    }

    public void setManageAppId(int manageAppId) {
        this.manageAppId = manageAppId;
    }

    public List<UserPicture> getPicList() {
        return mPicList;
    }

    public void setPicList(List<UserPicture> picList) {
        this.mPicList = picList;
    }

    @NonNull
    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(@NonNull long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public int getMAge() {
        return mAge;
    }

    public void setMAge(int age) {
        this.mAge = age;
    }

    @Override
    public int getAge() {
        return mAge;
    }

    public void setAge(int mAge){
        this.mAge = mAge;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public boolean getIsPcGirl() {
        return isPcGirl;
    }

    public void setIsPcGirl(boolean isPcGirl) {
        this.isPcGirl = isPcGirl;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public boolean getIsPrivateCallFee() {
        return isPrivateCallFee;
    }

    public void setIsPrivateCallFee(boolean isPrivateCallFee) {
        this.isPrivateCallFee = isPrivateCallFee;
    }

    public int getPrivateCallSettingFee() {
        return privateCallSettingFee;
    }

    public void setPrivateCallSettingFee(int privateCallSettingFee) {
        this.privateCallSettingFee = privateCallSettingFee;
    }

    public int getRvcToPcFee() {
        return rvcToPcFee;
    }

    public void setRvcToPcFee(int rvcToPcFee) {
        this.rvcToPcFee = rvcToPcFee;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }

    public int getPcGirlAgencyType() {
        return pcGirlAgencyType;
    }

    /**
     * Gives the empty string only for -1, and the decimal text for any other value, e.g. 3 gives
     * "3". The field defaults to 0, so an object that never had it set returns "0".
     */
    public String getPcGirlAgencyTypeToString() {
        return pcGirlAgencyType == -1 ? "" : String.valueOf(pcGirlAgencyType);
    }

    public void setPcGirlAgencyType(int pcGirlAgencyType) {
        this.pcGirlAgencyType = pcGirlAgencyType;
    }

    public boolean getIsSpecialPcg() {
        return isSpecialPcg;
    }

    public void setIsSpecialPcg(boolean isSpecialPcg) {
        this.isSpecialPcg = isSpecialPcg;
    }

    public boolean isSpecialPcg() {
        return isSpecialPcg;
    }

    public void setSpecialPcg(boolean specialPcg) {
        isSpecialPcg = specialPcg;
    }

    /**
     * Maps a stored null to LikeStatus.empty, so callers such as getUser, toMatchUser and
     * writeToParcel never get null.
     */
    public LikeStatus getLikeStatus() {
        return likeStatus == null ? LikeStatus.empty : likeStatus;
    }

    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    public long getUnionId() {
        return unionId;
    }

    public void setUnionId(long unionId) {
        this.unionId = unionId;
    }

    /**
     * Prefers unionId and uses uid only when unionId is exactly 0. For example, uid 42 with
     * unionId 0 gives 42, and uid 42 with unionId 7 gives 7. A negative unionId is returned as it
     * is.
     */
    public long getSafetyUid() {
        return unionId == 0 ? uid : unionId;
    }

    public boolean getDisableFriendRequest() {
        return this.disableFriendRequest;
    }

    public void setDisableFriendRequest(boolean disableFriendRequest) {
        this.disableFriendRequest = disableFriendRequest;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    /**
     * Reads no field and always returns false.
     */
    public boolean getGreetingType() {
        return false;
    }

    public boolean getIsGreenChat() {
        return isGreenChat;
    }

    public void setIsGreenChat(boolean isGreenChat) {
        this.isGreenChat = isGreenChat;
    }

    public int getUnlockConvType() {
        return unlockConvType;
    }

    public void setUnlockConvType(int unlockConvType) {
        // Write-once guard. With the field at 0, setUnlockConvType(3) stores 3, and a later
        // setUnlockConvType(5) leaves it at 3. Passing a value of 0 or below while the field is
        // still unset keeps it unset.
        if (this.unlockConvType <= 0){
            this.unlockConvType = unlockConvType;
        }
    }

    public long getUnlockConvTime() {
        return unlockConvTime;
    }

    public void setUnlockConvTime(long unlockConvTime) {
        // Same write-once rule as unlockConvType. Once a positive time is held, later calls are
        // ignored and the first time stays.
        if (this.unlockConvTime <= 0){
            this.unlockConvTime = unlockConvTime;
        }
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public boolean getIsTalent() {
        return isTalent;
    }

    public void setIsTalent(boolean talent) {
        isTalent = talent;
    }

    public boolean getIsQuality() {
        return isQuality;
    }

    public void setIsQuality(boolean quality) {
        isQuality = quality;
    }

    public boolean isQuality() {
        return isQuality;
    }

    public void setQuality(boolean quality) {
        isQuality = quality;
    }

    public boolean isTalent() {
        return isTalent;
    }

    public void setTalent(boolean talent) {
        isTalent = talent;
    }

    public List<EvaluateItem> getLabels() {
        return labels;
    }

    public void setLabels(List<EvaluateItem> labels) {
        this.labels = labels;
    }

    /**
     * Zero tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because id is a boxed Long that can be null, and
        // writeValue records that null so readValue can return it.
        dest.writeValue(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.gender);
        dest.writeByte(this.banned ? (byte) 1 : (byte) 0);
        dest.writeInt(this.praise);
        dest.writeString(this.firstName);
        dest.writeString(this.birthday);
        dest.writeString(this.avatar);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.miniAvatar);
        dest.writeString(this.region);
        dest.writeString(this.introduction);
        dest.writeInt(this.online);
        dest.writeString(this.device_type);
        dest.writeString(this.app_version);
        dest.writeByte(this.unlockConv ? (byte) 1 : (byte) 0);
        dest.writeInt(this.talentEtp);
        dest.writeInt(this.newTalent);
        dest.writeInt(this.talentPc);
        dest.writeInt(this.appId);
        dest.writeInt(this.manageAppId);
        // writeTypedList records a null list as a marker, so createTypedArrayList on the read side
        // gives null back rather than an empty list.
        dest.writeTypedList(this.mPicList);
        dest.writeLong(this.currentUserId);
        dest.writeInt(this.mAge);
        dest.writeString(this.translatorLanguage);
        dest.writeByte(this.isPcGirl ? (byte) 1 : (byte) 0);
        dest.writeInt(this.privateCallFee);
        dest.writeByte(this.isPrivateCallFee ? (byte) 1 : (byte) 0);
        dest.writeInt(this.privateCallSettingFee);
        dest.writeInt(this.rvcToPcFee);
        dest.writeString(this.appName);
        dest.writeString(this.mbxUid);
        dest.writeByte(this.isSpecialPcg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isQuality ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTalent ? (byte) 1 : (byte) 0);
        // Writes the enum's constant name, taken through getLikeStatus so a null field goes out as
        // LikeStatus.empty's name. The reader turns it back with LikeStatus.valueOf.
        dest.writeString(this.getLikeStatus().name());
        dest.writeInt(this.disableFriendRequest ? 1 : 0);
        dest.writeString(this.countryName);
        dest.writeString(this.regionName);
        dest.writeString(this.cityName);
        dest.writeString(this.nationCode);
        dest.writeLong(this.unionId);
        dest.writeByte(this.isGreenChat ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unlockConvType);
        dest.writeLong(this.unlockConvTime);
        dest.writeFloat(this.totalScore);
        dest.writeInt(this.pcGirlAgencyType);
        dest.writeTypedList(this.labels);
    }

    /**
     * Rebuilds an instance by reading each value in exactly the order writeToParcel wrote it. Only
     * CREATOR calls this.
     */
    protected RelationUser(Parcel in) {
        // Gives likeStatus a value before any read. The read further down then replaces it.
        this.likeStatus = LikeStatus.empty;
        // Uses the Long class loader to unmarshal the boxed value, and yields null if null was
        // written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readLong();
        this.gender = in.readString();
        this.banned = in.readByte() != 0;
        this.praise = in.readInt();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.avatar = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.miniAvatar = in.readString();
        this.region = in.readString();
        this.introduction = in.readString();
        this.online = in.readInt();
        this.device_type = in.readString();
        this.app_version = in.readString();
        this.unlockConv = in.readByte() != 0;
        this.talentEtp = in.readInt();
        this.newTalent = in.readInt();
        this.talentPc = in.readInt();
        this.appId = in.readInt();
        this.manageAppId = in.readInt();
        // Each element is rebuilt through UserPicture.CREATOR. A null list that was written comes
        // back as null.
        this.mPicList = in.createTypedArrayList(UserPicture.CREATOR);
        this.currentUserId = in.readLong();
        this.mAge = in.readInt();
        this.translatorLanguage = in.readString();
        this.isPcGirl = in.readByte() != 0;
        this.privateCallFee = in.readInt();
        this.isPrivateCallFee = in.readByte() != 0;
        this.privateCallSettingFee = in.readInt();
        this.rvcToPcFee = in.readInt();
        this.appName = in.readString();
        this.mbxUid = in.readString();
        this.isSpecialPcg = in.readByte() != 0;
        this.isQuality = in.readByte() != 0;
        this.isTalent = in.readByte() != 0;
        // Enum.valueOf throws IllegalArgumentException for a name with no matching constant. The
        // writer always sends a real constant name, so reading a parcel this class wrote resolves.
        this.likeStatus = LikeStatus.valueOf(in.readString());
        this.disableFriendRequest = in.readByte() != 0;
        this.countryName = in.readString();
        this.regionName = in.readString();
        this.cityName = in.readString();
        this.nationCode = in.readString();
        this.unionId = in.readLong();
        this.isGreenChat = in.readByte() != 0;
        this.unlockConvType = in.readInt();
        this.unlockConvTime = in.readLong();
        this.totalScore = in.readFloat();
        this.pcGirlAgencyType = in.readInt();
        // Read last because it was written last. Elements are rebuilt with EvaluateItem.CREATOR.
        this.labels = in.createTypedArrayList(EvaluateItem.CREATOR);
    }

    /**
     * The Parcelable contract requires this static CREATOR. The Android framework uses it to build
     * single instances from the Parcel constructor and to allocate typed arrays.
     */
    public static final Creator<RelationUser> CREATOR = new Creator<RelationUser>() {
        @Override
        public RelationUser createFromParcel(Parcel source) {
            return new RelationUser(source);
        }

        @Override
        public RelationUser[] newArray(int size) {
            return new RelationUser[size];
        }
    };

    /**
     * Builds a new User from this object's fields. Some go through getters (so age comes from mAge
     * and likeStatus is never null), and others are read straight from fields. The evaluation
     * labels are converted one by one into LabelInfo objects.
     */
    public User getUser() {
        User user = new User();
        user.setUnionUid(this.getUnionId());
        user.setIcon(this.getAvatar());
        user.setMiniAvatar(this.getMiniAvatar());
        user.setId(this.getUid());
        user.setFirstName(this.getFirstName());
        user.setAge(this.getAge());
        user.setGender(this.getGender());
        user.setIntroduction(this.getIntroduction());
        user.setNation(this.getCountry());
        user.setRegion(this.getRegion());
        user.setPictureList(this.getPicList());
        // Reads the online field directly, so the deprecated getter is not involved here.
        user.setOnline(this.online);
        user.setMbxUid(this.mbxUid);
        user.setSpecialPcg(this.isSpecialPcg);
        user.setQuality(this.isQuality);
        // The score is handed over as text made by String.valueOf. For example, 4.5f becomes "4.5"
        // and the default 0f becomes "0.0".
        user.setTotalScore(String.valueOf(this.totalScore));

        // A null or empty labels list gives an empty list, not null, so User always receives a
        // list. Otherwise each EvaluateItem maps in order to one LabelInfo through
        // LabelInfo.toLabelInfo.
        List<LabelInfo> oldLabels = new ArrayList<>();
        if (this.labels != null && this.labels.size() > 0) {
            for (EvaluateItem item : this.labels) {
                oldLabels.add(LabelInfo.toLabelInfo(item));
            }
        }
        user.setLabels(oldLabels);

        user.setPrivateCallFee(this.privateCallFee);
        user.setIsPrivateCallFee(this.isPrivateCallFee);
        user.setPrivateCallSettingFee(this.privateCallSettingFee);
        user.setRvcToPcFee(this.rvcToPcFee);
        user.setDeviceType(this.device_type);
        user.setAppVersion(this.app_version);
        user.setTalentEtp(this.talentEtp);
        user.setNewTalent(this.newTalent);
        user.setTalentPc(this.talentPc);
        user.setManageAppId(this.manageAppId);
        user.setPcGirlAgencyType(this.getPcGirlAgencyType());
        user.setTalent(this.getIsTalent());
        user.setLikeStatus(this.getLikeStatus());
        return user;
    }

    /**
     * Builds an OldMatchUser from this profile. Alongside the shared basics, it carries location
     * names, the nation code, the green-chat flag, the friend-request flag and pcGirlAgencyType.
     * It does not carry labels or totalScore, which only getUser passes on.
     */
    public OldMatchUser toMatchUser() {
        OldMatchUser user = new OldMatchUser();
        user.setAvatar(getAvatar());
        user.setMiniAvatar(getMiniAvatar());
        user.setUid(getUid());
        user.setUnionId(getUnionId());
        user.setFirstName(getFirstName());
        user.setAge(getAge());
        user.setGender(getGender());
        user.setCountry(getCountry());
        user.setRegion(getRegion());
        user.setAppId(getAppId());
        user.setRvcToPcFee(rvcToPcFee);
        user.setTranslatorLanguage(translatorLanguage);
        user.setTalent(isTalent);
        user.setOnline(online);
        user.setTalentEtp(talentEtp);
        user.setNewTalent(newTalent);
        user.setTalentPc(talentPc);
        user.setIntroduction(introduction);
        user.setUserPictureList(getPicList());
        user.setManageAppId(manageAppId);
        user.setPrivateCallFee(privateCallFee);
        user.setIsPrivateCallFee(isPrivateCallFee);
        user.setPcGirlAgencyType(pcGirlAgencyType);
        user.setMbxUid(mbxUid);
        user.setDisableFriendRequest(disableFriendRequest);
        // Uses getLikeStatus so a null field reaches the match user as LikeStatus.empty.
        user.setLikeStatus(getLikeStatus());
        user.setCountryName(countryName);
        user.setRegionName(regionName);
        user.setCityName(cityName);
        user.setNationCode(nationCode);
        user.setIsGreenChat(getIsGreenChat());
        return user;
    }

    private String genderOption;
    private boolean vipNoAge;

    public String getGenderOption() {
        return genderOption;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    /** This user as a nearby card, with its pictures copied over. */
    public NearbyCardUser getNearbyUser() {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        nearbyCardUser.setUid(getUid());
        nearbyCardUser.setAvatar(getAvatar());
        nearbyCardUser.setMiniAvatar(getMiniAvatar());
        nearbyCardUser.setFirstName(getFirstName());
        nearbyCardUser.setAge(getAge());
        nearbyCardUser.setGender(getGender());
        nearbyCardUser.setIntroduction(getIntroduction());
        nearbyCardUser.setCountry(getCountry());
        nearbyCardUser.setRegion(getRegion());
        // No setter or constructor in this class assigns vipNoAge, and it is not parceled, so the
        // card gets whatever the field holds at this point.
        nearbyCardUser.setVipNoAge(vipNoAge);
        // Goes through the deprecated getOnline, which returns the same online field that getUser
        // and toMatchUser read directly.
        nearbyCardUser.setOnline(getOnline());
        List<NearbyCardUser.NearbyUserPicture> pictures = new ArrayList<>();
        // A null mPicList leaves the card with an empty list, not null. Otherwise each UserPicture
        // becomes one NearbyUserPicture with its full-size and thumbnail values, kept in the same
        // order.
        if (mPicList != null) {
            for (UserPicture picture : mPicList) {
                NearbyCardUser.NearbyUserPicture nearbyPicture = new NearbyCardUser.NearbyUserPicture();
                nearbyPicture.setFullsize(picture.getFullSize());
                nearbyPicture.setThumbnail(picture.getThumbnail());
                pictures.add(nearbyPicture);
            }
        }
        nearbyCardUser.setPicList(pictures);
        return nearbyCardUser;
    }
}
