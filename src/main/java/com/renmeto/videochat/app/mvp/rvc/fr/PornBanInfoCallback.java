/*
 * Turns a MatchBanStatus fetch into a boolean for the wrapped callback. When matching is locked,
 * it shows the ban on the fragment and reports false; otherwise it reports true.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.helper.MatchBanStatus;

import callback.FetchCallback;

/**
 * FetchCallback vs PornBanInfo mapping
 *
 */
class PornBanInfoCallback implements FetchCallback<MatchBanStatus> {
    final FetchCallback callback;
    final DiscoverMainFragment fragment;

    PornBanInfoCallback(DiscoverMainFragment fragment, FetchCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onFetched(MatchBanStatus data) {
        // A null status counts as not locked, so the wrapped callback receives true. In the locked
        // case the ban is shown before false is reported.
        if (data != null && data.isRvcLocked()) {
            PornBanInfo pornBanInfo = data.toPornBanInfo();
            // apply pornban
            fragment.showPornBanInfo(pornBanInfo);
            callback.onFetched(false);
        } else {
            callback.onFetched(true);
        }
    }

    @Override
    public void onError(String message) {
    }
}
