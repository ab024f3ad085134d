/*
 * Declares the store flow: list store items, create a purchase that yields an order id, then pass
 * that order id with the purchase token to finishPurchaseTransaction, which also takes product id
 * and receipt, or to updateRemoteServer.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.mvp.store.PayInfo;
import com.renmeto.videochat.app.mvp.store.StoreItem;

import java.util.List;

public interface StoreDataSource extends BaseDataSource {

    void getStoreList(OldUser user, GetDataSourceCallback<List<StoreItem>> callback);

    /**
     * @param storeId productId
     * @param payInfo 具体支付方式的信息
     * @param callback 返回orderId
     */
    void createPurchase(OldUser user, String storeId, PayInfo payInfo,
        GetDataSourceCallback<String> callback);

    void finishPurchaseTransaction(OldUser user, String productId, String orderId, String purchaseToken,
        String receipt, SetDataSourceCallback<PurchaseResult> callback);

    void updateRemoteServer(OldUser user, String orderId, String purchaseToken,
        SetDataSourceCallback<PurchaseResult> callback);

    /**
     * Takes only a product item string, with no user or callback, so callers get no result back.
     */
    void removeLocalDate(String productItem);
}
