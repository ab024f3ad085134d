/*
 * Callbacks that StorePresenter uses to drive the store screen, from loading states and the item
 * list to balance updates and purchase results.
 */
package com.renmeto.videochat.app.mvp.store;

import com.renmeto.videochat.app.data.FreeProduct;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.Top100Girl;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.mvp.common.ValueListener;

import java.util.List;

public interface StoreView extends ValueListener<Object> {

    // 加载
    void showLoadError();

    // 加载
    void showEmpty();

    // 加载
    void showLotteryItem(GetStoreItemResponse lotteryItem);

    // 加载
    void showStoreItems(List<GetStoreItemResponse> storeItems);

    // 更新钻石
    void updateMoney(int moneyForDisplay);

    // 购买失败
    void showPurchaseError(String error);

    // 购买成功
    void onPurchaseSuccess(OldUser oldUser, int purchase, PayInfo payInfo);

    /**
     * Receives the full fetched list from loadTopGirls, and only when it is non-empty.
     */
    void showTopGirls(List<Top100Girl> topGirlInfoList);

    /**
     * Receives up to three top girls, together with the match filter fee from the app
     * configuration.
     */
    void showMatchCoins(List<Top100Girl> topGirlInfoList, int matchCoins);


    /**
     * Can receive null: on a fetch error, and on success whenever the fetched value is null.
     */
    void showFreeProduct(FreeProduct freeProduct);
}
