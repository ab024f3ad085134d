/*
 * Holds one match as the server sends it, with Gson filling the annotated fields from JSON and
 * callers attaching the match room afterwards through setMatchRoom. Accessors for the partner's
 * uid, union id, name, user object and manage app id reach the partner through the room's first
 * match-user wrapper. Those accessors check each step for null and return 0, an empty string or
 * null when a link is missing. isFakeMatch, isPcgFakeMatch and getMatchUserTranslatorLanguage
 * follow the same chain without checks, so the room must already be set before they are called.
 * getAllChannelUserCount combines the fake-match flag with the group count and the size of the
 * users list.
 */
package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.data.response.GetOldOtherUserV2Response;
import com.renmeto.videochat.app.data.user.User;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Match parsed from the server's JSON. The match room and the stage-three action have no
 * Gson @SerializedName, so only their setters fill them.
 */
public class OldMatch {

    /**
     * Codes for the match_with_user_type value. Within this class only code 4 is compared, by
     * isNewFakeMatch.
     */
    private final int MATCH_USER_TYPE_NATURAL = 1;
    private final int MATCH_USER_TYPE_TALENT = 2;
    private final int MATCH_USER_TYPE_MOMENTO = 3;
    private final int MATCH_USER_TYPE_TPMOMENTO = 4;
    private final int MATCH_USER_TYPE_MONKEY = 5;

    // channel key
    @SerializedName("media_key")
    private String channelKey;
    // channel name
    @SerializedName("room_id")
    private String channelName;
    @SerializedName("match_key")
    private String matchKey;
    @SerializedName("match_pool")
    private String matchPool;
    @SerializedName("match_token")
    private String matchToken;
    /**
     * Other users in the match. getMatchUserCount and the non-fake branch of
     * getAllChannelUserCount call size() on this list, so they expect the JSON to have carried a
     * users array.
     */
    @SerializedName("users")
    private List<GetOldOtherUserV2Response> matchUserResponseList;
    private MatchRoom mMatchRoom;
    @SerializedName("match_with_os")
    private String matchWithOs;
    @SerializedName("match_with_version")
    private String matchWithVersion;
    @SerializedName("momento_plan")
    private String momentoPlan;
    @SerializedName("momento_tag")
    private String momentoTag;
    /**
     * Seconds listed under shoot_other_seconds, exposed through getRoomRemoteScreenshotSecond
     * rather than a getter of the same name.
     */
    @SerializedName("shoot_other_seconds")
    private List<Integer> shootOtherSeconds;
    @SerializedName("shoot_seconds")
    private List<Integer> roomScreenshotSecond;
    @SerializedName("time")
    private long time;
    @SerializedName("like_count_down_second")
    private long likeCountDownSecond;
    @SerializedName("group_count")
    private int groupCount;

    /**
     * Compared against the type codes above. When the key is absent from the JSON, Gson leaves it
     * at 0, which matches none of the codes.
     */
    @SerializedName("match_with_user_type")
    private int matchWithUserType;

    private String stageThreeAction;

    @SerializedName("match_with_nearby")
    private boolean matchWithNearby;
    @SerializedName("trial_full_profile")
    private boolean trialFullProfile;
    @SerializedName("special_voice")
    private boolean specialVoice;

    public boolean isMatchWithNearby() {
        return matchWithNearby;
    }

    public boolean isTrialFullProfile() {
        return trialFullProfile;
    }

    public boolean isSpecialVoice() {
        return specialVoice;
    }

    /**
     * A fake match counts as exactly one user, whatever the lists hold. Otherwise the count is
     * groupCount plus the size of the users list, so group_count 2 with three users gives 5. The
     * fake check runs first and reads through the match room, so the room must be set before this
     * is called.
     */
    public int getAllChannelUserCount() {
        if (isFakeMatch()) {
            return 1;
        } else {
            return groupCount + matchUserResponseList.size();
        }
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getLikeCountDownSecond() {
        return likeCountDownSecond;
    }

    /**
     * Checks the room, its first wrapper and that wrapper's user for null in turn, and returns 0
     * as soon as any link is missing.
     */
    public int getManageAppId() {
        if (getMatchRoom() != null && getMatchRoom().getFirstMatchUserWrapper() != null && getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser() != null) {
            return getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getManageAppId();
        }
        return 0;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public String getMatchPool() {
        return matchPool;
    }

    public MatchRoom getMatchRoom() {
        return mMatchRoom;
    }

    public String getMatchToken() {
        return matchToken;
    }

    /**
     * Returns null when either the room or its first wrapper is missing; the per-user accessors
     * below build on this.
     */
    public OldMatchUser getMatchUser() {
        if (getMatchRoom() != null && getMatchRoom().getFirstMatchUserWrapper() != null) {
            return getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        }
        return null;
    }

    public int getMatchUserCount() {
        return matchUserResponseList.size();
    }

    public List<GetOldOtherUserV2Response> getMatchUserResponseList() {
        return matchUserResponseList;
    }

    /**
     * Unlike the null-checked accessors, this reads the first wrapper directly, so it needs both
     * the match room and its first wrapper to be present.
     */
    public String getMatchUserTranslatorLanguage() {
        return getMatchRoom().getFirstMatchUserWrapper().getTranslatorLanguage();
    }

    public String getMatchWithOs() {
        return matchWithOs;
    }

    public int getMatchWithUserType() {
        return matchWithUserType;
    }

    public String getMatchWithVersion() {
        return matchWithVersion;
    }

    public String getMomentoPlan() {
        return momentoPlan;
    }

    public String getMomentoTag() {
        return momentoTag;
    }

    public List<Integer> getRoomRemoteScreenshotSecond() {
        return shootOtherSeconds;
    }

    public List<Integer> getRoomScreenshotSecond() {
        return roomScreenshotSecond;
    }

    public String getStageThreeAction() {
        return stageThreeAction;
    }

    public long getTime() {
        return time;
    }

    /**
     * Relies on getMatchUser for the null handling and falls back to 0 when there is no match
     * user; getUnionUid, getUser and getUserName follow the same pattern with 0, null and an empty
     * string.
     */
    public long getUid() {
        if (getMatchUser() == null) {
            return 0;
        }
        return getMatchUser().getUid();
    }

    public long getUnionUid() {
        if (getMatchUser() == null) {
            return 0;
        }
        return getMatchUser().getUnionId();
    }

    public User getUser() {
        if (getMatchUser() != null) {
            return getMatchUser().getUser();
        }
        return null;
    }

    public String getUserName() {
        if (getMatchUser() == null) {
            return "";
        }
        return getMatchUser().getAvailableName();
    }

    public boolean isFakeMatch() {
        return getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isFakeMatch();
    }

    /**
     * Decided only from the server-sent type code (4), not from the match room, so it works even
     * before setMatchRoom is called.
     */
    public boolean isNewFakeMatch() {
        return matchWithUserType == MATCH_USER_TYPE_TPMOMENTO;
    }

    public boolean isPcgFakeMatch() {
        return getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isPcgFakeMatch();
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setMatchRoom(MatchRoom matchRoom) {
        this.mMatchRoom = matchRoom;
    }

    public void setStageThreeAction(String stageThreeAction) {
        this.stageThreeAction = stageThreeAction;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
