/*
 * Request body starting a nearby match. Nested options holding a gender and an age range go under
 * "match_options", along with a prefetch flag and the app version. Callers build a NearbyAgeRange,
 * place it in SetNearbyOption via setNearbyAgeRange, and then attach that option through
 * setSetNearbyOption.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendNearbyMatchRequest extends BaseRequest {

    @SerializedName(value = "match_options")
    SetNearbyOption mSetNearbyOption;

    @SerializedName(value = "prefetch")
    private boolean prefetch;

    @SerializedName(value = "app_version")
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
     * Separate from SetNearbyOptionRequest's class of the same name, though its fields match.
     */
    public static class SetNearbyOption {
        @SerializedName(value = "gender")
        private String gender;

        @SerializedName(value = "age_range")
        private NearbyAgeRange mNearbyAgeRange;

        /**
         * Bounds are boxed Integers, so an unset min or max stays null rather than 0.
         */
        public static class NearbyAgeRange {
            @SerializedName(value = "max")
            private Integer max;
            @SerializedName(value = "min")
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

        public void setNearbyAgeRange(NearbyAgeRange nearbyAgeRange) {
            this.mNearbyAgeRange = nearbyAgeRange;
        }
    }
}
