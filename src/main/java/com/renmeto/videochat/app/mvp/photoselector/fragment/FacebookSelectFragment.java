package com.renmeto.videochat.app.mvp.photoselector.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.photoselector.adapter.SelectAdapter;

/**
 * Facebook tab. Facebook sign-in is not part of this build, so the tab keeps showing its connect
 * prompt and its grid stays empty.
 */
public class FacebookSelectFragment extends BaseSelectFragment {

    @Override
    protected SelectAdapter createAdapter() {
        return new SelectAdapter() {
            @Override
            public void loadMedia(OldUser user) {
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSyncInsView.setVisibility(View.GONE);
        mSyncFacebookView.setVisibility(View.VISIBLE);
        mTittle.setVisibility(View.GONE);
    }

    public void onConnectFacebookClick() {
    }

    @Override
    public void onSelectionUpdated() {
    }

    @Override
    public void onSelectionCleared() {
    }
}
