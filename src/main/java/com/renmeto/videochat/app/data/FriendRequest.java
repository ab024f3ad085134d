package com.renmeto.videochat.app.data;

/**
 * A friend request with the other user's profile. status is 2 when this user sent it, 1 when it
 * was received.
 */
public class FriendRequest extends RelationUser {
    private String session;
    private int createAt;
    private int status;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getCreateAt() {
        return createAt;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
