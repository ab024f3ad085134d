/*
 * Holds VIP status and subscription info in memory and clears both when the time checks in
 * needRefresh report that lastRefreshTime is stale. getVIPStatus runs that check before answering
 * from memory. refresh also records the current time in lastRefreshTime.
 */
package com.renmeto.videochat.app.data.source.repo;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.source.BaseDataSource.GetDataSourceCallback;
import com.renmeto.videochat.app.data.source.VIPDataSource;
import com.renmeto.videochat.app.mvp.vipstore.VIPStatusInfo;
import com.renmeto.videochat.app.mvp.vipstore.VIPSubscriptionInfo;
import com.renmeto.videochat.app.util.TimeUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VIPRepository implements VIPDataSource {
    private Logger logger = LoggerFactory.getLogger(VIPRepository.class);

    private VIPStatusInfo mVIPStatusInfo;
    private VIPSubscriptionInfo mVIPSubsInfo;

    /**
     * Milliseconds from System.currentTimeMillis, set only by refresh; it is 0 until the first
     * refresh.
     */
    private long lastRefreshTime;

    /**
     * Calls refresh when either TimeUtils check on lastRefreshTime returns true, which clears both
     * held values and resets the timestamp.
     */
    private void needRefresh() {
        if (TimeUtils.isOlderThanOneDay(lastRefreshTime)
                || TimeUtils.isDifferentDate(lastRefreshTime)) {
            refresh();
        }
    }



    @Override
    public void getVIPStatus(GetDataSourceCallback<VIPStatusInfo> callback) {
        needRefresh();
        if (mVIPStatusInfo != null) {
            callback.onLoaded(mVIPStatusInfo);
        }
    }

    @Override
    public void getVIPSubsInfo(GetDataSourceCallback<VIPSubscriptionInfo> callback) {
        // Always answers onDataNotAvailable, whether or not mVIPSubsInfo is set.
        callback.onDataNotAvailable();
    }

    @Override
    public void claimGems(GetDataSourceCallback<Integer> callback) {

    }

    @Override
    public void confirmVIPSubscribe(com.android.billingclient.api.Purchase purchase
                             , GetDataSourceCallback<Boolean> callback) {

    }

    /**
     * Returns true when either value is missing, including straight after refresh.
     */
    public boolean isRefreshed() {
        return mVIPStatusInfo == null
                || mVIPSubsInfo == null;
    }

    @Override
    public void refresh() {
        logger.debug("refresh()");
        mVIPSubsInfo = null;
        mVIPStatusInfo = null;
        lastRefreshTime = System.currentTimeMillis();
    }

    private void tryLoadPrice(final VIPSubscriptionInfo subsInfo,
                              final GetDataSourceCallback<VIPSubscriptionInfo> callback) {
        if (subsInfo == null || TextUtils.isEmpty(subsInfo.getPrice())) {
            callback.onLoaded(subsInfo);
        }
    }
}
