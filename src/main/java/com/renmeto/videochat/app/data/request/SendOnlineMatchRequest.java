/*
 * Request body starting an online match. SetOnlineOptiion holds gender, a preferred location, a
 * region list and tag values under "match_options". The outer class adds a super match token, an
 * int cost type and the app version. Callers fill the option object and attach it through
 * setSetOnlineOptiion.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendOnlineMatchRequest extends BaseRequest {

    @SerializedName(value = "match_options")
    SetOnlineOptiion mSetOnlineOptiion;
    @SerializedName(value = "super_match_token")
    String superMatchToken;
    /**
     * Stays 0 unless setCostType is called.
     */
    @SerializedName(value = "cost_type")
    int costType;
    @SerializedName(value = "app_version")
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public void setSetOnlineOptiion(SetOnlineOptiion setOnlineOptiion) {
        this.mSetOnlineOptiion = setOnlineOptiion;
    }

    public void setSuperMatchToken(String superMatchToken) {
        this.superMatchToken = superMatchToken;
    }

    public static class SetOnlineOptiion {
        @SerializedName(value = "gender")
        private String gender;

        @SerializedName(value = "preferred_location")
        private String location;

        @SerializedName(value = "preferred_regions")
        private List<String> regionList;

        /**
         * Int array, written as a JSON array of numbers under "preferred_tags".
         */
        @SerializedName(value = "preferred_tags")
        private int[] tags;

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * The parameter is named countryId and is stored as the preferred location string.
         */
        public void setLocation(String countryId) {
            this.location = countryId;
        }

        public void setRegionList(List<String> regionList) {
            this.regionList = regionList;
        }

        public void setTags(int[] tags) {
            this.tags = tags;
        }
    }
}
