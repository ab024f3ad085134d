/*
 * Callbacks a VipStorePresenter uses to drive a VIP store screen: subscription state messages,
 * ending the loading state, purchase success or failure, and user info updates.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.ValueListener;

public interface VipStoreView extends ValueListener<VipStorePresenter> {

    void showSubscriptionState(String message, String buttonText);

    void hideLoading();

    /**
     * tag is the text VIPStoreActivity shows as the success dialog's message.
     */
    void onPurchaseSuccess(String tag);

    void onPurchaseFailed();

    void updateUserInfo(OldUser user);

}
