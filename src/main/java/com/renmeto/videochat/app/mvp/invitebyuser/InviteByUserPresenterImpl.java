package com.renmeto.videochat.app.mvp.invitebyuser;

import android.content.Context;

import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.FriendSearch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.manager.UserManager;

/**
 * Shows whether the current user has a user name yet. The server offers no user-name search
 * here, so every search ends in "not found".
 */
public class InviteByUserPresenterImpl implements InviteByUserPresenter {

    private Context context;
    private InviteByUserView view;

    public InviteByUserPresenterImpl(Context context, InviteByUserView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void onStart() {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (view != null && user != null) {
                    view.showUserState(user);
                }
            }
        });
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        context = null;
        view = null;
    }

    @Override
    public void search(String keyword) {
        if (view != null) {
            view.showNotFound();
        }
    }

    @Override
    public void loadMore(String keyword) {
    }

    @Override
    public void acceptRequest(FriendSearch search) {
    }

    @Override
    public void cancelRequest(FriendSearch search) {
    }
}
