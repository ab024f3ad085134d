package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * The nearby-match option from the app config: whether nearby matching is offered and within
 * what distance, in kilometres.
 */
public class AppNearbyOptionInformation {
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("max_distance")
    private int maxDistance;

    public boolean isEnabled() {
        return enabled;
    }

    public int getMaxDistance() {
        return maxDistance;
    }
}
