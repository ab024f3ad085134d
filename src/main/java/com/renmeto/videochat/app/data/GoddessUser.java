package com.renmeto.videochat.app.data;

/**
 * A featured user shown on the goddess wall.
 */
public class GoddessUser extends RelationUser {

    /** Online status 1 means the user is online now. */
    public boolean goddessOnline() {
        return getOnline() == 1;
    }
}
