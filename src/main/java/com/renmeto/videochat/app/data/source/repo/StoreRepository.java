/*
 * Passes purchase creation, purchase completion and receipt updates to the remote store source and
 * relays each callback unchanged. It also keeps the store item list in memory. getStoreList
 * answers from that list when it is present; otherwise it loads the list remotely and keeps a
 * copy. refresh drops the list so the next call goes to the remote source, and removeLocalDate
 * deletes one item from the list without contacting the server.
 */
package com.renmeto.videochat.app.data.source.repo;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.data.source.BaseDataSource.GetDataSourceCallback;
import com.renmeto.videochat.app.data.source.BaseDataSource.SetDataSourceCallback;
import com.renmeto.videochat.app.data.source.StoreDataSource;
import com.renmeto.videochat.app.data.source.remote.StoreRemoteDataSource;
import com.renmeto.videochat.app.mvp.store.PayInfo;
import com.renmeto.videochat.app.mvp.store.StoreItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreRepository implements StoreDataSource {

    /**
     * Cached store items, where null means not yet loaded or cleared by refresh. Only copies are
     * handed out, so callers never hold this list itself.
     */
    private List<StoreItem> mProductInfoList;
    private final StoreRemoteDataSource mStoreRemoteDataSource;

    public StoreRepository(StoreRemoteDataSource mStoreRemoteDataSource) {
        this.mStoreRemoteDataSource = mStoreRemoteDataSource;
    }

    @Override
    public void createPurchase(OldUser currentUser, String productId,
                               PayInfo payInfo,
                               final GetDataSourceCallback<String> callback) {
        // No caching or retry takes place: the remote call's success and failure are forwarded as
        // they arrive.
        mStoreRemoteDataSource.createPurchase(currentUser, productId, payInfo, new GetDataSourceCallback<String>() {

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(String data) {
                callback.onLoaded(data);
            }
        });
    }

    @Override
    public void finishPurchaseTransaction(OldUser currentUser,
                                          String paymentGateway,
                                          String productId,
                                          String receiptData,
                                          String paymentId,
                                          final SetDataSourceCallback<PurchaseResult> callback) {
        // The PurchaseResult from the remote source is handed on unchanged, and none of it is kept
        // here.
        mStoreRemoteDataSource.finishPurchaseTransaction(currentUser, paymentGateway, productId, receiptData, paymentId,
                new SetDataSourceCallback<PurchaseResult>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(PurchaseResult data) {
                callback.onUpdated(data);
            }
        });
    }

        @Override
    public void getStoreList(final OldUser currentUser, final GetDataSourceCallback<List<StoreItem>> callback) {

        if (mProductInfoList != null) {
            // Respond immediately with cache
            callback.onLoaded(new ArrayList<>(mProductInfoList));
            return;
        }

        // Query remote server
        mStoreRemoteDataSource.getStoreList(currentUser, new GetDataSourceCallback<List<StoreItem>>() {
            @Override
            public void onLoaded(List<StoreItem> values) {
                // A copy is stored, so later changes the caller makes to values do not reach the
                // cache, and removeLocalDate edits only the copy.
                mProductInfoList = new ArrayList<>(values);
                callback.onLoaded(values);
            }

            @Override
            public void onDataNotAvailable() {
                // Nothing is cached on failure, so mProductInfoList stays null and the next call
                // tries the remote source again.
                callback.onDataNotAvailable();
            }
        });

    }

    @Override
    public void refresh() {
        // Only memory is cleared, and the next getStoreList fetches from the remote source.
        mProductInfoList = null;
    }

    @Override
    public void removeLocalDate(String productId) {
        // Nothing happens when the list is not loaded or productId is null or empty. For example,
        // with cached items p1, p2, p1 and productId p1, only the first p1 is removed, leaving p2,
        // p1.
        if(mProductInfoList != null && !TextUtils.isEmpty(productId)){
            // remove the first cached item with this product id
            for(Iterator<StoreItem> itr = mProductInfoList.iterator(); itr.hasNext();){
                StoreItem item = itr.next();
                if(item.getProductId().equals(productId)){
                    itr.remove();
                    return;
                }
            }

        }
    }

    @Override
    public void updateRemoteServer(OldUser currentUser,
                                   String paymentGateway,
                                   String receiptData,
                                   final SetDataSourceCallback<PurchaseResult> callback) {
        // Forwards the receipt data to the remote source and relays its result, leaving the cached
        // item list as it is.
        mStoreRemoteDataSource.updateRemoteServer(currentUser, paymentGateway, receiptData, new SetDataSourceCallback<PurchaseResult>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(PurchaseResult data) {
                callback.onUpdated(data);
            }
        });
    }

}
