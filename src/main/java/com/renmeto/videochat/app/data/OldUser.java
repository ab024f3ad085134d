/*
 * Holds one user's profile, account, ban, payment and matching data, and lets it travel between
 * Android components as a Parcelable. Writing and reading the parcel go through writeToParcel and
 * the Parcel constructor, which must handle the same fields in the same order, with booleans
 * packed as bytes. Gson annotations map a few fields to differently named JSON keys. Beyond the
 * plain accessors, a few methods derive values from the stored fields: a country key, a login type
 * from the channel code, ban and suspicion checks, and a string map of base user info.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renmeto.videochat.app.util.TimeUtils;

import d2.DebugConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import login.LoginType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldUser extends AbstractUser implements Parcelable {

    private static final Logger logger = LoggerFactory.getLogger(OldUser.class);

    /**
     * Boxed Long, so it can be null; the parcel carries it with writeValue/readValue, so a null id
     * stays null after a round trip.
     */
    private Long id;
    // User id
    private long uid;
    private String mbxUid;
    private String token;


    // 头像 大图
    private String avatar;
    // 头像 缩略图
    private String miniAvatar;
    // 性别
    private String gender;
    // 名
    private String firstName;
    // 生日
    private String birthday;
    // 姓名
    private String name;
    // 国家
    private String country;

    private String nationCode;
    // 城市
    private String city;
    // 钱
    private int money;

    private String authToken;
    // 介绍
    private  String introduction;

    // 封禁状态 0： 没有 1：永久  2：封禁
    private int bannedType;
    // 登录类型
    private int loginChannel;
    //手机号
    private String  phoneNumber;

    /**
     * 是否是新注册的用户
     */
    private boolean isNewRegistration;

    /**
     * 用户facebook id
     */
    private String facebookId;

    /**
     * 用户 邮箱名字
     */
    private String email;

    /**
     * 用户 注册时间戳
     */
    private long createTimeStamp;

    private int matchScore;

    private String operation;

    /**
     * 是否是可疑 用户
     */
    private int suspicious;

    /**
     * JSON key "is_reviewer_status" fills this flag; the same text is used as the key in
     * getWebBaseUserInfo.
     */
    @SerializedName("is_reviewer_status")
    private boolean isReviewer;

    /**
     * 年龄
     */
    private int age;

    private String mRegion;

    private String pictureList;

    /**
     * 是否 年龄认证过
     */
    private String ageVerified;

    /**
     * 是否 性别认证过
     */
    private String genderVerified;

    /**
     * 用户 翻译 语言
     */
    private String translatorLanguage;
    /**
     * 是否是VIP用户
     */
    private boolean isVip;

    private boolean mHasPaid;

    /**
     * 游客
     */
    private boolean isGuest;

    /**
     * 记录显示 guide bar 的时间
     */
    private long lastShowPrimeGuideBar;

    private String vipType;

    private String emotional;

    /**
     * Starts at -1, not 0, so an object built with the no-arg constructor reports -1 until
     * setLoginType, the full constructor or the parcel supplies a value.
     */
    private int loginType = -1;

    private boolean isVcp;

    private boolean isSVip;

    private boolean match_region_remove;
    /**
     * These three Gson annotations bind snake_case JSON keys to the camelCase price and trial
     * fields.
     */
    @SerializedName("unlock_pic_price")
    private int unlockPicPrice;
    @SerializedName("unlock_video_price")
    private int unlockVideoPrice;
    @SerializedName("free_trial_num")
    private int freeTrialNum;

    private boolean disableFriendRequest;

    private String txToken;

    /**
     * Kept apart from bannedType: isBanStatus tests this value, while isBanned and isTempBan test
     * bannedType.
     */
    private int banStatus;// 标记用户是否封禁

    public OldUser() {
    }

    /**
     * Both this and isMatch_region_remove return the same flag.
     */
    public boolean getMatch_region_remove() {
        return match_region_remove;
    }

    public boolean isMatch_region_remove() {
        return match_region_remove;
    }

    public int getUnlockPicPrice() {
        return unlockPicPrice;
    }

    public int getUnlockVideoPrice() {
        return unlockVideoPrice;
    }

    /**
     * Builds a new HashMap on every call, turning each value into a string. Numbers and booleans
     * go through String.valueOf, so money 250 becomes "250" and isVip becomes "true" or "false".
     * String getters that return null put a null value in the map, which HashMap accepts.
     * getFirstName and getBirthday substitute "" for null, so those two keys never hold null.
     */
    public Map<String, String> getWebBaseUserInfo() {
        Map<String, String> baseUserInfo = new HashMap<>();
        baseUserInfo.put("token", getToken());
        baseUserInfo.put("money", String.valueOf(getMoney()));
        baseUserInfo.put("icon", getAvatar());
        baseUserInfo.put("icon_mini", getMiniAvatar());
        baseUserInfo.put("gender", getGender());
        baseUserInfo.put("first_name", getFirstName());
        baseUserInfo.put("birthday", getBirthday());
        baseUserInfo.put("city", getCity());
        baseUserInfo.put("nation", getCountry());
        baseUserInfo.put("login_channel", String.valueOf(getLoginChannel()));
        baseUserInfo.put("email", getEmail());
        baseUserInfo.put("tel", getPhoneNumber());
        baseUserInfo.put("region", getRegion());
        baseUserInfo.put("is_vip", String.valueOf(getIsVip()));
        baseUserInfo.put("is_reviewer_status", String.valueOf(getIsReviewer()));
        return baseUserInfo;
    }

    public long getLastShowPrimeGuideBar() {
        return lastShowPrimeGuideBar;
    }

    public void setLastShowPrimeGuideBar(long lastShowPrimeGuideBar) {
        this.lastShowPrimeGuideBar = lastShowPrimeGuideBar;
    }

    public void setMatch_region_remove(boolean match_region_remove) {
        this.match_region_remove = match_region_remove;
    }

    public void setUnlockPicPrice(int unlockPicPrice) {
        this.unlockPicPrice = unlockPicPrice;
    }

    public void setUnlockVideoPrice(int unlockVideoPrice) {
        this.unlockVideoPrice = unlockVideoPrice;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    /**
     * Same field as isNewRegistration/setNewRegistration; either pair may be used.
     */
    public boolean getIsNewRegistration() {
        return isNewRegistration;
    }

    public void setIsNewRegistration(boolean isNewRegistration) {
        this.isNewRegistration = isNewRegistration;
    }

    public boolean getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public boolean getMHasPaid() {
        return mHasPaid;
    }

    public void setMHasPaid(boolean mHasPaid) {
        this.mHasPaid = mHasPaid;
    }

    public String getPictureList() {
        return pictureList;
    }

    public void setPictureList(String pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Returns the language of the device's default Locale, for example "en" for an English locale.
     * The value held by setTranslatorLanguage is what the constructors and the parcel carry.
     */
    public String getTranslatorLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    /**
     * Null or empty country gives false before any normalising. Otherwise "United States" becomes
     * "united_states" in getCountryString and matches.
     */
    public boolean isUnitedStates() {
        if (TextUtils.isEmpty(getCountry())) {
            return false;
        }

        return getCountryString().equals("united_states");
    }

    /**
     * Lowercases, then turns spaces and apostrophes into underscores; "Cote d'Ivoire" gives
     * "cote_d_ivoire". toLowerCase() with no argument follows the default locale. Null or empty
     * country gives "".
     */
    public String getCountryString() {
        if (TextUtils.isEmpty(getCountry())) {
            return "";
        }
        return getCountry().toLowerCase().replace(" ", "_").replace("'", "_");
    }

    public int getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    /**
     * Assigns every argument to its field. isNewRegistration, isReviewer and the fields declared
     * near the end of the class have no parameter here and keep their Java defaults.
     */
    public OldUser(Long id, long uid, String mbxUid, String token, String avatar, String miniAvatar, String gender,
                   String firstName, String birthday, String name, String country, String nationCode, String city,
                   int money, String authToken, String introduction, int bannedType, int loginChannel,
                   String phoneNumber,
                   String facebookId, String email, long createTimeStamp, int matchScore, String operation,
                   int suspicious, int age, String mRegion, String pictureList,
                   String translatorLanguage, boolean isVip, boolean mHasPaid, boolean isGuest,
                   long lastShowPrimeGuideBar, String vipType, String emotional,
                   boolean match_region_remove, int unlockPicPrice, int unlockVideoPrice, int freeTrialNum,
                   boolean disableFriendRequest, int loginType, String txToken, int banStatus, String genderVerified,
                   String ageVerified, boolean isVcp, boolean isSVip) {
        this.id = id;
        this.uid = uid;
        this.mbxUid = mbxUid;
        this.token = token;
        this.avatar = avatar;
        this.miniAvatar = miniAvatar;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.name = name;
        this.country = country;
        this.nationCode = nationCode;
        this.city = city;
        this.money = money;
        this.authToken = authToken;
        this.introduction = introduction;
        this.bannedType = bannedType;
        this.loginChannel = loginChannel;
        this.phoneNumber = phoneNumber;
        this.facebookId = facebookId;
        this.email = email;
        this.createTimeStamp = createTimeStamp;
        this.matchScore = matchScore;
        this.operation = operation;
        this.suspicious = suspicious;
        this.age = age;
        this.mRegion = mRegion;
        this.pictureList = pictureList;
        this.translatorLanguage = translatorLanguage;
        this.isVip = isVip;
        this.mHasPaid = mHasPaid;
        this.isGuest = isGuest;
        this.lastShowPrimeGuideBar = lastShowPrimeGuideBar;
        this.vipType = vipType;
        this.emotional = emotional;
        this.match_region_remove = match_region_remove;
        this.unlockPicPrice = unlockPicPrice;
        this.unlockVideoPrice = unlockVideoPrice;
        this.freeTrialNum = freeTrialNum;
        this.disableFriendRequest = disableFriendRequest;
        this.loginType = loginType;
        this.txToken = txToken;
        this.banStatus = banStatus;
        this.genderVerified = genderVerified;
        this.ageVerified = ageVerified;
        this.isVcp = isVcp;
        this.isSVip = isSVip;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch would shift every later value
     * into the wrong field. Fields this body does not read, such as mbxUid, txToken or banStatus,
     * keep their declared defaults.
     */
    protected OldUser(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        uid = in.readLong();
        token = in.readString();
        avatar = in.readString();
        miniAvatar = in.readString();
        gender = in.readString();
        firstName = in.readString();
        birthday = in.readString();
        name = in.readString();
        country = in.readString();
        city = in.readString();
        money = in.readInt();
        authToken = in.readString();
        introduction = in.readString();
        bannedType  = in.readInt();
        loginChannel = in.readInt();
        phoneNumber = in.readString();
        // Booleans arrive as one byte; any nonzero byte reads as true.
        isNewRegistration = in.readByte() != 0;
        facebookId = in.readString();
        email = in.readString();
        createTimeStamp = in.readLong();
        matchScore = in.readInt();
        operation = in.readString();
        suspicious = in.readInt();
        age = in.readInt();
        mRegion = in.readString();
        pictureList = in.readString();
        ageVerified = in.readString();
        genderVerified = in.readString();
        translatorLanguage = in.readString();
        isVip = in.readByte() != 0;
        mHasPaid = in.readByte() != 0;
        isGuest = in.readByte() != 0;
        lastShowPrimeGuideBar = in.readLong();
        vipType = in.readString();
        emotional = in.readString();
        loginType = in.readInt();
        nationCode = in.readString();
        isVcp = in.readByte() != 0;
        isSVip = in.readByte() != 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Two getters exist for reviewer status, isReviewer and getIsReviewer, and two setters,
     * setIsReviewer and setReviewer; all four touch one field.
     */
    @Override
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() { return this.token; }

    public String getAvatar() { return this.avatar; }

    public String getMiniAvatar() { return this.miniAvatar; }

    @Override
    public String getGender() { return this.gender; }

    @Override
    public String getNationCode() {
        return this.nationCode;
    }

    /**
     * Stands in "none" when the country is null or empty, so callers always get a non-empty value.
     */
    public String getCommonParamCountry() {
        if (TextUtils.isEmpty(country)) {
            return "none";
        }
        return country;
    }

    /**
     * Channel code 0 counts as Facebook here. isLoginFromAccountKit tests code 1.
     * getLoginChannelType reads the same field with its own code tables.
     */
    public boolean isLoginFromFB() {
        return loginChannel == 0;
    }

    /**
     * Passes the stored registration timestamp to TimeUtils.isWithinLastDay. The unit that helper
     * expects decides how createTimeStamp must be set.
     */
    public boolean isLessOneDayCreate() {
        return TimeUtils.isWithinLastDay(createTimeStamp);
    }

    public boolean isReviewer() {
        return isReviewer;
    }

    public boolean getIsReviewer() {
        return isReviewer;
    }

    public void setIsReviewer(boolean reviewer) {
        isReviewer = reviewer;
    }

    public void setReviewer(boolean reviewer) {
        isReviewer = reviewer;
    }

    public boolean isLoginFromAccountKit() {
        return loginChannel == 1;
    }

    public boolean getIsSVip() {
        return isSVip;
    }

    public void setIsSVip(boolean isSVip) {
        this.isSVip = isSVip;
    }

    public boolean getIsVcp() {
        return isVcp;
    }

    public void setIsVcp(boolean vcp) {
        isVcp = vcp;
    }

    /**
     * Android uses this static CREATOR to rebuild the object through the Parcel constructor;
     * newArray gives a sized array of nulls.
     */
    public static final Creator<OldUser> CREATOR = new Creator<OldUser>() {
        @Override
        public OldUser createFromParcel(Parcel in) {
            return new OldUser(in);
        }

        @Override
        public OldUser[] newArray(int size) {
            return new OldUser[size];
        }
    };

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getLoginChannel() {
        return loginChannel;
    }

    // the two modes use different channel codes
    public LoginType getLoginChannelType() {
        // nullData is the fallback for any code neither table lists. DebugConfig.isNewChannelMode
        // is read on each call, so flipping it changes the answer without touching loginChannel.
        // For example, 75 gives Google in new mode but nullData in old mode, and 14 gives Google
        // only in old mode.
        LoginType type = LoginType.nullData;
        if (DebugConfig.isNewChannelMode) {
            switch (loginChannel) {
                case 74:
                    return LoginType.inHouse;
                case 75:
                    return LoginType.Google;
                case 76:
                    return LoginType.facebook;
                case 77:
                    return LoginType.guest;
                default:
                    return type;
            }
        } else {
            switch (loginChannel) {
                case 13:
                    return LoginType.inHouse;
                case 14:
                    return LoginType.Google;
                case 24:
                    return LoginType.guest;
                case 12:
                    return LoginType.facebook;
                default:
                    return type;
            }
        }
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setLoginChannel(int loginChannel) {
        this.loginChannel = loginChannel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Must stay in step with the Parcel constructor. A new field has to be written and read at the
     * same position in both, or every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag with the value, which lets a null Long pass through, unlike
        // writeLong.
        dest.writeValue(id);
        dest.writeLong(uid);
        dest.writeString(token);
        dest.writeString(avatar);
        dest.writeString(miniAvatar);
        dest.writeString(gender);
        dest.writeString(firstName);
        dest.writeString(birthday);
        dest.writeString(name);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeInt(money);
        dest.writeString(authToken);
        dest.writeString(introduction);
        dest.writeInt(bannedType);
        dest.writeInt(loginChannel);
        dest.writeString(phoneNumber);
        // Booleans are written as 1 or 0 bytes, since the constructor reads them back with
        // readByte() != 0.
        dest.writeByte((byte)(isNewRegistration ? 1 : 0));
        dest.writeString(facebookId);
        dest.writeString(email);
        dest.writeLong(createTimeStamp);
        dest.writeInt(matchScore);
        dest.writeString(operation);
        dest.writeInt(suspicious);
        dest.writeInt(age);
        dest.writeString(mRegion);
        dest.writeString(pictureList);
        dest.writeString(ageVerified);
        dest.writeString(genderVerified);
        dest.writeString(translatorLanguage);
        dest.writeByte((byte)(isVip ? 1 : 0));
        dest.writeByte((byte)(mHasPaid ? 1 : 0));
        dest.writeByte((byte)(isGuest ? 1 : 0));
        dest.writeLong(lastShowPrimeGuideBar);
        dest.writeString(vipType);
        dest.writeString(emotional);
        dest.writeInt(loginType);
        dest.writeString(nationCode);
        dest.writeByte((byte)(isVcp ? 1 : 0));
        dest.writeByte((byte)(isSVip ? 1 : 0));
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }
    public void setToken(String token) {
        this.token = token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMiniAvatar(String miniAvatar) { this.miniAvatar = miniAvatar; }

    public void setGender(String gender) {
        this.gender = gender;
    }
    /**
     * Null becomes "", so callers such as getWebBaseUserInfo can use the result without a null
     * check.
     */
    @Override
    public String getFirstName() {
        if (firstName == null) {
            return "";
        }
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    /**
     * Null becomes "", which getDwhBirthday relies on before calling contains.
     */
    @Override
    public String getBirthday() { if(this.birthday == null) return ""; else return this.birthday; }

    /**
     * Keeps the text before the first space and drops the rest: "ab cd ef" gives "ab". Without a
     * space the whole value is returned, and a null birthday yields "" through getBirthday.
     */
    public String getDwhBirthday() {
        String birthday = getBirthday();
        if (birthday.contains(" ")) {
            int index = birthday.indexOf(" ");
            return birthday.substring(0, index);
        }
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    @Override
    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }
    @Override
    public String getCountry() { return this.country; }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() { return this.city; }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMoney() { return this.money; }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getAuthToken() { return this.authToken; }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }


    /**
     * Prefers the thumbnail. It falls back to the full avatar when the thumbnail is null or empty,
     * even if the full avatar is itself null or empty.
     */
    public String getAvailableAvatar() {
        if (!TextUtils.isEmpty(this.miniAvatar)) {
            return this.miniAvatar;
        } else {
            return this.avatar;
        }
    }

    /**
     * Null becomes "", like getFirstName and getBirthday.
     */
    public String getIntroduction() {
        if(this.introduction == null) return ""; else return this.introduction;
    }

    public void setIntroduction(String introduction) { this.introduction = introduction; }

    public int getBannedType() {
        return bannedType;
    }

    public void setBannedType(int bannedType) {
        this.bannedType = bannedType;
    }

    public String getTxToken() {
        return txToken;
    }

    public int getBanStatus() {
        return banStatus;
    }

    public void setBanStatus(int banStatus) {
        this.banStatus = banStatus;
    }

    /**
     * Any positive banStatus counts; zero and negative values do not.
     */
    public boolean isBanStatus() {
        return getBanStatus() > 0;
    }

    /**
     * True only for bannedType 1 or 2. Code 0 and any other value give false, and isTempBan
     * narrows the check to code 2 alone.
     */
    public boolean isBanned() {
        return bannedType == 2 || bannedType == 1;
    }

    public boolean isTempBan() {
        return bannedType == 2;
    }

    /**
     * Returns 0 to report that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Only the exact value 1 counts; 2 or -1 give false even though they are nonzero.
     */
    public boolean isSuspicious() {
        return suspicious == 1;
    }

    public int getSuspicious() {
        return suspicious;
    }

    public void setSuspicious(int suspicious) {
        this.suspicious = suspicious;
    }

    @Override
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * setRegion and setMRegion write the same mRegion field, and getRegion and getMRegion both
     * read it.
     */
    public void setRegion(String region) {
        this.mRegion = region;
    }

    @Override
    public String getRegion() {
        return mRegion;
    }

    public String getMRegion() {
        return mRegion;
    }

    public void setMRegion(String mRegion) {
        this.mRegion = mRegion;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public boolean isNewRegistration() {
        return isNewRegistration;
    }

    public void setNewRegistration(boolean newRegistration) {
        isNewRegistration = newRegistration;
    }

    /**
     * Same field as getMHasPaid/setMHasPaid.
     */
    public boolean hasPaid() {
        return mHasPaid;
    }

    public void setHasPaid(boolean mHasPaid) {
        this.mHasPaid = mHasPaid;
    }

    public int getFreeTrialNum() {
        return freeTrialNum;
    }

    public void setFreeTrialNum(int freeTrialNum) {
        this.freeTrialNum = freeTrialNum;
    }

    public boolean getDisableFriendRequest() {
        return disableFriendRequest;
    }

    public void setDisableFriendRequest(boolean disableFriendRequest) {
        this.disableFriendRequest = disableFriendRequest;
    }

    public String getEmotional() {
        return emotional;
    }

    public void setEmotional(String emotional) {
        this.emotional = emotional;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getAgeVerified() {
        return ageVerified;
    }

    public String getGenderVerified() {
        return genderVerified;
    }

    public void setAgeVerified(String ageVerified) {
        this.ageVerified = ageVerified;
    }

    public void setGenderVerified(String genderVerified) {
        this.genderVerified = genderVerified;
    }

    public void setTxToken(String txToken) {
        this.txToken = txToken;
    }

    /**
     * Apart from userName, these fields have getters but no setters in this class. Neither
     * constructor nor the parcel sets them, so the constructors leave them at 0, false or null.
     */
    private boolean isPcGirl;
    private String userName;
    private String job;
    private String education;
    private String instagramId;
    private String twitterId;
    private int superMessage;
    private int likeMeCoin;
    private int praise;
    private int pcGirlCoins;
    private boolean vipNoAge;
    private boolean vipNoDistance;
    private boolean costFree;
    private boolean costDuration;
    private boolean costTime;
    private long matchDuration;
    private int matchTimes;
    private boolean youtuber;
    private boolean normalUser;
    private boolean femaleSupply;
    private boolean newPreference;
    private boolean isPrimeTrial;
    private int remainTrialCount;
    private boolean hasAvatar;

    public boolean getIsPcGirl() {
        return isPcGirl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJob() {
        return job;
    }

    public String getEducation() {
        return education;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public int getSuperMessage() {
        return superMessage;
    }

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    public int getPraise() {
        return praise;
    }

    public int getPcGirlCoins() {
        return pcGirlCoins;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    public boolean getVipNoDistance() {
        return vipNoDistance;
    }

    public boolean isCostFree() {
        return costFree;
    }

    public boolean isCostDuration() {
        return costDuration;
    }

    public boolean isCostTime() {
        return costTime;
    }

    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public boolean isYoutuber() {
        return youtuber;
    }

    public boolean isNormalUser() {
        return normalUser;
    }

    public boolean isFemaleSupply() {
        return femaleSupply;
    }

    public boolean isNewPreference() {
        return newPreference;
    }

    /**
     * isPrimeTrial and remainTrialCount are separate fields from freeTrialNum and are not kept in
     * step with it here.
     */
    public boolean getIsPrimeTrial() {
        return isPrimeTrial;
    }

    public int getRemainTrialCount() {
        return remainTrialCount;
    }

    public boolean isHasAvatar() {
        return hasAvatar;
    }
}
