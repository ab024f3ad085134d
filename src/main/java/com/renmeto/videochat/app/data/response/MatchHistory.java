/*
 * Represents one past match entry mapped from the server, with the partner's User attached later
 * through setUser. The display helpers read that User for avatar, name and country flag, so
 * setUser has to run before they are called; getMbxUid alone allows for a missing user.
 * getDurationText and getTextTime turn raw numbers into display text, and the text time and flag
 * id are computed once and cached. The OnlineItem overrides let online status be set from outside.
 */
package com.renmeto.videochat.app.data.response;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;

import online.OnlineItem;

import com.google.gson.annotations.SerializedName;

/**
 * MatchHistory response from server
 */
public class MatchHistory implements OnlineItem {

    /**
     * Has no SerializedName, so Gson maps it from the key "id" by field name.
     */
    private long id;
    @SerializedName("userid")
    private long uid;
    @SerializedName("duration")
    private long duration;
    @SerializedName("start_time")
    private long time;
    @SerializedName("is_invisible")
    private int isInvisible;
    /**
     * Caches the formatted start time. Unlike user and countryFlag it is not transient, so Gson
     * also writes it out when serializing.
     */
    String textTime;

    @SerializedName("is_sayHi")
    private boolean isSayHi;

    private boolean isOnline;
    /**
     * Transient, so Gson never fills it; it is set only by setUser.
     */
    private transient User user;

    private transient Integer countryFlag;

    public String getAvatar() {
        return user.getIcon();
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns "" when the duration is 0 or less. Under 60 it shows seconds only; under 3600 it
     * shows minutes and seconds; beyond that it shows hours, minutes and seconds. For example, 125
     * gives "2m5s" and 3725 gives "1h2m5s".
     */
    public String getDurationText() {
        if (duration <= 0) {
            return "";
        }
        if (duration < 60) {
            return duration + "s";
        } else if (duration < 60 * 60) {
            int m = (int) (duration / 60);
            return m + "m" + (duration - m * 60) + "s";
        } else {
            int h = (int) (duration / 3600);
            int m = (int) ((duration - h * 3600) / 60);
            return h + "h" + m + "m" + (duration - h * 3600 - m * 60) + "s";
        }
    }

    public long getId() {
        return id;
    }

    /**
     * True only when the raw value is exactly 1; any other number counts as visible.
     */
    public boolean getIsInvisible() {
        return isInvisible == 1;
    }

    @Override
    public String getMbxUid() {
        return user != null ? user.getMbxUid() : null;
    }

    public String getName() {
        return user.getName();
    }

    /**
     * Returns null when the user has no nation code. Otherwise it looks up the flag resource once
     * and caches it. A later setUser does not clear the cache, so the first user's flag is kept.
     */
    public Integer getNationCode() {
        if (TextUtils.isEmpty(user.getNationCode())) {
            return null;
        }
        if (countryFlag == null) {
            countryFlag = ResourceUtils.getFlagResId(user.getNationCode());
        }
        return countryFlag;
    }

    /**
     * Formats time on the first call and caches the result; a later setTime does not refresh text
     * that was already cached.
     */
    public String getTextTime() {
        if (TextUtils.isEmpty(textTime)) {
            textTime = TimeUtils.formatChatTime(this.time);
        }
        return textTime;
    }

    public long getTime() {
        return time;
    }

    public long getUid() {
        return uid;
    }

    public User getUser() {
        return user;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isSayHi() {
        return isSayHi;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsInvisible(int isInvisible) {
        this.isInvisible = isInvisible;
    }

    @Override
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setSayHi(boolean sayHi) {
        isSayHi = sayHi;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "MatchHistory{" +
                "id=" + id +
                ", uid=" + uid +
                ", duration=" + duration +
                ", time=" + time +
                ", isSayHi=" + isSayHi +
                '}';
    }
}
