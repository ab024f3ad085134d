package com.renmeto.videochat.app.mvp.wholikeme;

import com.renmeto.videochat.app.data.NearbyCardUser;

/**
 * One user in the "who likes me" grid, and whether the current user has unlocked them. Locked
 * items show the photo cropped and the name masked.
 */
public class LikeMeItem {

    private final NearbyCardUser user;
    private final boolean unlocked;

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

    public String getPhotoUrl() {
        return user == null ? null : user.getAvatar();
    }

    public String getName() {
        return user == null ? null : user.getFirstName();
    }

    /** A VIP who hides the age shows only the name. */
    public boolean isAgeHidden() {
        return user != null && user.getVipNoAge();
    }

    public int getAge() {
        return user == null ? 0 : user.getAge();
    }

    /** The same user is the same item, locked or not. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LikeMeItem)) {
            return false;
        }
        NearbyCardUser other = ((LikeMeItem) o).user;
        return user == null ? other == null : user.equals(other);
    }

    @Override
    public int hashCode() {
        return user == null ? 0 : user.hashCode();
    }
}
