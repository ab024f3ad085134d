package com.renmeto.videochat.app.mvp.setusername;

import com.renmeto.videochat.app.data.OldUser;

/**
 * The username screen as its presenter sees it.
 */
public interface SetUsernameView {

    void showUserInfo(OldUser oldUser);

    void showUsernameValid();

    void showUsernameInvalid();

    void showUsernameTaken();
}
