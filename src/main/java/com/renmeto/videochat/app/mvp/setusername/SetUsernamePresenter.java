package com.renmeto.videochat.app.mvp.setusername;

import com.renmeto.videochat.app.mvp.common.Lifecycle2;

public interface SetUsernamePresenter extends Lifecycle2 {

    void loadUserInfo();

    void onUsernameChanged(String userName);

    void saveUsername(String userName);
}
