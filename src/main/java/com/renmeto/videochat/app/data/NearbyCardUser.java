package com.renmeto.videochat.app.data;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * A user card shown in nearby and discover, stored per signed-in user. The picture list is kept
 * as JSON in one column.
 */
public class NearbyCardUser {
    private Long id;
    private long uid;
    private String gender;
    private int banned;
    private int praise;
    private String firstName;
    private String userName;
    private String avatar;
    private String city;
    private String birthday;
    private String country;
    private int money;
    private String miniAvatar;
    private String instagramId;
    private String snapchatId;
    private String accountType;
    private String region;
    private int age;
    private String postalCode;
    private String education;
    private String job;
    private String introduction;
    private String relationship;
    private double distance;
    private double lon;
    private double lat;
    private boolean isOnline;
    private int insPicCount;
    private boolean isInsCountCorrect;
    private boolean isMatchNearby;
    private boolean vipNoDistance;
    private boolean vipNoAge;
    private boolean isVip;
    private long createAt;
    private String translatorLanguage;
    private boolean isPcGirl;
    private int online;
    private List<NearbyUserPicture> picList;
    private int type;
    private boolean needSlideDown;
    private long currentUserId;

    public NearbyCardUser() {
    }

    public NearbyCardUser(Long id, long uid, String gender, int banned, int praise, String firstName, String userName, String avatar, String city, String birthday, String country, int money, String miniAvatar, String instagramId, String snapchatId, String accountType, String region, int age, String postalCode, String education, String job, String introduction, String relationship, double distance, double lon, double lat, boolean isOnline, int insPicCount, boolean isInsCountCorrect, boolean isMatchNearby, boolean vipNoDistance, boolean vipNoAge, boolean isVip, long createAt, String translatorLanguage, boolean isPcGirl, int online, List<NearbyUserPicture> picList, int type, boolean needSlideDown, long currentUserId) {
        this.id = id;
        this.uid = uid;
        this.gender = gender;
        this.banned = banned;
        this.praise = praise;
        this.firstName = firstName;
        this.userName = userName;
        this.avatar = avatar;
        this.city = city;
        this.birthday = birthday;
        this.country = country;
        this.money = money;
        this.miniAvatar = miniAvatar;
        this.instagramId = instagramId;
        this.snapchatId = snapchatId;
        this.accountType = accountType;
        this.region = region;
        this.age = age;
        this.postalCode = postalCode;
        this.education = education;
        this.job = job;
        this.introduction = introduction;
        this.relationship = relationship;
        this.distance = distance;
        this.lon = lon;
        this.lat = lat;
        this.isOnline = isOnline;
        this.insPicCount = insPicCount;
        this.isInsCountCorrect = isInsCountCorrect;
        this.isMatchNearby = isMatchNearby;
        this.vipNoDistance = vipNoDistance;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.createAt = createAt;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.online = online;
        this.picList = picList;
        this.type = type;
        this.needSlideDown = needSlideDown;
        this.currentUserId = currentUserId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getBanned() {
        return banned;
    }

    public void setBanned(int banned) {
        this.banned = banned;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /** The flag drawable named after the country, as AbstractUser finds it; 0 when there is none. */
    public int getCountryFlag(Context context) {
        if (TextUtils.isEmpty(getCountry())) return 0;
        String name = getCountry().toLowerCase().replace(" ", "_").replace("'", "_");
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public int getInsPicCount() {
        return insPicCount;
    }

    public void setInsPicCount(int insPicCount) {
        this.insPicCount = insPicCount;
    }

    public boolean getIsInsCountCorrect() {
        return isInsCountCorrect;
    }

    public void setIsInsCountCorrect(boolean isInsCountCorrect) {
        this.isInsCountCorrect = isInsCountCorrect;
    }

    public boolean getIsMatchNearby() {
        return isMatchNearby;
    }

    public void setIsMatchNearby(boolean isMatchNearby) {
        this.isMatchNearby = isMatchNearby;
    }

    public boolean getVipNoDistance() {
        return vipNoDistance;
    }

    public void setVipNoDistance(boolean vipNoDistance) {
        this.vipNoDistance = vipNoDistance;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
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

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public List<NearbyUserPicture> getPicList() {
        return picList;
    }

    public void setPicList(List<NearbyUserPicture> picList) {
        this.picList = picList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getNeedSlideDown() {
        return needSlideDown;
    }

    public void setNeedSlideDown(boolean needSlideDown) {
        this.needSlideDown = needSlideDown;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /** Online now, by either flag the server sends. */
    public boolean isOnline() {
        return isOnline || online == 1;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public boolean isMatchNearby() {
        return isMatchNearby;
    }

    public void setMatchNearby(boolean matchNearby) {
        this.isMatchNearby = matchNearby;
    }

    public boolean isNeedSlideDown() {
        return needSlideDown;
    }

    /** The first picture's full-size image, or the avatar when there is none. */
    public String getPhotoUrl() {
        if (picList != null && !picList.isEmpty() && picList.get(0).getFullsize() != null) {
            return picList.get(0).getFullsize();
        }
        return avatar;
    }

    /** The picture shown on a party card: the same as getPhotoUrl. */
    public String getPartyPic() {
        return getPhotoUrl();
    }

    /** This card's user as a matched user, for opening a chat with them. */
    public OldMatchUser getOldMatchUser() {
        OldMatchUser user = new OldMatchUser();
        user.setUid(uid);
        user.setFirstName(firstName);
        user.setAvatar(avatar);
        user.setMiniAvatar(miniAvatar);
        user.setGender(gender);
        user.setBirthday(birthday);
        user.setAge(age);
        user.setCountry(country);
        user.setCity(city);
        user.setRegion(region);
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return uid == ((NearbyCardUser) o).uid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(uid);
    }

    @Override
    public String toString() {
        return "NearbyCardUser{uid=" + uid + ", firstName='" + firstName + "', type=" + type + '}';
    }

    /** One picture of the user. resource_id is set only for pictures bundled with the app. */
    public static class NearbyUserPicture {
        private int pic_id;
        private int user_id;
        private String fullsize;
        private String thumbnail;
        private String pic_token;
        private String pic_group_token;
        private String explicit_status;
        private String face_check_status;
        private String created_at;
        private String updated_at;
        private int resource_id;

        public String getFullsize() {
            return fullsize;
        }

        public void setFullsize(String fullsize) {
            this.fullsize = fullsize;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getResource_id() {
            return resource_id;
        }

        public void setResource_id(int resource_id) {
            this.resource_id = resource_id;
        }

        public void setPic_id(int pic_id) {
            this.pic_id = pic_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setPic_token(String pic_token) {
            this.pic_token = pic_token;
        }

        public void setPic_group_token(String pic_group_token) {
            this.pic_group_token = pic_group_token;
        }

        public void setExplicit_status(String explicit_status) {
            this.explicit_status = explicit_status;
        }

        public void setFace_check_status(String face_check_status) {
            this.face_check_status = face_check_status;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
