/*
 * Request body saving online match options: gender, preferred location, regions and tag values
 * nested under "match_options", with no token, cost type or version. Fill a SetOnlineOptiion and
 * attach it through setSetOnlineOptiion.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetOnlineOptionRequest extends BaseRequest {

    @SerializedName(value = "match_options")
    SetOnlineOptiion mSetOnlineOptiion;

    public void setSetOnlineOptiion(SetOnlineOptiion setOnlineOptiion) {
        this.mSetOnlineOptiion = setOnlineOptiion;
    }

    public static class SetOnlineOptiion {
        @SerializedName(value = "gender")
        private String gender;

        @SerializedName(value = "preferred_location")
        private String location;

        @SerializedName(value = "preferred_regions")
        private List<String> regionList;

        /**
         * Int array of tag values sent as "preferred_tags".
         */
        @SerializedName(value = "preferred_tags")
        private int[] tags;

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Stores the countryId argument as the preferred location string.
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
