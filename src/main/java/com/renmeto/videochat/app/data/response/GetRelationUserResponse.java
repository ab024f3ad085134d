package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.OldRelationUser;

/**
 * A user this user has a relation with, as the server lists it.
 */
public class GetRelationUserResponse {
    @SerializedName("uid")
    private long uid;
    @SerializedName("relationship_type")
    private int relationshipType;
    @SerializedName("session")
    private String session;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("icon")
    private String avatar;
    @SerializedName("icon_mini")
    private String miniAvatar;
    @SerializedName("nation")
    private String country;
    @SerializedName("last_deleted_at")
    private long lastDeletedAt;

    public long getUid() {
        return uid;
    }

    public int getRelationshipType() {
        return relationshipType;
    }

    public String getSession() {
        return session;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public String getCountry() {
        return country;
    }

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }

    public OldRelationUser toOldRelationUser() {
        OldRelationUser user = new OldRelationUser();
        user.setUid(uid);
        user.setRelationshipType(relationshipType);
        user.setSession(session);
        user.setFirstName(firstName);
        user.setGender(gender);
        user.setBirthday(birthday);
        user.setAvatar(avatar);
        user.setMiniAvatar(miniAvatar);
        user.setCountry(country);
        user.setLastDeletedAt(lastDeletedAt);
        return user;
    }
}
