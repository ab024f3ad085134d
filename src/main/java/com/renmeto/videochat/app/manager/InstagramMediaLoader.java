package com.renmeto.videochat.app.manager;

import android.net.Uri;

import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.GetRecentInsMediaResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.util.UriPathUtils;

/**
 * Instagram account sync for the photo picker. Instagram's service is not part of this build:
 * no account is ever synced, no connect page is offered, a sync always fails and no recent
 * media load. Paths of picked
 * files are resolved locally.
 */
public class InstagramMediaLoader {

    public static void checkInsSynced(OldUser user, BaseDataSource.GetDataSourceCallback<Boolean> callback) {
        callback.onLoaded(false);
    }

    public static void getConnectUrl(OldUser user, BaseDataSource.GetDataSourceCallback<String> callback) {
        callback.onDataNotAvailable();
    }

    public static void syncIns(OldUser user, String filePath, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        callback.onError();
    }

    /** Recent Instagram media of a card's user: not available without Instagram's service. */
    public static void loadRecentMedia(OldUser user, long targetUid, String maxId,
            DataCallback<GetRecentInsMediaResponse> callback) {
        callback.onError("instagram not available");
    }

    public static String getPathFromUri(Uri uri) {
        return UriPathUtils.getPath(uri);
    }

    public static String getPath(Uri uri) {
        return UriPathUtils.getPath(uri);
    }
}
