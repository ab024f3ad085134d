/*
 * Takes a fetched online option, hands it to NewMatchOptionHelper to be stored, and once that
 * finishes posts an OnlineOptionChanged event on the default EventBus so subscribers can refresh.
 * Errors from the fetch or from the store step are dropped with no event. VipRegionHelper's
 * scheduled refresh creates it.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.mvp.rvc.helper.NewMatchOptionHelper;

import event.OnlineOptionChanged;

import callback.FetchCallback;
import callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class OnlineOptionCallback implements FetchCallback<OnlineOption> {
    final VipRegionHelper vipRegionHelper;

    OnlineOptionCallback(VipRegionHelper vipRegionHelper) {
        this.vipRegionHelper = vipRegionHelper;
    }

    @Override
    public void onFetched(OnlineOption onlineOption) {
        NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new ResultCallback<OnlineOption>() {
            @Override
            public void onFinished(OnlineOption onlineOption) {
                // Posted only after the option has been stored, so subscribers that read it back
                // get the new value.
                EventBus.getDefault().post(new OnlineOptionChanged());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onError(String msg) {

    }
}
