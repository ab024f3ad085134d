/*
 * Holds the filters a user picks for online matching: gender code, age/region/language
 * preferences, fee, location and region and tag lists. It converts to and from a NewMatchOption
 * tagged "ONLINE_OPTION" whose payload is this object as JSON through JsonUtil. The copy
 * constructor, equals, hashCode and toString all cover just three fields: gender, preferOption and
 * enablePreferOption.
 */
package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OnlineOption implements Serializable {

    private String gender;
    private PreferOption preferOption;
    private boolean enablePreferOption;
    private int fee;
    private String location;
    private List<String> regionList;
    private List<Integer> regionFlagList;
    private List<String> regionNameList;
    private List<MatchOptionTag> matchTagList;

    /**
     * True when gender is exactly one of the codes "F", "M" or "L"; null or any other string gives
     * false.
     */
    public boolean isSpendGemsGender() {
        return "F".equals(gender) || "M".equals(gender) || "L".equals(gender);
    }

    /**
     * An age bound counts only when it is neither 0 nor the wide default, 99 for max and 18 for
     * min. So min 18, max 99 with all three lists empty gives false, while max 60 gives true. Any
     * like, dislike or language list that CollectionUtils.isEmpty does not call empty also gives
     * true. A null preferOption gives false.
     */
    public boolean isSpendPreferOption() {
        return preferOption != null && ((preferOption.getMaxAge() != 0 && preferOption.getMaxAge() != 99) ||
                (preferOption.getMinAge() != 0 && preferOption.getMinAge() != 18) ||
                !CollectionUtils.isEmpty(preferOption.getLikeRegionList()) ||
                !CollectionUtils.isEmpty(preferOption.getDisLikeRegionList()) ||
                !CollectionUtils.isEmpty(preferOption.getLanguagesList()));
    }

    public String getRegion() {
        return "";
    }

    public void setRegion(String mRegion) {

    }

    public OnlineOption() {
    }

    /**
     * Copies only gender, enablePreferOption and a fresh preferOption from createTempOnlineOption.
     * fee, location and the region and tag lists stay at 0 or null. A null argument leaves every
     * field at its default.
     */
    public OnlineOption(OnlineOption refOptionParam) {
        if (refOptionParam != null) {
            this.gender = refOptionParam.getGender();
            this.preferOption = createTempOnlineOption(refOptionParam.preferOption);
            this.enablePreferOption = refOptionParam.isEnablePreferOption();
        }
    }

    /**
     * Always returns a new PreferOption. With null input it keeps PreferOption's own defaults.
     * Otherwise it copies the age bounds and wraps each list in a new ArrayList, so adding or
     * removing entries in the copy leaves the source lists unchanged, though the elements are
     * shared.
     */
    public PreferOption createTempOnlineOption(PreferOption option) {
        PreferOption tempOnlineOption = new PreferOption();
        if (option != null) {
            tempOnlineOption.setMinAge(option.getMinAge());
            tempOnlineOption.setMaxAge(option.getMaxAge());
            tempOnlineOption.setLanguagesList(new ArrayList<>(option.getLanguagesList()));
            tempOnlineOption.setLikeRegionList(new ArrayList<>(option.getLikeRegionList()));
            tempOnlineOption.setDisLikeRegionList(new ArrayList<>(option.getDisLikeRegionList()));
        }

        return tempOnlineOption;
    }

    /**
     * The payload is JsonUtil.toJson of this whole object, so fee, location and the lists go
     * along, not just the three fields equals compares.
     */
    public NewMatchOption getNewMatchOption() {
        return new NewMatchOption("ONLINE_OPTION", JsonUtil.toJson(this));
    }

    /**
     * Reverses getNewMatchOption by parsing getOption() as an OnlineOption. matchOption itself is
     * dereferenced, so it must not be null.
     */
    public static OnlineOption convert(NewMatchOption matchOption) {
        return JsonUtil.fromJson(matchOption.getOption(), OnlineOption.class);
    }

    public String getGender() {
        return gender;
    }

    public PreferOption getPreferOption() {
        return preferOption;
    }

    public boolean isGirlGender() {
        return "F".equals(gender);
    }

    public boolean isGuyGender() {
        return "M".equals(gender);
    }

    public boolean isLgbtqGender() {
        return "L".equals(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPreferOption(PreferOption preferOption) {
        this.preferOption = preferOption;
    }

    public boolean isEnablePreferOption() {
        return enablePreferOption;
    }

    public void setEnablePreferOption(boolean enablePreferOption) {
        this.enablePreferOption = enablePreferOption;
    }

    public String getRegionName() {
        return "";
    }

    public void setRegionName(String region) {
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /** True when the location is "local" rather than "world". */
    public boolean isLocalOption() {
        return "local".equals(location);
    }

    public List<String> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<String> regionList) {
        this.regionList = regionList;
    }

    public List<Integer> getRegionFlagList() {
        return regionFlagList;
    }

    public void setRegionFlagList(List<Integer> regionFlagList) {
        this.regionFlagList = regionFlagList;
    }

    public List<String> getRegionNameList() {
        return regionNameList;
    }

    public void setRegionNameList(List<String> regionNameList) {
        this.regionNameList = regionNameList;
    }

    public List<MatchOptionTag> getMatchTagList() {
        return matchTagList;
    }

    public void setMatchTagList(List<MatchOptionTag> matchTagList) {
        this.matchTagList = matchTagList;
    }

    /** The gender filter as a word: "Female", "Male", or "Both" for any other code. */
    public String getGenderString() {
        if ("F".equals(gender)) {
            return "Female";
        }
        if ("M".equals(gender)) {
            return "Male";
        }
        return "Both";
    }

    @Override
    public String toString() {
        return "OnlineOption{" +
                "gender='" + gender + '\'' +
                ", preferOption=" + preferOption +
                ", enablePreferOption=" + enablePreferOption +
                '}';
    }

    /**
     * Only gender, preferOption and enablePreferOption are compared. Two options that differ only
     * in fee, location or region lists are equal, and hashCode hashes the same three fields so
     * equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OnlineOption option = (OnlineOption) o;
        return Objects.equals(gender, option.gender) && Objects.equals(preferOption, option.preferOption) && enablePreferOption == option.enablePreferOption;
    }

    @Override
    public int hashCode() {
        return Objects.hash(gender, preferOption, enablePreferOption);
    }
}
