package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A user met recently, as shown in the recent list, with the card data when there is one.
 */
public class RecentCardItem {
    @SerializedName("card_user_id")
    private long cardUserId;
    @SerializedName("status")
    private int status;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("user")
    private OldMatchUser user;
    @SerializedName("card")
    private NearbyCardUser nearbyCardUser;

    public long getCardUserId() {
        return cardUserId;
    }

    public void setCardUserId(long cardUserId) {
        this.cardUserId = cardUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public OldMatchUser getUser() {
        return user;
    }

    public void setUser(OldMatchUser user) {
        this.user = user;
    }

    public NearbyCardUser getNearbyCardUser() {
        return nearbyCardUser;
    }

    public void setNearbyCardUser(NearbyCardUser nearbyCardUser) {
        this.nearbyCardUser = nearbyCardUser;
    }
}
