package com.renmeto.videochat.app.manager;

import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppNearbyOptionInformation;
import com.renmeto.videochat.app.helper.AppInformationHelper;

import callback.FetchCallback;

/**
 * The app config of the signed-in user, as AppInformationHelper fetches and caches it.
 */
public final class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public void getAppConfig(final DataCallback<AppConfigInformation> callback) {
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation data) {
                callback.onFetched(data);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public void getAppConfigInformation(DataCallback<AppConfigInformation> callback) {
        getAppConfig(callback);
    }

    public void fetchConfig(DataCallback<AppConfigInformation> callback) {
        getAppConfig(callback);
    }

    /**
     * The app config carries no nearby option, so the answer is always an error.
     */
    public void getNearbyOptionInformation(DataCallback<AppNearbyOptionInformation> callback) {
        callback.onError("no nearby option in the app config");
    }
}
