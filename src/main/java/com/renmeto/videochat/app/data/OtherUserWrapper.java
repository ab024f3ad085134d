/*
 * Presents one other user through a single set of getters, reading each value from whichever
 * source object the instance was built with. Most getters read the relation user inside the
 * combined conversation wrapper when one is present and otherwise read the old match user. The
 * relation user wrapper is read only by isNoVipAge and its own getter. Derived values are built on
 * top of those getters: the common parameter country and gender, the country-or-region label and
 * the uid ordering. The instance passes between components as a Parcelable that writes its three
 * sources in a fixed order.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OtherUserWrapper extends AbstractUser implements Parcelable, Comparable<OtherUserWrapper> {
    /**
     * Each constructor sets only some of the three source fields and leaves the others null.
     * Getters that read mOldMatchUser without a check rely on it being set whenever
     * mCombinedConversationWrapper is null.
     */
    private OldMatchUser mOldMatchUser;
    private CombinedConversationWrapper mCombinedConversationWrapper;
    private RelationUserWrapper relationUserWrapper;

    /**
     * A non-null conversation wrapper takes precedence in the getters, so the match user supplies
     * values only when that wrapper is null.
     */
    public OtherUserWrapper(@NonNull OldMatchUser oldMatchUser,
                            @Nullable CombinedConversationWrapper combinedConversationWrapper) {
        mOldMatchUser = oldMatchUser;
        mCombinedConversationWrapper = combinedConversationWrapper;
    }

    /**
     * Leaves mOldMatchUser null, so every getter resolves through the conversation's relation
     * user.
     */
    public OtherUserWrapper(@NonNull CombinedConversationWrapper combinedConversationWrapper) {
        mCombinedConversationWrapper = combinedConversationWrapper;
    }

    /**
     * Sets only the relation user wrapper. From this constructor, getRelationUserWrapper,
     * isNoVipAge and getSafetyUid (which then returns 0) are the getters that answer without a
     * match user.
     */
    public OtherUserWrapper(RelationUserWrapper wrapper) {
        this.relationUserWrapper = wrapper;
    }

    /**
     * Reads the three sources in exactly the order writeToParcel writes them, and each may come
     * back null.
     */
    protected OtherUserWrapper(Parcel in) {
        mOldMatchUser = in.readParcelable(OldMatchUser.class.getClassLoader());
        mCombinedConversationWrapper = in.readParcelable(CombinedConversationWrapper.class.getClassLoader());
        relationUserWrapper = in.readParcelable(RelationUserWrapper.class.getClassLoader());
    }

    public static final Creator<OtherUserWrapper> CREATOR = new Creator<OtherUserWrapper>() {
        @Override
        public OtherUserWrapper createFromParcel(Parcel in) {
            return new OtherUserWrapper(in);
        }

        @Override
        public OtherUserWrapper[] newArray(int size) {
            return new OtherUserWrapper[size];
        }
    };

    @Override
    public int getAge() {
        // The conversation's relation user is checked first and the match user second; the plain
        // delegating getters below follow the same precedence.
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getAge();
        } else {
            return mOldMatchUser.getAge();
        }
    }

    public String getAvatar() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getAvatar();
        } else {
            return mOldMatchUser.getAvatar();
        }
    }

    @Override
    public String getBirthday() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getBirthday();
        } else {
            return mOldMatchUser.getBirthday();
        }
    }

    public String getCityName() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getCityName();
        } else {
            return mOldMatchUser.getCityName();
        }
    }

    @Nullable
    public CombinedConversationWrapper getCombinedConversationWrapper() {
        return mCombinedConversationWrapper;
    }

    public String getCommonParamCountry() {
        // An empty or null country yields the literal "none", so this parameter is never blank.
        if (TextUtils.isEmpty(getCountry())) {
            return "none";
        }
        return getCountry();
    }

    /**
     * Any value other than exactly "F" maps to "m", including null, "M" and a lowercase "f".
     */
    public String getCommonParamGender() {
        //"f" or "m"
        return "F".equals(getGender()) ? "f" : "m";
    }

    @Override
    public String getCountry() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getCountry();
        } else {
            return mOldMatchUser.getCountry();
        }
    }

    public String getCountryName() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getCountryName();
        } else {
            return mOldMatchUser.getCountryName();
        }
    }

    public String getCountryOrCity(OldUser user) {
        String pa = "";
        // The region is used only when the viewer reports isUnitedStates(), both normalised
        // country strings match and this user has a region. For example, a viewer in the United
        // States looking at another United States user whose region is "CA" gets "CA", but gets
        // the country for a user elsewhere. A null viewer always yields the country.
        if (user != null
                && user.isUnitedStates()
                && user.getCountryString().equals(getCountryString())
                && !TextUtils.isEmpty(getRegion())) {
            pa = getRegion();
        } else {
            pa = getCountry();
        }
        return pa;
    }

    @Override
    public String getFirstName() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getFirstName();
        } else {
            return mOldMatchUser.getFirstName();
        }
    }

    @Override
    public String getGender() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getGender();
        } else {
            return mOldMatchUser.getGender();
        }
    }

    /**
     * Only the conversation's relation user carries this flag, so match-only instances report
     * false.
     */
    public boolean getIsPrivateCallFee() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getIsPrivateFee();
        } else {
            return false;
        }
    }

    public String getMiniAvatar() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getMiniAvatar();
        } else {
            return mOldMatchUser.getMiniAvatar();
        }
    }

    @Override
    public String getName() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getName();
        } else {
            return mOldMatchUser.getName();
        }
    }

    @Override
    public String getNationCode() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getNationCode();
        } else {
            return mOldMatchUser.getNationCode();
        }
    }

    @Nullable
    public OldMatchUser getOldMatchUser() {
        return mOldMatchUser;
    }

    public int getPrivateCallFee() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getPrivateFee();
        } else {
            return mOldMatchUser.getPrivateCallFee();
        }
    }

    public int getPrivateCallSettingFee() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getPrivateCallSettingFee();
        } else {
            return mOldMatchUser.getPrivateCallSettingFee();
        }
    }

    @Override
    public String getRegion() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getRegion();
        } else {
            return mOldMatchUser.getRegion();
        }
    }

    public String getRegionName() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getRegionName();
        } else {
            return mOldMatchUser.getRegionName();
        }
    }

    @Nullable
    public RelationUserWrapper getRelationUserWrapper() {
        return relationUserWrapper;
    }

    public int getRvcToPcFee() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getRvcToPcFee();
        } else {
            return mOldMatchUser.getRvcToPcFee();
        }
    }

    public long getSafetyUid() {
        // Unlike the other getters, the match user wins here when both sources exist. An instance
        // with neither source, such as one built from a relation user wrapper alone, returns 0.
        if (mOldMatchUser != null) {
            return mOldMatchUser.getSafetyUid();
        } else if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getSafetyUid();
        } else {
            return 0;
        }
    }

    public String getTranslatorLanguage() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getTranslatorLanguage();
        } else {
            return mOldMatchUser.getTranslatorLanguage();
        }
    }

    @Override
    public long getUid() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getUid();
        } else {
            return mOldMatchUser.getUid();
        }
    }

    @Override
    public boolean isFemale() {
        // The comparison is exact and case-sensitive, so a null or lowercase gender makes both
        // isFemale and isMale false.
        return "F".equals(getGender());
    }

    @Override
    public boolean isMale() {
        return "M".equals(getGender());
    }

    /**
     * Normalises the country for the comparison in getCountryOrCity: it lowercases the text and
     * turns spaces and apostrophes into underscores, so "Cote d'Ivoire" becomes "cote_d_ivoire".
     * An empty or null country gives "".
     */
    private String getCountryString() {
        return TextUtils.isEmpty(getCountry())
                ? ""
                : getCountry()
                .toLowerCase()
                .replace(" ", "_")
                .replace("'", "_");
    }

    public boolean isSpecialPcg() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().isSpecialPcg();
        } else {
            return mOldMatchUser.isSpecialPcg();
        }
    }

    @Deprecated
    public String getGenderString() {
        "F".equals(getGender());
        // Returns an empty string for every user.
        return "";
    }

    @Override
    public String toString() {
        // Shows only the uid, resolved through the same source precedence as getUid.
        return "OtherUserWrapper{" +
                "id=" + getUid() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the sources in the order the Parcel constructor reads them. writeParcelable
        // accepts null, so an absent source comes back as null.
        dest.writeParcelable(mOldMatchUser, flags);
        dest.writeParcelable(mCombinedConversationWrapper, flags);
        dest.writeParcelable(relationUserWrapper, flags);
    }

    // Orders by uid; only equal objects compare as 0
    @Override
    public int compareTo(OtherUserWrapper o) {
        // Whether this returns zero depends on equals as inherited from AbstractUser.
        if (this.equals(o)) return 0;
        long thisNew = this.getUid();
        long toNew = o.getUid();
        long diff = thisNew - toNew;
        // Only the sign of the uid difference is used. Uid 7 against 3 gives 4 and returns 1, and
        // 3 against 7 returns -1. Two unequal objects with the same uid give 0 and fall through to
        // -1.
        if (diff > 0) return 1;
        else return -1;
    }

    /** Whether the user hides the age; only relation users carry the flag. */
    public boolean isNoVipAge() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().isVipNoAge();
        }
        // With no conversation wrapper the relation user wrapper answers, and a match-only
        // instance reports false.
        if (relationUserWrapper != null) {
            return relationUserWrapper.isVipNoAge();
        }
        return false;
    }
}
