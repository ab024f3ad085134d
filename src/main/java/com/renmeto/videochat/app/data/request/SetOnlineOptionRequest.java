package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

import java.util.List;

/**
 * Online match options only. The option object is kept by reference.
 */
public class SetOnlineOptionRequest extends BaseRequest {

    @c_2(value = "match_options")
    SetOnlineOptiion mSetOnlineOptiion;

    public void setSetOnlineOptiion(SetOnlineOptiion setOnlineOptiion) {
        this.mSetOnlineOptiion = setOnlineOptiion;
    }

    public static class SetOnlineOptiion {
        @c_2(value = "gender")
        private String gender;

        @c_2(value = "preferred_location")
        private String location;

        @c_2(value = "preferred_regions")
        private List<String> regionList;

        /**
         * The tag array is stored by reference, not copied.
         */
        @c_2(value = "preferred_tags")
        private int[] tags;

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * The parameter is countryId but is stored as location, tagged preferred_location.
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
