/*
 * RelationUser holds one user's profile as seen from the signed-in user: profile data, IM
 * identifiers, VIP flags, and relation fields such as friend status, how the friendship was added
 * and when it was made. Values come in through setters, the all-fields constructor or a Parcel,
 * and go out through getters, getNearbyUser, toString or writeToParcel. A few getters compute
 * their result rather than returning a field: enableNewIm, getIsPcGirl, isFriend and
 * isOfficalAccount. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, because a Parcel is read back by position only.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class RelationUser extends AbstractUser implements Parcelable {

    /**
     * Nullable Long rather than long, and it is parcelled with writeValue, so an absent id stays
     * null after a round trip instead of becoming 0.
     */
    private Long id;
    private long uid;
    private String gender;
    private boolean banned;
    private int praise;
    private String firstName;
    private String birthday;
    private String userName;
    private String avatar;
    private String city;
    private String country;
    private int money;
    private String miniAvatar;
    private String instagramId;
    private String snapchatId;
    private String rongYunId;

    /**
     * Compared against the exact, case-sensitive string "official" by isOfficalAccount.
     */
    private String accountType;
    private long currentUserId;
    /**
     * Three states: true, false and null for unknown. isFriend() maps null to false, while
     * getFriend and getIsFriend return the raw value, which may be null.
     */
    private Boolean isFriend;
    private Integer source;           //添加来源
    private Integer friendCreatedAt;  //建立好友关系时间

    /**
     * A non-empty value here is what turns on enableNewIm.
     */
    private String imUid;
    private String genderOption;  //偏好：对方的偏好性别
    private String translatorLanguage;
    private int privateCallFee;
    private String pcGirlState;
    private boolean isPcGirl;
    private int online;

    private String app_version;
    private String device_type;

    private String region;//省州地名
    private String nationCode;
    private String education;// 学历
    private String work;// 工作
    private String introduction;// 个人介绍
    /**
     * setPicList stores the caller's list reference rather than a copy. Later changes to that list
     * therefore show here and are passed on as the same reference by getNearbyUser.
     */
    private List<NearbyCardUser.NearbyUserPicture> mPicList;//图片
    private boolean vipNoDistance;
    private boolean vipNoAge;
    private boolean isVip;
    private String imToken;
    private boolean isGreetingType;//打招呼的类型
    /**
     * Written by setAge, setMAge and the constructor's age argument, and read by both getAge and
     * getMAge, so the paired methods are interchangeable.
     */
    private int mAge;      //age

    /**
     * TextUtils.isEmpty is true for both null and "". The result is false when imUid is null or
     * "", and true for any value with at least one character, such as "u1".
     */
    public boolean enableNewIm() {
        return !TextUtils.isEmpty(this.imUid);
    }

    public String getAccountType() {
        return this.accountType;
    }

    @Override
    public int getAge() {
        return mAge;
    }

    /**
     * Reads the same field as getApp_version. Either name gives the same value, and either setter
     * pair overwrites it.
     */
    public String getAppVersion() {
        return this.app_version;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public String getAvatar() {
        return this.avatar;
    }

    /**
     * Same value as isBanned; both names read the single banned field.
     */
    public boolean getBanned() {
        return this.banned;
    }

    @Override
    public String getBirthday() {
        return this.birthday;
    }

    public String getCity() {
        return this.city;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    public long getCurrentUserId() {
        return this.currentUserId;
    }

    /**
     * Alias of getDevice_type over the one device_type field.
     */
    public String getDeviceType() {
        return this.device_type;
    }

    public String getDevice_type() {
        return this.device_type;
    }

    public String getEducation() {
        return this.education;
    }

    @Override
    public String getFirstName() {
        return this.firstName;
    }

    /**
     * May return null. Callers that need a plain yes or no should use isFriend(), which treats
     * null as not a friend.
     */
    public Boolean getFriend() {
        return this.isFriend;
    }

    public Integer getFriendCreatedAt() {
        return this.friendCreatedAt;
    }

    @Override
    public String getGender() {
        return this.gender;
    }

    public String getGenderOption() {
        return this.genderOption;
    }

    public boolean getGreetingType() {
        return this.isGreetingType;
    }

    public Long getId() {
        return this.id;
    }

    public String getImToken() {
        return imToken;
    }

    public String getImUid() {
        return this.imUid;
    }

    public String getInstagramId() {
        return this.instagramId;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public Boolean getIsFriend() {
        return this.isFriend;
    }

    /**
     * Boxes the primitive field, so unlike getIsFriend this never returns null.
     */
    public Boolean getIsGreetingType() {
        return this.isGreetingType;
    }

    /**
     * Derived only from pcGirlState, not from the isPcGirl field. It is true only for the exact
     * string "approved"; null, "Approved" or any other state gives false.
     */
    public boolean getIsPcGirl() {
        return "approved".equals(this.pcGirlState);
    }

    public boolean getIsVip() {
        return this.isVip;
    }

    public int getMAge() {
        return this.mAge;
    }

    public String getMiniAvatar() {
        return this.miniAvatar;
    }

    public int getMoney() {
        return this.money;
    }

    /**
     * Returns firstName, the same value as getFirstName. userName is a separate field and is not
     * used here.
     */
    @Override
    public String getName() {
        return this.firstName;
    }

    /**
     * Each call builds a new NearbyCardUser by copying a subset of this user. Age comes from mAge
     * and work goes into the job slot. Money, city, banned, friend state and the IM fields are not
     * copied, and the picture list is passed as the same reference.
     */
    public NearbyCardUser getNearbyUser() {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        nearbyCardUser.setAvatar(getAvatar());
        nearbyCardUser.setMiniAvatar(getMiniAvatar());
        nearbyCardUser.setUid(getUid());
        nearbyCardUser.setFirstName(getFirstName());
        nearbyCardUser.setAge(getAge());
        nearbyCardUser.setGender(getGender());
        nearbyCardUser.setJob(getWork());
        nearbyCardUser.setEducation(getEducation());
        nearbyCardUser.setInstagramId(getInstagramId());
        nearbyCardUser.setIntroduction(getIntroduction());
        nearbyCardUser.setCountry(getCountry());
        nearbyCardUser.setRegion(getRegion());
        nearbyCardUser.setPicList(getPicList());

        // The VIP flags and online are read straight from the fields because this class has no
        // plain getters named after them for the card setters.
        nearbyCardUser.setIsVip(this.isVip);
        nearbyCardUser.setVipNoAge(this.vipNoAge);
        nearbyCardUser.setVipNoDistance(this.vipNoDistance);

        nearbyCardUser.setOnline(this.online);

        return nearbyCardUser;
    }

    public int getOnline() {
        return this.online;
    }

    public String getPcGirlState() {
        return this.pcGirlState;
    }

    public List<NearbyCardUser.NearbyUserPicture> getPicList() {
        return this.mPicList;
    }

    public int getPraise() {
        return this.praise;
    }

    public int getPrivateCallFee() {
        return this.privateCallFee;
    }

    public String getRegion() {
        return this.region;
    }

    public String getNationCode() {
        return this.nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getRongYunId() {
        return this.rongYunId;
    }

    public String getSnapchatId() {
        return this.snapchatId;
    }

    public Integer getSource() {
        return this.source;
    }

    public String getTranslatorLanguage() {
        return this.translatorLanguage;
    }

    @Override
    public long getUid() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean getVipNoAge() {
        return this.vipNoAge;
    }

    public boolean getVipNoDistance() {
        return this.vipNoDistance;
    }

    public String getWork() {
        return this.work;
    }

    public boolean isBanned() {
        return this.banned;
    }

    /**
     * Boolean.TRUE.equals is false for both null and FALSE, so an unknown friend state counts as
     * not a friend.
     */
    public boolean isFriend() {
        return Boolean.TRUE.equals(this.isFriend);
    }

    /**
     * A null accountType gives false, since the constant is the receiver of equals.
     */
    public boolean isOfficalAccount() {
        return "official".equals(this.accountType);
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Same effect as setMAge. Both write mAge, which getAge then returns.
     */
    public void setAge(int age) {
        this.mAge = age;
    }

    public void setAppVersion(String appVersion) {
        this.app_version = appVersion;
    }

    public void setApp_version(String appVersion) {
        this.app_version = appVersion;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDeviceType(String deviceType) {
        this.device_type = deviceType;
    }

    public void setDevice_type(String deviceType) {
        this.device_type = deviceType;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Same field as setIsFriend. Passing null returns the state to unknown.
     */
    public void setFriend(Boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setFriendCreatedAt(Integer friendCreatedAt) {
        this.friendCreatedAt = friendCreatedAt;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderOption(String genderOption) {
        this.genderOption = genderOption;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so it must not be null.
     */
    public void setGreetingType(Boolean greetingType) {
        this.isGreetingType = greetingType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFriend(Boolean isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * Also unboxes its argument, so null is not accepted. A literal true or false selects the
     * primitive overload further down instead.
     */
    public void setIsGreetingType(Boolean greetingType) {
        this.isGreetingType = greetingType;
    }

    /**
     * Stores the flag that is parcelled and set by the constructor. getIsPcGirl does not read it.
     */
    public void setIsPcGirl(boolean isPcGirl) {
        this.isPcGirl = isPcGirl;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setMAge(int age) {
        this.mAge = age;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPcGirlState(String pcGirlState) {
        this.pcGirlState = pcGirlState;
    }

    public void setPicList(List<NearbyCardUser.NearbyUserPicture> picList) {
        this.mPicList = picList;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRongYunId(String rongYunId) {
        this.rongYunId = rongYunId;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    public void setVipNoDistance(boolean vipNoDistance) {
        this.vipNoDistance = vipNoDistance;
    }

    public void setWork(String work) {
        this.work = work;
    }

    @Override
    public String toString() {
        // Prints the identity, profile and relation fields up to online. IM, preference, region,
        // VIP, age and picture fields are not included.
        return "RelationUser{id=" + this.id + ", uid=" + this.uid + ", gender='" + this.gender + '\'' + ", banned=" + this.banned + ", praise=" + this.praise + ", firstName='" + this.firstName + '\'' + ", birthday='" + this.birthday + '\'' + ", userName='" + this.userName + '\'' + ", avatar='" + this.avatar + '\'' + ", city='" + this.city + '\'' + ", country='" + this.country + '\'' + ", money=" + this.money + ", miniAvatar='" + this.miniAvatar + '\'' + ", instagramId='" + this.instagramId + '\'' + ", snapchatId='" + this.snapchatId + '\'' + ", rongYunId='" + this.rongYunId + '\'' + ", accountType='" + this.accountType + '\'' + ", currentUserId=" + this.currentUserId + ", isFriend=" + this.isFriend + ", source=" + this.source + ", friendCreatedAt=" + this.friendCreatedAt + ", online=" + this.online + '}';
    }

    /**
     * The write order must match the Parcel constructor field for field. Region, nationCode,
     * education, work, introduction, the picture list, the VIP flags, imToken, isGreetingType and
     * mAge are not written here, so after a round trip they come back as null, false or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue records a type tag before the value, which lets null boxed fields (id,
        // isFriend, source, friendCreatedAt) pass through intact.
        parcel.writeValue(this.id);
        parcel.writeLong(this.uid);
        parcel.writeString(this.gender);
        // Booleans travel as one byte each, 1 or 0. The reader turns any non-zero byte back into
        // true.
        parcel.writeByte(this.banned ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isPcGirl ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.praise);
        parcel.writeString(this.firstName);
        parcel.writeString(this.birthday);
        parcel.writeString(this.userName);
        parcel.writeString(this.avatar);
        parcel.writeString(this.city);
        parcel.writeString(this.country);
        parcel.writeInt(this.money);
        parcel.writeString(this.miniAvatar);
        parcel.writeString(this.instagramId);
        parcel.writeString(this.snapchatId);
        parcel.writeString(this.rongYunId);
        parcel.writeString(this.accountType);
        parcel.writeLong(this.currentUserId);
        parcel.writeValue(this.isFriend);
        parcel.writeValue(this.source);
        parcel.writeValue(this.friendCreatedAt);
        parcel.writeString(this.imUid);
        parcel.writeString(this.genderOption);
        parcel.writeString(this.translatorLanguage);
        parcel.writeInt(this.privateCallFee);
        parcel.writeString(this.pcGirlState);
        parcel.writeInt(this.online);
        parcel.writeString(this.app_version);
        parcel.writeString(this.device_type);
    }

    public void setIsGreetingType(boolean isGreetingType) {
        this.isGreetingType = isGreetingType;
    }

    /**
     * Leaves every field at its Java default: null references, 0 and false. So getIsPcGirl,
     * isFriend and enableNewIm all return false until something is set.
     */
    public RelationUser() {
    }

    /**
     * Arguments are positional, and many neighbouring ones are Strings, so swapping two of them
     * still compiles. nationCode and the picture list are not set here and stay null.
     */
    public RelationUser(Long id, long uid, String gender, boolean banned, int praise, String firstName, String birthday, String userName, String avatar, String city, String country, int money, String miniAvatar, String instagramId, String snapchatId, String rongYunId, String accountType, String region, String education, String work, String introduction, boolean vipNoDistance, boolean vipNoAge, boolean isVip, String imUid, String imToken, String genderOption, int online, String deviceType, String appVersion, long currentUserId, Boolean isFriend, Integer source, Integer friendCreatedAt, boolean isGreetingType, int age, String translatorLanguage, boolean isPcGirl, int privateCallFee, String pcGirlState) {
        this.id = id;
        this.uid = uid;
        this.gender = gender;
        this.banned = banned;
        this.praise = praise;
        this.firstName = firstName;
        this.birthday = birthday;
        this.userName = userName;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.money = money;
        this.miniAvatar = miniAvatar;
        this.instagramId = instagramId;
        this.snapchatId = snapchatId;
        this.rongYunId = rongYunId;
        this.accountType = accountType;
        this.region = region;
        this.education = education;
        this.work = work;
        this.introduction = introduction;
        this.vipNoDistance = vipNoDistance;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.imUid = imUid;
        this.imToken = imToken;
        this.genderOption = genderOption;
        this.online = online;
        this.device_type = deviceType;
        this.app_version = appVersion;
        this.currentUserId = currentUserId;
        this.isFriend = isFriend;
        this.source = source;
        this.friendCreatedAt = friendCreatedAt;
        this.isGreetingType = isGreetingType;
        this.mAge = age;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.privateCallFee = privateCallFee;
        this.pcGirlState = pcGirlState;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Fields that writeToParcel skips
     * keep their defaults.
     */
    protected RelationUser(Parcel in) {
        // readValue returns Object, so the boxed types are cast back. A null that was written with
        // writeValue comes back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readLong();
        this.gender = in.readString();
        // Any non-zero byte is taken as true, matching the 1 or 0 written for banned.
        this.banned = in.readByte() != 0;
        this.isPcGirl = in.readByte() != 0;
        this.praise = in.readInt();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.money = in.readInt();
        this.miniAvatar = in.readString();
        this.instagramId = in.readString();
        this.snapchatId = in.readString();
        this.rongYunId = in.readString();
        this.accountType = in.readString();
        this.currentUserId = in.readLong();
        this.isFriend = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.source = (Integer) in.readValue(Integer.class.getClassLoader());
        this.friendCreatedAt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imUid = in.readString();
        this.genderOption = in.readString();
        this.translatorLanguage = in.readString();
        this.privateCallFee = in.readInt();
        this.pcGirlState = in.readString();
        this.online = in.readInt();
        this.app_version = in.readString();
        this.device_type = in.readString();
    }

    /**
     * Parcelable needs a public static CREATOR field to rebuild instances when a Parcel is read
     * back. Here it delegates to the Parcel constructor.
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
     * Returns 0, meaning no file descriptors or other special objects are part of the flattened
     * contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
