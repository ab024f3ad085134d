package com.renmeto.videochat.app.mvp.wholikeme;

import com.renmeto.videochat.app.data.NearbyCardUser;

/**
 * One entry of the "who likes me" grid: the user who liked, and whether the current user has
 * unlocked that entry.
 */
public class LikeMeItem {
    private final NearbyCardUser user;
    private boolean unlocked;

    public LikeMeItem(NearbyCardUser user, boolean unlocked) {
        this.user = user;
        this.unlocked = unlocked;
    }

    public NearbyCardUser getUser() {
        return user;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public String getPhotoUrl() {
        return user == null ? null : user.getAvatar();
    }

    public String getName() {
        return user == null ? null : user.getFirstName();
    }

    public int getAge() {
        return user == null ? 0 : user.getAge();
    }

    /** The liker chose to hide the age (a VIP option). */
    public boolean isAgeHidden() {
        return user != null && user.getVipNoAge();
    }
}
