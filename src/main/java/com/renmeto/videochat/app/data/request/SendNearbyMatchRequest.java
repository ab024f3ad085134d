package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * Carries match options, a prefetch flag and the app version. Its nested option class is a
 * separate type from the one in SetNearbyOptionRequest, so one cannot be passed for the other.
 */
public class SendNearbyMatchRequest extends BaseRequest {

    @c_2(value = "match_options")
    SetNearbyOption mSetNearbyOption;

    @c_2(value = "prefetch")
    private boolean prefetch;

    @c_2(value = "app_version")
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    public void setSetNearbyOption(SetNearbyOption setNearbyOption) {
        this.mSetNearbyOption = setNearbyOption;
    }

    /**
     * Holds a gender string and an optional age range; either may stay null.
     */
    public static class SetNearbyOption {
        @c_2(value = "gender")
        private String gender;

        @c_2(value = "age_range")
        private NearbyAgeRange mNearbyAgeRange;

        /**
         * max and min are Integer, not int, so either bound can stay null when it is not set.
         */
        public static class NearbyAgeRange {
            @c_2(value = "max")
            private Integer max;
            @c_2(value = "min")
            private Integer min;

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Keeps the caller's range object, so later changes to it show up here.
         */
        public void setNearbyAgeRange(NearbyAgeRange nearbyAgeRange) {
            this.mNearbyAgeRange = nearbyAgeRange;
        }
    }
}
