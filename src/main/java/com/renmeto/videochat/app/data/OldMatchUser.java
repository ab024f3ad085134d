/*
 * Holds one matched or listed user profile and moves it between Android components. It is filled
 * by setters or the long constructor, flattened by writeToParcel and rebuilt by the Parcel
 * constructor through CREATOR. It is also copied field by field into User, RelationUser or
 * NearbyCardUser objects for other screens. Identity rests on uid alone: equals, hashCode and
 * compareTo all read only uid, so hashed and sorted collections treat two objects with the same
 * uid as one user whatever else differs. Several flags have two accessor names over one field, and
 * an attached MatchMedia marks the match as fake.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.response.UserPicture;
import com.renmeto.videochat.app.data.user.User;
import com.core.im.source.entities.RelationUser;

import java.util.ArrayList;
import java.util.List;

import online.OnlineItem;

public class OldMatchUser extends AbstractUser implements Comparable<OldMatchUser>, Parcelable, Cloneable, OnlineItem {

    /**
     * Sets the integer online field, which getOnline returns and which getUser, getRelationUser
     * and getNearbyUser copy. It is a separate field from the boolean isOnline set by
     * setOnline(boolean), so updating one leaves the other unchanged.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    @Override
    public OldMatchUser clone() {
        try {
            // The catch returns null instead of rethrowing, so a caller that gets null from clone
            // has no copy to use.
            OldMatchUser clone = (OldMatchUser) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int compareTo(OldMatchUser user) {
        // Equal uids return 0 before the ordering test, which keeps compareTo consistent with
        // equals, so a TreeSet keeps one entry per uid.
        if (this.equals(user)) {
            return 0;
        }
        // Sorts by descending uid. With this.uid 5 and user.uid 9, 9 - 5 = 4 > 0 gives 1, so this
        // object sorts after the one with uid 9. A null argument is not handled: equals returns
        // false and user.uid is then read.
        if (user.uid - uid > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Reads the boolean flag that the OnlineItem override setOnline(boolean) writes. That flag is
     * not parceled and not copied into User, RelationUser or nearby cards, which use the int
     * online field instead.
     */
    public boolean isOnline() {
        return isOnline;
    }

    @Override
    public void setOnline(boolean online) {
        isOnline = online;
    }

    private boolean isOnline;

    /**
     * Media attached to a match. A non-null instance on mMatchMedia is what makes isFakeMatch
     * true, and its isTalent flag decides isPcgFakeMatch.
     */
    public static class MatchMedia {
        private float faceTime;
        private float smileTime;
        private String videoUrl;
        private boolean isTalent;

        public boolean isTalent() {
            return isTalent;
        }

        public void setTalent(boolean talent) {
            isTalent = talent;
        }

        public float getFaceTime() {
            return faceTime;
        }

        public void setFaceTime(float faceTime) {
            this.faceTime = faceTime;
        }

        public float getSmileTime() {
            return smileTime;
        }

        public void setSmileTime(float smileTime) {
            this.smileTime = smileTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public String toString() {
            return "MatchMedia{" +
                    "faceTime=" + faceTime +
                    ", smileTime=" + smileTime +
                    ", videoUrl='" + videoUrl + '\'' +
                    '}';
        }
    }

    /**
     * Copied into User, RelationUser and the nearby card, and written to the parcel.
     */
    private String translatorLanguage;
    private boolean isPcGirl;
    private int privateCallFee;
    private boolean isPrivateCallFee;  //是否设置私聊价格
    private int privateCallSettingFee;
    private int rvcToPcFee;
    private String appName;
    /**
     * talentEtp, newTalent and talentPc start at -1 rather than the 0 other int fields get. The
     * long constructor and the Parcel constructor overwrite all three, so -1 survives only on
     * objects made with the no-arg constructor and never set.
     */
    private int talentEtp = -1;
    private int newTalent = -1;
    private int talentPc = -1;
    private int manageAppId;
    private boolean isTalent;
    private String videoUrl;           //视频聊天时的视频链接
    /**
     * Parceled and copied to User and RelationUser, but the long constructor has no appId
     * parameter, so objects built that way hold 0 until setAppId is called.
     */
    private int appId;

    /**
     * May be null. writeTypedList records a null list and createTypedArrayList returns null for
     * it, so null survives parceling, and getNearbyUser checks for it before looping.
     */
    private List<UserPicture> userPictureList;
    /**
     * Read only through needRefreshRiskInfo and its getter. It is not written to the parcel, so an
     * unparceled copy has it null.
     */
    private MatchRiskInfo mMatchRiskInfo;
    private String nationCode;

    /**
     * A value of -1 gives an empty string and anything else its decimal text, so 3 gives "3". The
     * field defaults to 0 and is not parceled, so objects that were never given a type return "0",
     * not "".
     */
    public String getPcGirlAgencyTypeToString() {
        return pcGirlAgencyType != -1 ? String.valueOf(pcGirlAgencyType) : "";
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    private int timezone;  //用户时区


    /**
     * isQuality and isGreenChat are set by the long constructor and copied into RelationUser.
     * pcGirlAgencyType is set only by its setter. None of the three is written to the parcel.
     */
    private boolean isQuality;
    private int pcGirlAgencyType;
    private boolean isGreenChat;

    /**
     * countryName, regionName and cityName are written last in the parcel, after likeStatus and
     * before nationCode, and are copied into RelationUser but not into User.
     */
    private String countryName;
    private String regionName;
    private String cityName;

    @Override
    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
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

    public int getPcGirlAgencyType() {
        return pcGirlAgencyType;
    }

    public void setPcGirlAgencyType(int pcGirlAgencyType) {
        this.pcGirlAgencyType = pcGirlAgencyType;
    }

    public boolean isQuality() {
        return isQuality;
    }

    //判断用户是否开启了RandomVideo
    private boolean enableRvcToPc;
    private String deviceType;

    /**
     * Only getNearbyUser reads this flag. It is not parceled and not taken by the long
     * constructor.
     */
    private boolean isVip;
    private boolean autoAccept;
    private boolean disableFriendRequest;
    /**
     * Starts as LikeStatus.empty, but setLikeStatus and the long constructor can store null.
     * getLikeStatus hides that, while getRelationUser passes the raw field.
     */
    private LikeStatus likeStatus = LikeStatus.empty;

    public boolean getDisableFriendRequest() {
        return disableFriendRequest;
    }

    public void setDisableFriendRequest(boolean disableFriendRequest) {
        this.disableFriendRequest = disableFriendRequest;
    }

    public LikeStatus getLikeStatus() {
        // A stored null reads back as LikeStatus.empty, so callers and writeToParcel always get a
        // constant they can call name() on.
        return likeStatus == null ? LikeStatus.empty : likeStatus;
    }

    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    public boolean getIsPcGirl() {
        return isPcGirl;
    }

    public void setIsPcGirl(boolean isPcGirl) {
        this.isPcGirl = isPcGirl;
    }

    public boolean isTalent() {
        return isTalent;
    }

    public void setTalent(boolean talent) {
        isTalent = talent;
    }

    /**
     * Same field as isTalent and setTalent. The two name pairs are interchangeable.
     */
    public boolean getIsTalent() {
        return isTalent;
    }

    public void setIsTalent(boolean isTalent) {
        this.isTalent = isTalent;
    }

    private String name;
    private String country;
    private String city;
    private String origin;
    /**
     * name is separate from firstName, and getUser, getRelationUser and getNearbyUser copy
     * firstName, not name.
     */
    @Override public String getName() {return name;}

    public void setName(String name) {
        this.name = name;
    }

    @Override public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
    private int age;
    private String birthday;
    private String region;

    /**
     * Null for a real match. Any non-null value makes isFakeMatch return true. It is not parceled,
     * so an unparceled copy always reads as a real match.
     */
    @Nullable
    private MatchMedia mMatchMedia;

    private String matchRoomToken;
    private long friendCreateTime;
    /**
     * A value of 0 counts as "no union id": getSafetyUid then falls back to uid.
     */
    private long unionId;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    private String appVersion;

    public long getUnionId() {
        return unionId;
    }
    public void setUnionId(long unionId) {
        this.unionId = unionId;
    }
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isEnableRvcToPc() {
        return enableRvcToPc;
    }

    public void setEnableRvcToPc(boolean enableRvcToPc) {
        this.enableRvcToPc = enableRvcToPc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclasses of this class compare equal by uid too. Every field other
        // than uid is ignored.
        if (!(o instanceof OldMatchUser)) return false;
        OldMatchUser user = (OldMatchUser) o;
        return uid == user.uid;
    }

    @Override
    public int hashCode() {
        // Hashes only uid, which keeps hashCode consistent with equals.
        return Long.valueOf(uid).hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and type of these writes is the parcel format. The Parcel constructor reads
        // the same fields in the same order, so any field added or moved here must be added or
        // moved there at the same position, or every later read gets the wrong value. writeValue
        // is used because id is a nullable Long.
        dest.writeValue(this.id);
        dest.writeLong(this.uid);
        dest.writeLong(this.unionId);
        dest.writeString(this.avatar);
        dest.writeString(this.miniAvatar);
        dest.writeString(this.gender);
        dest.writeString(this.firstName);
        dest.writeString(this.birthday);
        dest.writeString(this.name);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeString(this.introduction);
        dest.writeString(this.region);
        dest.writeInt(this.age);
        dest.writeInt(this.online);
        dest.writeInt(this.talentEtp);
        dest.writeInt(this.newTalent);
        dest.writeInt(this.talentPc);
        dest.writeInt(this.manageAppId);
        dest.writeLong(this.currentUserId);
        dest.writeLong(this.updatedAt);
        // The picture list sits between updatedAt and matchRoomToken, and the reader calls
        // createTypedArrayList at the same point.
        dest.writeTypedList(this.userPictureList);
        dest.writeString(this.matchRoomToken);
        // Booleans travel as one byte, 1 or 0, and the reader turns them back with != 0.
        dest.writeByte(this.isClickMatch ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mMatchTime);
        dest.writeString(this.origin);
        dest.writeString(this.translatorLanguage);
        dest.writeByte(this.isPcGirl ? (byte) 1 : (byte) 0);
        dest.writeInt(this.privateCallFee);
        dest.writeByte(this.isPrivateCallFee ? (byte) 1 : (byte) 0);
        dest.writeInt(this.privateCallSettingFee);
        dest.writeInt(this.rvcToPcFee);
        dest.writeInt(this.appId);
        dest.writeString(this.appName);
        dest.writeString(this.videoUrl);
        dest.writeString(this.mbxUid);
        dest.writeByte(this.isSpecialPcg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTalent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pcgMomentoType);
        dest.writeInt(this.momentoId);
        // getLikeStatus never returns null, so name() always yields a constant's name and
        // LikeStatus.valueOf on the read side finds it.
        dest.writeString(getLikeStatus().name());
        dest.writeString(this.countryName);
        dest.writeString(this.regionName);
        dest.writeString(this.cityName);
        dest.writeString(this.nationCode);
    }
    /**
     * Leaves every field at its declared default: the three talent ints -1, likeStatus empty,
     * other numbers 0 or false and references null.
     */
    public OldMatchUser() {
    }

    /**
     * Assigns each parameter to the field of the same name. appId, pcGirlAgencyType, isVip,
     * userPictureList, mMatchMedia, timezone and the other fields not listed keep their defaults.
     * A null likeStatus is stored as given.
     */
    public OldMatchUser(Long id, long uid, long unionId, String avatar, String miniAvatar, String gender,
            String firstName, String birthday, String name, String country, String city, String introduction,
            String region, int age, int online, int talentEtp, int newTalent, int talentPc, int manageAppId,
            long currentUserId, long updatedAt, String matchRoomToken, boolean isClickMatch, long mMatchTime,
            String origin, String translatorLanguage, boolean isPcGirl, int privateCallFee, boolean isPrivateCallFee,
            int privateCallSettingFee, int rvcToPcFee, boolean isTalent, String appName, String videoUrl, String mbxUid,
            boolean isSpecialPcg, boolean isQuality, int pcgMomentoType, int momentoId, LikeStatus likeStatus,
            boolean disableFriendRequest, String nationCode, String countryName, String regionName, String cityName,
            boolean isGreenChat) {
        this.id = id;
        this.uid = uid;
        this.unionId = unionId;
        this.avatar = avatar;
        this.miniAvatar = miniAvatar;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.name = name;
        this.country = country;
        this.city = city;
        this.introduction = introduction;
        this.region = region;
        this.age = age;
        this.online = online;
        this.talentEtp = talentEtp;
        this.newTalent = newTalent;
        this.talentPc = talentPc;
        this.manageAppId = manageAppId;
        this.currentUserId = currentUserId;
        this.updatedAt = updatedAt;
        this.matchRoomToken = matchRoomToken;
        this.isClickMatch = isClickMatch;
        this.mMatchTime = mMatchTime;
        this.origin = origin;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.privateCallFee = privateCallFee;
        this.isPrivateCallFee = isPrivateCallFee;
        this.privateCallSettingFee = privateCallSettingFee;
        this.rvcToPcFee = rvcToPcFee;
        this.isTalent = isTalent;
        this.appName = appName;
        this.videoUrl = videoUrl;
        this.mbxUid = mbxUid;
        this.isSpecialPcg = isSpecialPcg;
        this.isQuality = isQuality;
        this.pcgMomentoType = pcgMomentoType;
        this.momentoId = momentoId;
        this.likeStatus = likeStatus;
        this.disableFriendRequest = disableFriendRequest;
        this.nationCode = nationCode;
        this.countryName = countryName;
        this.regionName = regionName;
        this.cityName = cityName;
        this.isGreenChat = isGreenChat;
    }

    protected OldMatchUser(Parcel in) {
        // readValue mirrors writeValue and gives back null when a null id was written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readLong();
        this.unionId = in.readLong();
        this.avatar = in.readString();
        this.miniAvatar = in.readString();
        this.gender = in.readString();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.name = in.readString();
        this.country = in.readString();
        this.city = in.readString();
        this.introduction = in.readString();
        this.region = in.readString();
        this.age = in.readInt();
        this.online = in.readInt();
        this.talentEtp = in.readInt();
        this.newTalent = in.readInt();
        this.talentPc = in.readInt();
        this.manageAppId = in.readInt();
        this.currentUserId = in.readLong();
        this.updatedAt = in.readLong();
        // Returns null when a null list was written, so userPictureList may be null after
        // unparceling.
        this.userPictureList = in.createTypedArrayList(UserPicture.CREATOR);
        this.matchRoomToken = in.readString();
        this.isClickMatch = in.readByte() != 0;
        this.mMatchTime = in.readLong();
        this.origin = in.readString();
        this.translatorLanguage = in.readString();
        this.isPcGirl = in.readByte() != 0;
        this.privateCallFee = in.readInt();
        this.isPrivateCallFee = in.readByte() != 0;
        this.privateCallSettingFee = in.readInt();
        this.rvcToPcFee = in.readInt();
        this.appId = in.readInt();
        this.appName = in.readString();
        this.videoUrl = in.readString();
        this.mbxUid = in.readString();
        this.isSpecialPcg = in.readByte() != 0;
        this.isTalent = in.readByte() != 0;
        this.pcgMomentoType = in.readInt();
        this.momentoId = in.readInt();
        // valueOf throws IllegalArgumentException for a string that is not a constant name.
        // Parcels written by writeToParcel always hold one, so only parcels from that method
        // should reach this constructor.
        this.likeStatus = LikeStatus.valueOf(in.readString());
        this.countryName =in.readString();
        this.regionName =in.readString();
        this.cityName =in.readString();
        this.nationCode =in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel goes through the protected
     * constructor, and newArray gives a typed array of the requested size with null entries.
     */
    public static final Creator<OldMatchUser> CREATOR = new Creator<OldMatchUser>() {
        @Override
        public OldMatchUser createFromParcel(Parcel source) {
            return new OldMatchUser(source);
        }

        @Override
        public OldMatchUser[] newArray(int size) {
            return new OldMatchUser[size];
        }
    };
    /**
     * Returns the stored list reference as set. It is not parceled and not copied into any of the
     * converted user objects.
     */
    public List<String> getSpokenLanguages() {
        return mSpokenLanguages;
    }

    public void setSpokenLanguages(List<String> spokenLanguages) {
        mSpokenLanguages = spokenLanguages;
    }

    /**
     * Nullable Long: written with writeValue and read with readValue so that null survives
     * parceling.
     */
    private Long id;
    public void setId(Long id) {
        this.id = id;
    }
    @Override
    public long getUid() {
        return uid;
    }
    public void setUid(long uid) {
        this.uid = uid;
    }
    /**
     * Sole identity key for equals, hashCode and compareTo.
     */
    private long uid;
    private String avatar; //头像
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getFriendCreateTime() {
        return friendCreateTime;
    }

    public void setFriendCreateTime(long friendCreateTime) {
        this.friendCreateTime = friendCreateTime;
    }

    private String firstName;
    private String introduction;
    private int online;
    private long updatedAt;//更新时间
    public void setGender(String gender) {
        this.gender = gender;
    }
    public String getIntroduction() {
        return introduction;
    }
    @Override
    public String getFirstName() {
        return firstName;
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

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public String getAvailableAvatar() {
        // TextUtils.isEmpty treats both null and "" as empty. With miniAvatar "" and avatar
        // "a.jpg" this returns "a.jpg", and with any non-empty miniAvatar it returns miniAvatar.
        if (TextUtils.isEmpty(miniAvatar)) {
            return avatar;
        }
        return miniAvatar;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    private String miniAvatar;
    private String gender;
    @Override
    public String getBirthday() {
        return birthday;
    }
    @Override
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getOnline() {
        return online;
    }
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    public long getUpdatedAt() {
        return updatedAt;
    }
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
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

    private long mMatchTime;//本次匹配时间

    private boolean isClickMatch;
    private int pcgMomentoType;
    private int momentoId;
    public long getMMatchTime() {
        return mMatchTime;
    }

    public void setMMatchTime(long mMatchTime) {
        this.mMatchTime = mMatchTime;
    }
    /**
     * getIsClickMatch and isClickMatch read one field, and setIsClickMatch and setClickMatch both
     * write it.
     */
    public boolean getIsClickMatch() {
        return this.isClickMatch;
    }
    public boolean isClickMatch() {
        return this.isClickMatch;
    }
    public void setIsClickMatch(boolean clickMatch) {
        this.isClickMatch = clickMatch;
    }
    public void setClickMatch(boolean clickMatch) {
        this.isClickMatch = clickMatch;
    }
    @Override
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getPrivateCallSettingFee() {
        return privateCallSettingFee;
    }

    public void setPrivateCallSettingFee(int privateCallSettingFee) {
        this.privateCallSettingFee = privateCallSettingFee;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getManageAppId() {
        return manageAppId;
    }

    public void setManageAppId(int manageAppId) {
        this.manageAppId = manageAppId;
    }

    private List<String> mSpokenLanguages;

    @Override
    public boolean isFemale() {
        // Case-sensitive exact match, so "F" is female and "f" or "female" are not. gender must be
        // non-null, since equals is called on it.
        return gender.equals("F");
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public MatchMedia getMatchMedia() {
        return mMatchMedia;
    }

    public void setMatchMedia(MatchMedia matchMedia) {
        mMatchMedia = matchMedia;
    }

    public boolean isFakeMatch() {
        // Only the presence of MatchMedia decides this. None of its contents matter.
        return mMatchMedia != null;
    }

    public boolean isPcgFakeMatch() {
        // isFakeMatch is tested first, so mMatchMedia.isTalent() is reached only when mMatchMedia
        // is non-null.
        return isFakeMatch() && mMatchMedia.isTalent();
    }

    public User getUser() {
        // Builds a new User from a subset of fields through the getters. likeStatus comes from
        // getLikeStatus, so it is never null here. name, city, birthday, the location names and
        // isQuality are not copied.
        User user = new User();
        user.setIcon(this.getAvatar());
        user.setMiniAvatar(this.getMiniAvatar());
        user.setId(this.getUid());
        user.setUnionUid(this.getUnionId());
        user.setFirstName(this.getFirstName());
        user.setAge(this.getAge());
        user.setGender(this.getGender());
        user.setNation(this.getCountry());
        user.setRegion(this.getRegion());
        user.setAppId(this.getAppId());
        user.setRvcToPcFee(this.getRvcToPcFee());
        user.setTranslatorLanguage(this.getTranslatorLanguage());
        user.setTalent(this.isTalent());
        user.setOnline(getOnline());
        user.setVideoUrl(this.getVideoUrl());
        user.setTalentEtp(getTalentEtp());
        user.setNewTalent(getNewTalent());
        user.setTalentPc(getTalentPc());
        user.setIntroduction(this.getIntroduction());
        // Passes the object getPicList returns, which is this instance's list or null.
        user.setPictureList(this.getPicList());
        user.setManageAppId(this.getManageAppId());
        user.setPrivateCallFee(this.getPrivateCallFee());
        user.setIsPrivateCallFee(this.getIsPrivateCallFee());
        user.setPcGirlAgencyType(this.getPcGirlAgencyType());
        user.setMbxUid(getMbxUid());
        user.setLikeStatus(getLikeStatus());
        user.setEnableRvcToPc(isEnableRvcToPc());
        return user;
    }

    private String mbxUid;
    private boolean isSpecialPcg;
    private long currentUserId;
    private boolean isUnread;

    private boolean genderCertify;
    private String genderOption;

    public String getGenderOption() {
        return genderOption;
    }

    public void setGenderOption(String genderOption) {
        this.genderOption = genderOption;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }
    /**
     * getIsSpecialPcg and isSpecialPcg read one field, and both setters write it.
     */
    public boolean getIsSpecialPcg() {
        return this.isSpecialPcg;
    }
    public boolean isSpecialPcg() {
        return this.isSpecialPcg;
    }
    public void setIsSpecialPcg(boolean isSpecialPcg) {
        this.isSpecialPcg = isSpecialPcg;
    }
    public void setSpecialPcg(boolean isSpecialPcg) {
        this.isSpecialPcg = isSpecialPcg;
    }

    public boolean getIsQuality() {
        return isQuality;
    }
    public void setIsQuality(boolean isQuality) {
        this.isQuality = isQuality;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }
    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public boolean getIsPrivateCallFee() {
        return isPrivateCallFee;
    }

    public void setIsPrivateCallFee(boolean isPrivateCallFee) {
        this.isPrivateCallFee = isPrivateCallFee;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    @Override
    public String getMbxUid() {
        return mbxUid;
    }

    public Long getId() {
        return this.id;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public long getSafetyUid() {
        // unionId wins when non-zero: unionId 7 with uid 42 gives 7, and unionId 0 with uid 42
        // gives 42.
        return (unionId != 0L) ? unionId : uid;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getRvcToPcFee() {
        return rvcToPcFee;
    }

    public void setRvcToPcFee(int rvcToPcFee) {
        this.rvcToPcFee = rvcToPcFee;
    }

    /**
     * Same field as getMMatchTime and setMMatchTime, so either pair can be used.
     */
    public long getMatchTime() {
        return mMatchTime;
    }

    public void setMatchTime(long matchTime) {
        mMatchTime = matchTime;
    }

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }

    public boolean getIsGreenChat() {
        return this.isGreenChat;
    }

    public void setIsGreenChat(boolean isGreenChat) {
        this.isGreenChat = isGreenChat;
    }

    public boolean isGenderCertify() {
        return genderCertify;
    }

    public void setGenderCertify(boolean genderCertify) {
        this.genderCertify = genderCertify;
    }

    public String getMatchRoomToken() {
        return matchRoomToken;
    }

    public void setMatchRoomToken(String matchRoomToken) {
        this.matchRoomToken = matchRoomToken;
    }

    public List<UserPicture> getPicList() {
        return userPictureList;
    }

    public void setUserPictureList(List<UserPicture> pictureList) {
        this.userPictureList = pictureList;
    }

    public List<UserPicture> getUserPictureList() {
        return userPictureList;
    }

    public void setMatchRiskInfo(MatchRiskInfo matchRiskInfo) {
        mMatchRiskInfo = matchRiskInfo;
    }

    public MatchRiskInfo getMatchRiskInfo() {
        return mMatchRiskInfo;
    }

    public boolean needRefreshRiskInfo() {
        // Null-safe: with no risk info attached this returns false instead of calling
        // isNeedRefresh.
        return getMatchRiskInfo() != null && getMatchRiskInfo().isNeedRefresh();
    }

    public RelationUser getRelationUser() {
        // Builds a new RelationUser from the fields directly, and unlike getUser it also copies
        // birthday, city, location names, quality, agency type and the green-chat flag.
        RelationUser relationUser = new RelationUser();
        relationUser.setUid(uid);
        relationUser.setUnionId(getUnionId());
        relationUser.setGender(gender);
        relationUser.setFirstName(firstName);
        relationUser.setBirthday(birthday);
        relationUser.setAvatar(avatar);
        relationUser.setCity(city);
        relationUser.setCountry(country);
        relationUser.setMiniAvatar(miniAvatar);
        relationUser.setRegion(region);
        relationUser.setAge(age);
        relationUser.setIntroduction(getIntroduction());
        relationUser.setTranslatorLanguage(translatorLanguage);
        relationUser.setIsPcGirl(isPcGirl);
        relationUser.setPrivateCallFee(privateCallFee);
        relationUser.setIsPrivateCallFee(isPrivateCallFee);
        relationUser.setPrivateCallSettingFee(privateCallSettingFee);
        relationUser.setRvcToPcFee(rvcToPcFee);
        relationUser.setTalent(isTalent);
        relationUser.setOnline(online);
        relationUser.setAppName(appName);
        relationUser.setTalentEtp(talentEtp);
        relationUser.setNewTalent(newTalent);
        relationUser.setTalentPc(talentPc);
        relationUser.setAppId(appId);
        relationUser.setManageAppId(manageAppId);
        relationUser.setMbxUid(getMbxUid());
        relationUser.setQuality(isQuality);
        relationUser.setPcGirlAgencyType(pcGirlAgencyType);
        // Passes the raw field rather than getLikeStatus, so a null stored through setLikeStatus
        // or the long constructor reaches RelationUser as null, not as empty.
        relationUser.setLikeStatus(likeStatus);
        relationUser.setDisableFriendRequest(disableFriendRequest);
        relationUser.setCountryName(countryName);
        relationUser.setRegionName(regionName);
        relationUser.setCityName(cityName);
        relationUser.setNationCode(nationCode);
        relationUser.setIsGreenChat(getIsGreenChat());

        return relationUser;
    }

    private String conversationId;
    private boolean supMsg;
    private boolean recoverPaid;
    private boolean recoverTarget;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean getSupMsg() {
        return supMsg;
    }

    public void setRecoverPaid(boolean recoverPaid) {
        this.recoverPaid = recoverPaid;
    }

    public void setRecoverTarget(boolean recoverTarget) {
        this.recoverTarget = recoverTarget;
    }

    /** This match partner as a nearby card, with its pictures copied over. */
    public NearbyCardUser getNearbyUser(boolean needSlideDown, boolean matchNearby) {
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
        nearbyCardUser.setTranslatorLanguage(getTranslatorLanguage());
        nearbyCardUser.setIsPcGirl(isPcGirl);
        nearbyCardUser.setIsVip(isVip);
        nearbyCardUser.setOnline(getOnline());
        // Always a non-null list, empty when userPictureList is null or has no entries, so the
        // card never receives null pictures.
        List<NearbyCardUser.NearbyUserPicture> pictures = new ArrayList<>();
        if (userPictureList != null) {
            // Each UserPicture becomes a NearbyUserPicture with its full-size and thumbnail
            // values, kept in the same order as userPictureList.
            for (UserPicture picture : userPictureList) {
                NearbyCardUser.NearbyUserPicture nearbyPicture = new NearbyCardUser.NearbyUserPicture();
                nearbyPicture.setFullsize(picture.getFullSize());
                nearbyPicture.setThumbnail(picture.getThumbnail());
                pictures.add(nearbyPicture);
            }
        }
        nearbyCardUser.setPicList(pictures);
        // Both flags come straight from the caller and do not depend on this user's fields.
        nearbyCardUser.setNeedSlideDown(needSlideDown);
        nearbyCardUser.setIsMatchNearby(matchNearby);
        return nearbyCardUser;
    }
}
