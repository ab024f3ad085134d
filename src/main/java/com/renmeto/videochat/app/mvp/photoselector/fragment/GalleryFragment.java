package com.renmeto.videochat.app.mvp.photoselector.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.app.mvp.photoselector.adapter.SelectAdapter;
import com.renmeto.videochat.app.mvp.photoselector.adapter.impl.GallerySelectAdapter;

/**
 * Device gallery tab: no connect prompt, the grid shows the gallery's images.
 */
public class GalleryFragment extends BaseSelectFragment {

    @Override
    protected SelectAdapter createAdapter() {
        return new GallerySelectAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSyncFacebookView.setVisibility(View.GONE);
        mSyncInsView.setVisibility(View.GONE);
        mTittle.setVisibility(View.GONE);
        selectAdapter.loadMedia(null);
    }

    @Override
    public void onSelectionUpdated() {
    }

    @Override
    public void onSelectionCleared() {
    }
}
