package com.renmeto.videochat.app.data.source;

import com.android.billingclient.api.Purchase;
import com.renmeto.videochat.app.mvp.vipstore.VIPStatusInfo;
import com.renmeto.videochat.app.mvp.vipstore.VIPSubscriptionInfo;

public interface VIPDataSource extends BaseDataSource {
    /**
     * No call here takes an OldUser, unlike the other data sources.
     */
    void getVIPSubsInfo(GetDataSourceCallback<VIPSubscriptionInfo> callback);

    /**
     * Confirms the purchase passed as Purchase. The result comes back as a Boolean.
     */
    void confirmVIPSubscribe(Purchase purchase, GetDataSourceCallback<Boolean> callback);

    void getVIPStatus(GetDataSourceCallback<VIPStatusInfo> callback);

    void claimGems(GetDataSourceCallback<Integer> callback);
}
