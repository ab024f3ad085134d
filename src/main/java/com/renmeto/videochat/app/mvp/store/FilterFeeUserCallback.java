/*
 * Second step of filling the store notice: from the fetched user's VIP status, it picks the VIP or
 * the regular match filter fee from the app config and passes it, with the stored tip, to the
 * activity's updateStoreTips.
 */
package com.renmeto.videochat.app.mvp.store;

import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;

class FilterFeeUserCallback extends UserDataCallback.UserFetchCallback {

    final AppConfigCallback appConfigCallback;
    final AppConfigInformation information;

    FilterFeeUserCallback(AppConfigCallback outerClass, AppConfigInformation info) {
        this.appConfigCallback = outerClass;
        information = info;
    }

    @Override
    public void onFetched(OldUser oldUser) {
        // A VIP user gets getMatchFilterFee_VIP; every other user gets getMatchFilterFee.
        int matchFilterFee = oldUser.getIsVip() ? information.getMatchFilterFee_VIP() : information.getMatchFilterFee();
        appConfigCallback.activity.updateStoreTips(appConfigCallback.storeTip, matchFilterFee);
    }
}
