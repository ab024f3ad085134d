/*
 * Links bindPopup's current-user fetch to the Instagram media load: once the current user arrives,
 * it requests recent media for the holder's bound user and passes the result to
 * MediaFetchCallback.
 */
package com.renmeto.videochat.app.widget.card;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.manager.InstagramMediaLoader;

class InstagramUserCallback extends UserDataCallback.UserFetchCallback {
    final CardViewHolder holder;
    final CardViewHolder.CardActionListener listener;

    InstagramUserCallback(CardViewHolder holder, CardViewHolder.CardActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onFetched(OldUser user) {
        InstagramMediaLoader.loadRecentMedia(user, holder.user.getUid(), null, new MediaFetchCallback(this, user));
    }


}
