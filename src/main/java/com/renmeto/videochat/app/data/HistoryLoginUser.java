/*
 * Plain record of a past login, stored through the HistoryLoginUserDao that DaoMaster registers: a
 * row id, the user uid, the login method, name, photo, mail, phone, create and update times, and
 * VIP status with its type and expiry. The full constructor sets every field. The no-argument one
 * leaves all fields at Java defaults except loginType, which becomes -1.
 */
package com.renmeto.videochat.app.data;

public class HistoryLoginUser {

    private long id;
    private long uid;
    private int loginType;//登录方式
    private String firstName;
    private String photoUrl;
    private String mail;
    private String phoneNumber;
    private long createTime;
    private long updateTime;
    private boolean isVip;
    private int vipType;
    private long expireAt;

    /**
     * Sets all twelve fields in declaration order. Two long or two String arguments swapped by
     * mistake still compile, so callers must follow the parameter order.
     */
    public HistoryLoginUser(long id, long uid, int loginType, String firstName, String photoUrl, String mail, String phoneNumber, long createTime, long updateTime, boolean isVip, int vipType, long expireAt) {
        this.id = id;
        this.uid = uid;
        this.loginType = loginType;
        this.firstName = firstName;
        this.photoUrl = photoUrl;
        this.mail = mail;
        this.phoneNumber = phoneNumber;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isVip = isVip;
        this.vipType = vipType;
        this.expireAt = expireAt;
    }

    /**
     * The -1 tells a record whose login type was never set apart from one whose type is 0, which
     * is the default every other int field here gets.
     */
    public HistoryLoginUser() {
        loginType = -1;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireAt() {
        return this.expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The getter is named getIsVip rather than isVip, matching setIsVip.
     */
    public boolean getIsVip() {
        return this.isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getMail() {
        return this.mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getVipType() {
        return this.vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

}
