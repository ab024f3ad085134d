/*
 * Answers status and subscription-detail queries from an in-memory cache, the local data source
 * and the remote data source, and adds store product details to subscription details. Status comes
 * from memory if present, otherwise from local storage, otherwise from remote; remote results pass
 * through setVCPStatus so they are saved locally and cached before the caller sees them.
 * Subscription details are fetched from remote once and cached, then every call attaches product
 * details from BillingManager. refresh clears both caches and marks the cache dirty, which makes
 * the next status lookup also fetch from remote.
 */
package com.renmeto.videochat.app.data.source.remote;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.ProductDetailsWrapper;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.VCPDataSource;
import com.renmeto.videochat.app.data.source.local.VCPLocalDataSource;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;
import com.renmeto.videochat.app.helper.billing.BillingManager;
import com.renmeto.videochat.app.util.TimeUtils;

import callback.FetchCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCPRepository implements VCPDataSource {

    private Logger logger = LoggerFactory.getLogger(getClass());

    VCPRemoteDataSource mRemoteDataSource;
    VCPLocalDataSource mLocalDataSource;

    /**
     * In-memory status cache; null means the next getVCPStatus goes to local storage.
     */
    private VCPStatusInfo mVIPStatusInfo;
    /**
     * In-memory details cache; null means the next getVCPSubsInfo goes to remote.
     */
    private VCPSubsInfo mVIPSubsInfo;

    /**
     * Set true by refresh and by a failed local save, and false after a successful one; it decides
     * whether status lookups start a remote fetch.
     */
    private boolean mCacheIsDirty = false;
    /**
     * Time in milliseconds of the last refresh; stays 0 until the first refresh.
     */
    private long lastRefreshTime;

    public VCPRepository() {
        mRemoteDataSource = new VCPRemoteDataSource();
        mLocalDataSource = new VCPLocalDataSource();
    }

    /**
     * The remote result is saved locally first, and the caller gets the object returned by that
     * save; if the save fails, the caller gets onDataNotAvailable even though remote succeeded.
     */
    private void getVCPStatusFromRemote(@NonNull BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        mRemoteDataSource.getVCPStatus(new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
            @Override
            public void onLoaded(@NonNull VCPStatusInfo dataResponse) {
                setVCPStatus(dataResponse, new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
                    @Override
                    public void onLoaded(@NonNull VCPStatusInfo response) {
                        callback.onLoaded(response);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }


    /**
     * Calls refresh when TimeUtils reports lastRefreshTime as older than a day or on another date;
     * refresh resets lastRefreshTime, so the next check measures from then.
     */
    private void needRefresh() {
        if (TimeUtils.isOlderThanOneDay(lastRefreshTime) || TimeUtils.isDifferentDate(lastRefreshTime)) {
            refresh();
        }
    }

    @Override
    public void getVCPStatus(@NonNull BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        // Order matters: the local lookup starts first, then needRefresh may clear the caches and
        // set the dirty flag, then the dirty flag decides whether a remote fetch also starts.
        if (mVIPStatusInfo == null) {
            mLocalDataSource.getVCPStatus(new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
                @Override
                public void onLoaded(@NonNull VCPStatusInfo dataResponse) {
                    mVIPStatusInfo = dataResponse;
                    logger.debug("getVCPStatus from local {}", mVIPStatusInfo);
                    callback.onLoaded(dataResponse);
                }

                @Override
                public void onDataNotAvailable() {
                    // A local miss goes remote only when the cache is not dirty, because the dirty
                    // branch below already starts a remote fetch.
                    if (!mCacheIsDirty) {
                        getVCPStatusFromRemote(callback);
                    }
                }
            });

            needRefresh();
            // When dirty, a remote fetch runs alongside the local lookup, so the callback can
            // receive a local result and later a remote one.
            if (mCacheIsDirty) {
                getVCPStatusFromRemote(callback);
            }
        } else {
            logger.debug("getVCPStatus from memory {}", mVIPStatusInfo);
            // A cache hit answers synchronously.
            callback.onLoaded(mVIPStatusInfo);
        }
    }

    /**
     * Collects the IDs of both product lists, queries BillingManager once, and attaches the
     * matching ProductDetailsWrapper to each product by ID. Products with no returned ID keep
     * their earlier details. Success and error both deliver onLoaded, so a failed query still
     * yields the details without fresh product data. The passed object is changed in place, and
     * when it is the cached one the attached details stay on it.
     */
    private void tryLoadPrice(final VCPSubsInfo vipSubsInfo, final BaseDataSource.GetDataSourceCallback<VCPSubsInfo> callback) {
        final boolean[] hasResultSub = {false};
        List<String> vcpProductIds = new ArrayList<>();
        List<String> sVipProductIds = new ArrayList<>();

        if (vipSubsInfo.getMultiProducts() != null && !vipSubsInfo.getMultiProducts().isEmpty()) {
            for (PrimeDetailResponse.Products one : vipSubsInfo.getMultiProducts()) {
                vcpProductIds.add(one.getProductId());
            }
        }
        // IDs from the second list go into the same list as the first, so the single query covers
        // both.
        if (vipSubsInfo.getMultiSVipProducts() != null && !vipSubsInfo.getMultiSVipProducts().isEmpty()) {
            for (PrimeDetailResponse.Products one : vipSubsInfo.getMultiSVipProducts()) {
                vcpProductIds.add(one.getProductId());
            }
        }

        FetchCallback<List<ProductDetailsWrapper>> callbackSub = new FetchCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onFetched(List<ProductDetailsWrapper> productWrappers) {
                logger.debug("tryLoadPrice 000");
                // Keyed by product ID; if two wrappers share an ID, the later one wins.
                Map<String, ProductDetailsWrapper> productMap = new HashMap<>();
                for (ProductDetailsWrapper one : productWrappers) {
                    productMap.put(one.getProductId(), one);
                }
                if (vipSubsInfo.getMultiProducts() != null && !vipSubsInfo.getMultiProducts().isEmpty()) {
                    for (PrimeDetailResponse.Products one : vipSubsInfo.getMultiProducts()) {
                        ProductDetailsWrapper tmp = productMap.get(one.getProductId());
                        if (tmp != null) {
                            one.setProductDetails(tmp);
                        }
                    }
                }
                if (vipSubsInfo.getMultiSVipProducts() != null && !vipSubsInfo.getMultiSVipProducts().isEmpty()) {
                    for (PrimeDetailResponse.Products one : vipSubsInfo.getMultiSVipProducts()) {
                        ProductDetailsWrapper tmp = productMap.get(one.getProductId());
                        if (tmp != null) {
                            one.setProductDetails(tmp);
                        }
                    }
                }

                hasResultSub[0] = true;
                logger.debug("tryLoadPrice 000 callback 11");
                callback.onLoaded(vipSubsInfo);
                logger.debug("tryLoadPrice 000 callback");
            }

            @Override
            public void onError(String errMsg) {
                logger.error("tryLoadPrice error: " + errMsg);
                hasResultSub[0] = true;
                callback.onLoaded(vipSubsInfo);
            }
        };

        BillingManager.getInstance().queryProductDetails(true, callbackSub, vcpProductIds.toArray(new String[0]));
    }

    @Override
    public void getVCPSubsInfo(@NonNull BaseDataSource.GetDataSourceCallback<VCPSubsInfo> callback) {
        // Details are fetched from remote only while the cache is empty; afterwards only product
        // details are queried again.
        if (mVIPSubsInfo == null) {
            mRemoteDataSource.getVCPSubsInfo(new BaseDataSource.GetDataSourceCallback<VCPSubsInfo>() {
                @Override
                public void onLoaded(@NonNull VCPSubsInfo dataResponse) {
                    logger.debug("getVCPSubsInfo from remote {}", "onload");
                    mVIPSubsInfo = dataResponse;
                    tryLoadPrice(mVIPSubsInfo, callback);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        } else {
            tryLoadPrice(mVIPSubsInfo, callback);
        }
    }

    public boolean isRefreshed(){
        // True when either cache is empty, e.g. status loaded but details not yet loaded gives
        // true, as does any moment after refresh.
        return mVIPStatusInfo== null || mVIPSubsInfo== null;
    }

    @Override
    public void refresh() {
        logger.debug("refresh()");
        mVIPSubsInfo = null;
        mVIPStatusInfo = null;
        // Dirty makes the next getVCPStatus fetch from remote as well as reading local storage.
        mCacheIsDirty = true;
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void setCurrentUser(OldUser user) {
        // Only forwards the user; the memory caches keep data loaded earlier until refresh is
        // called.
        mRemoteDataSource.setCurrentUser(user);
        mLocalDataSource.setCurrentUser(user);
    }

    // send to local
    @Override
    public void setVCPStatus(VCPStatusInfo vipStatusInfo, @NonNull BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        // A successful save updates the memory cache and clears the dirty flag; a failure sets it,
        // so a later getVCPStatus goes to remote again.
        mLocalDataSource.setVCPStatus(vipStatusInfo, new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
            @Override
            public void onLoaded(@NonNull VCPStatusInfo response) {
                mVIPStatusInfo = response;
                logger.debug("getVCPStatus from remote {}", mVIPStatusInfo);
                mCacheIsDirty = false;
                callback.onLoaded(response);
            }

            @Override
            public void onDataNotAvailable() {
                mCacheIsDirty = true;
                callback.onDataNotAvailable();
            }
        });
    }
}
