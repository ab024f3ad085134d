package com.renmeto.videochat.app.data;

/**
 * A user found by user name. status: 1 already friends, 2 request pending, otherwise none.
 */
public class FriendSearch extends RelationUser {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The user's gender as a word, "Female" for "F" and "Male" otherwise. */
    public String getGenderString() {
        return "F".equals(getGender()) ? "Female" : "Male";
    }
}
