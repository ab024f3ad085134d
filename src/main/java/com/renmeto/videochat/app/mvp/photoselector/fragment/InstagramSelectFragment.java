/*
 * Shows the photo picker page for Instagram media. onViewCreated hides the Facebook prompt and the
 * title, shows the Instagram connect prompt, then fetches the current user into instagramUser and
 * asks whether that user's Instagram is synced. If it is, the prompt is hidden and the adapter
 * loads the user's media. Otherwise a connect click opens a URL for result with request code 116.
 * When onInsActivityResult receives an OK result for that code, it syncs from the returned file
 * and reloads the media. Both the connect click and the result handler do nothing until the user
 * fetch has set instagramUser.
 */
package com.renmeto.videochat.app.mvp.photoselector.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.manager.InstagramMediaLoader;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.photoselector.adapter.SelectAdapter;
import com.renmeto.videochat.app.mvp.photoselector.adapter.impl.InstagramSelectAdapter;
import com.renmeto.videochat.app.util.ActivityNavigator;

public class InstagramSelectFragment extends BaseSelectFragment{

    /**
     * Stays null until the current-user fetch completes, and openInsConnect and
     * onInsActivityResult return early while it is null.
     */
    private OldUser instagramUser;

    private void fetchInsSyncStatus() {

        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                instagramUser = user;
                InstagramMediaLoader.checkInsSynced(user, new BaseDataSource.GetDataSourceCallback<Boolean>() {
                    @Override
                    public void onLoaded(Boolean isSync) {
                        // The check runs asynchronously, so the view field may already be cleared
                        // when it answers; in that case no UI work or media load happens.
                        if (mSyncInsView != null) {
                            if (isSync) {
                                mSyncInsView.setVisibility(View.GONE);
                                selectAdapter.loadMedia(instagramUser);
                            } else {
                                mSyncInsView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // A failed check is handled like "not synced": the connect prompt stays
                        // visible.
                        if (mSyncInsView != null) {
                            mSyncInsView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    private void openInsConnect() {
        if (instagramUser == null)
            return;
        InstagramMediaLoader.getConnectUrl(instagramUser, new BaseDataSource.GetDataSourceCallback<String>() {
            @Override
            public void onLoaded(String insUrl) {
                // The URL arrives in a callback, so the fragment's activity may be gone or
                // finishing by then.
                if (ActivityNavigator.isActivityInvalid(getActivity())) {
                    return;
                }
                // 116 is the request code checked in onInsActivityResult
                ActivityNavigator.openUrlForResult(getActivity(), insUrl, "", 116);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    protected SelectAdapter createAdapter() {
        return new InstagramSelectAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onConnectInsClick() {
        openInsConnect();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSyncFacebookView.setVisibility(View.GONE);
        mSyncInsView.setVisibility(View.VISIBLE);
        mTittle.setVisibility(View.GONE);
        fetchInsSyncStatus();
    }

    public void onInsActivityResult(int requestCode, int resultCode, Intent data) {
        if (instagramUser == null)
            return;
        // Only an OK result from the connect flow continues. The returned Intent must carry a data
        // Uri, which is turned into a file path for the sync.
        if (requestCode == 116
                && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                String filePath = InstagramMediaLoader.getPathFromUri(data.getData());
                InstagramMediaLoader.syncIns(instagramUser, filePath, new BaseDataSource.SetDataSourceCallback<Boolean>() {
                    @Override
                    public void onUpdated(Boolean isSuccess) {
                        // A false result leaves the grid unchanged, and so does an error.
                        if (isSuccess) {
                            selectAdapter.loadMedia(instagramUser);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    @Override
    public void onSelectionUpdated() {
    }

    @Override
    public void onSelectionCleared() {
    }

}
