package com.renmeto.videochat.app.mvp.photoselector.adapter.impl;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.photoselector.adapter.SelectAdapter;

/**
 * Photos of the user's synced Instagram account. Instagram is not reachable from this build
 * (see InstagramMediaLoader), so the grid stays empty.
 */
public class InstagramSelectAdapter extends SelectAdapter {

    @Override
    public void loadMedia(OldUser user) {
        setItems(null);
    }
}
