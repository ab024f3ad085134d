package com.renmeto.videochat.app.mvp.invitebyuser;

import com.renmeto.videochat.app.data.OldUser;

/**
 * What the invite-by-username presenter tells its screen.
 */
public interface InviteByUserView {

    void showNotFound();

    void showUserState(OldUser user);
}
