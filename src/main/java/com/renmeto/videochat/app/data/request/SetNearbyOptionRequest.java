/*
 * Request body saving nearby match options: gender and an age range nested under "match_options".
 * Unlike SendNearbyMatchRequest, it carries no prefetch flag or app version. Build a
 * NearbyAgeRange, attach it to SetNearbyOption, then pass that to setSetNearbyOption.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetNearbyOptionRequest extends BaseRequest {

    @SerializedName(value = "match_options")
    SetNearbyOption mSetNearbyOption;

    public void setSetNearbyOption(SetNearbyOption setNearbyOption) {
        this.mSetNearbyOption = setNearbyOption;
    }

    public static class SetNearbyOption {
        @SerializedName(value = "gender")
        private String gender;

        @SerializedName(value = "age_range")
        private NearbyAgeRange mNearbyAgeRange;

        /**
         * Boxed Integer bounds, so one may stay null while the other is set.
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
