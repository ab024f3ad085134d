package com.renmeto.videochat.app.data;

/**
 * A user this user has a relation with, as stored locally. relationshipType 1 marks a friend and
 * 0 a relation the server no longer reports; lastDeletedAt is when the conversation was last
 * cleared.
 */
public class OldRelationUser extends RelationUser {
    private int relationshipType;
    private long lastDeletedAt;
    private String session;

    public int getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(int relationshipType) {
        this.relationshipType = relationshipType;
    }

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }

    public void setLastDeletedAt(long lastDeletedAt) {
        this.lastDeletedAt = lastDeletedAt;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
