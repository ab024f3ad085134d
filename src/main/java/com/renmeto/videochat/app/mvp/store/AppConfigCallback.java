package com.renmeto.videochat.app.mvp.store;

import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.manager.UserManager;

/**
 * First step of filling the store notice: when the app config arrives, it asks UserManager for the
 * current user and hands the config to a FilterFeeUserCallback, which finishes the update on the
 * activity. Errors leave the notice unchanged.
 */
class AppConfigCallback implements DataCallback<AppConfigInformation> {

    final DialogStoreActivity activity;
    final StoreSource storeTip;

    AppConfigCallback(DialogStoreActivity act, StoreSource tip) {
        activity = act;
        storeTip = tip;
    }

    @Override
    public void onFetched(AppConfigInformation data) {
        UserManager.getInstance().getCurrentUser(new FilterFeeUserCallback(this, data));
    }

    @Override
    public void onError(String error) {

    }
}
