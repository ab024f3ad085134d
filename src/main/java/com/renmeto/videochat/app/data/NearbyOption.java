/*
 * Holds a nearby-match filter made of a gender code and optional age bounds, and moves it to and
 * from a NewMatchOption. convert parses the option's string through JsonUtil, and
 * getNewMatchOption serializes this object back under the type "NEARBY_OPTION". The boxed Integer
 * ages may stay null when unset. equals and hashCode compare all three fields, and Objects.equals
 * lets null bounds match each other.
 */
package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.util.JsonUtil;

import java.util.Objects;

public class NearbyOption {
    private String gender;
    private Integer minAge;
    private Integer maxAge;

    @Override
    public String toString() {
        return "NearbyOption{" +
                "gender='" + gender + '\'' +
                ", minAge=" + minAge +
                ", maxAge=" + maxAge +
                '}';
    }

    /**
     * Reads only option.getOption(), so a null option throws NullPointerException before JsonUtil
     * is called.
     */
    public static NearbyOption convert(NewMatchOption option) {
        return JsonUtil.fromJson(option.getOption(), NearbyOption.class);
    }

    public boolean isGirlGender() {
        return "F".equals(gender);
    }

    /**
     * True for exactly "F" or "M"; a null or any other gender gives false, because the literal is
     * the receiver of equals.
     */
    public boolean isSpendGemsGender() {
        return "F".equals(gender) || "M".equals(gender);
    }

    public NewMatchOption getNewMatchOption() {
        return new NewMatchOption("NEARBY_OPTION", JsonUtil.toJson(this));
    }

    public String getGender() {
        return gender;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public Integer getMinAge() {
        return minAge;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NearbyOption)) return false;
        NearbyOption that = (NearbyOption) o;
        return Objects.equals(gender, that.gender) && Objects.equals(minAge, that.minAge)
                && Objects.equals(maxAge, that.maxAge);
    }

    @Override
    public int hashCode() {
        return Objects.hash(gender, minAge, maxAge);
    }
}
