/*
 * Adapts a RelationUser to the AbstractUser type by holding one instance and forwarding each
 * getter to it, so a relation user can be passed wherever AbstractUser is expected. Several
 * getters forward to differently named source methods, for example getEtp to getTalentEtp,
 * getUnionUid to getUnionId and getUnlockTime to getUnlockConvTime. Parcelling stores just the
 * wrapped RelationUser, and CREATOR rebuilds the wrapper through the Parcel constructor.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.im.source.entities.RelationUser;

/**
 * 和{@link RelationUser}基本一样的用户信息包装类
 */
public class RelationUserWrapper extends AbstractUser implements Parcelable {
    /**
     * The single source of every value. It is set once in a constructor, and if it is null each
     * delegating getter throws a NullPointerException.
     */
    private RelationUser mRelationUser;


    public RelationUserWrapper(RelationUser relationUser) {
        mRelationUser = relationUser;
    }

    /**
     * Must read exactly what writeToParcel writes: one parcelable, loaded with RelationUser's own
     * class loader so its class can be found when unparceling.
     */
    protected RelationUserWrapper(Parcel in) {
        mRelationUser = in.readParcelable(RelationUser.class.getClassLoader());
    }

    public static final Creator<RelationUserWrapper> CREATOR = new Creator<RelationUserWrapper>() {
        @Override
        public RelationUserWrapper createFromParcel(Parcel in) {
            return new RelationUserWrapper(in);
        }

        @Override
        public RelationUserWrapper[] newArray(int size) {
            return new RelationUserWrapper[size];
        }
    };

    public int getAppId(){
        return mRelationUser.getAppId();
    }

    public String getAvatar() {
        return mRelationUser.getAvatar();
    }

    @Override
    public String getBirthday() {
        return mRelationUser.getBirthday();
    }

    public String getCity() {
        return mRelationUser.getCity();
    }

    public String getCityName() {
        return mRelationUser.getCityName();
    }

    @Override
    public String getCountry() {
        return mRelationUser.getCountry();
    }

    public String getCountryName() {
        return mRelationUser.getCountryName();
    }

    public String getDeviceType() {
        return mRelationUser.getDeviceType();
    }

    public int getEtp() {
        return mRelationUser.getTalentEtp();
    }

    @Override
    public String getFirstName() {
        return mRelationUser.getFirstName();
    }

    @Override
    public String getGender() {
        return mRelationUser.getGender();
    }

    /**
     * This is the boolean form, read from getIsPrivateCallFee, while getPrivateFee returns the int
     * fee from getPrivateCallFee.
     */
    public boolean getIsPrivateFee() {
        return mRelationUser.getIsPrivateCallFee();
    }

    public int getManageAppId(){
        return mRelationUser.getManageAppId();
    }

    public String getMiniAvatar() {
        return mRelationUser.getMiniAvatar();
    }

    /**
     * Returns the first name, the same value as getFirstName. getNation likewise returns the same
     * value as getCountry.
     */
    @Override
    public String getName() {
        return mRelationUser.getFirstName();
    }

    public String getNation() {
        return mRelationUser.getCountry();
    }

    @Override
    public String getNationCode() {
        return mRelationUser.getNationCode();
    }

    public int getNewTalent() {
        return mRelationUser.getNewTalent();
    }

    public int getPrivateCallSettingFee() {
        return mRelationUser.getPrivateCallSettingFee();
    }

    public int getPrivateFee() {
        return mRelationUser.getPrivateCallFee();
    }

    @Override
    public String getRegion() {
        return mRelationUser.getRegion();
    }

    public String getRegionName() {
        return mRelationUser.getRegionName();
    }

    /**
     * Returns the wrapped instance itself, so changes made through it show in every getter of this
     * wrapper.
     */
    public RelationUser getRelationUser() {
        return mRelationUser;
    }

    public int getRvcToPcFee(){
        return mRelationUser.getRvcToPcFee();
    }


    public long getSafetyUid() {
        return mRelationUser.getSafetyUid();
    }

    public String getTranslatorLanguage(){
        return mRelationUser.getTranslatorLanguage();
    }

    @Override
    public long getUid() {
        return mRelationUser.getUid();
    }



    public long getUnionUid(){
        return mRelationUser.getUnionId();
    }


    public long getUnlockTime(){
        return mRelationUser.getUnlockConvTime();
    }

    public int getUnlockType(){
        return mRelationUser.getUnlockConvType();
    }


    public boolean isPcGirl() {
        return mRelationUser.getIsPcGirl();
    }

    public boolean isSpecialPcg() {
        return mRelationUser.isSpecialPcg();
    }

    /**
     * 是否解锁聊天窗
     */
    public boolean isUnlockConv() {
        return mRelationUser.getUnlockConv();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the wrapped object. writeParcelable records its class along with the data, and
     * readParcelable in the Parcel constructor relies on that.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mRelationUser, flags);
    }

    public boolean isVipNoAge() {
        return mRelationUser.getVipNoAge();
    }
}
