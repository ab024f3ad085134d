/*
 * Serves a user's share links, keyed by link name, from an in-memory map, then local storage, then
 * the remote source. getShareLinks checks the map first. When the map is null it asks the local
 * source, unless refresh has set the dirty flag, in which case it goes straight to the remote
 * source. A remote load is written through setShareLinks: a successful local save rebuilds the map
 * and clears the flag, and a failed one sets the flag. The three product-link getters each read
 * one fixed key from the result of getShareLinks.
 */
package com.renmeto.videochat.app.data.source.repo;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.ShareLink;
import com.renmeto.videochat.app.data.source.BaseDataSource.GetDataSourceCallback;
import com.renmeto.videochat.app.data.source.BaseDataSource.SetDataSourceCallback;
import com.renmeto.videochat.app.data.source.ShareLinkDataSource;
import com.renmeto.videochat.app.data.source.local.ShareLinkLocalDataSource;
import com.renmeto.videochat.app.data.source.remote.ShareLinkRemoteDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareLinkRepository implements ShareLinkDataSource {

    private static final Logger logger = LoggerFactory.getLogger(
            ShareLinkRepository.class);

    private ShareLinkRemoteDataSource mRemoteDataSource;

    private ShareLinkLocalDataSource mLocalDataSource;

    /**
     * Maps link name to ShareLink. It is null until setShareLinks succeeds and again after
     * refresh, and a null map is what sends getShareLinks to the data sources.
     */
    private Map<String, ShareLink> mCachedShareLinks;

    /**
     * Set by refresh and by a failed local save in setShareLinks. While it is true and the map is
     * null, getShareLinks skips local storage and asks the remote source.
     */
    private boolean mCacheIsDirty = false;

    public ShareLinkRepository(
            ShareLinkRemoteDataSource remoteDataSource,
            ShareLinkLocalDataSource localDataSource){
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }


    /**
     * Remote load with local fallback. If the remote source has nothing, the local source answers
     * the callback directly; if it returns links, they are saved locally and cached before the
     * caller hears back.
     */
    private void getShareLinksFromRemoteDataSource(final OldUser currentUser,
                                            final GetDataSourceCallback<Map<String, ShareLink>> callback) {
        mRemoteDataSource.getShareLinks(currentUser, new GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onDataNotAvailable() {
                mLocalDataSource.getShareLinks(currentUser, callback);
            }

            @Override
            public void onLoaded(Map<String, ShareLink> values) {
                // setShareLinks takes a list, so the map's values are copied out; the keys are
                // rebuilt later from each link's getLinkName.
                List<ShareLink> list = new ArrayList<>(values.values());
                setShareLinks(currentUser, list, new SetDataSourceCallback<List<ShareLink>>() {
                    @Override
                    public void onError() {
                        // A failed local save reaches the caller as no data, even though the
                        // remote load itself succeeded.
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(List<ShareLink> data) {
                        // By now setShareLinks has replaced mCachedShareLinks, so the caller
                        // receives the cache map itself rather than a copy like the one
                        // getShareLinks hands out.
                        callback.onLoaded(mCachedShareLinks);
                    }
                });
            }
        });
    }

    public void getProductInviteFBLink(OldUser currentUser, GetDataSourceCallback<ShareLink> callback) {
        getShareLinks(currentUser, new GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, ShareLink> shareLinks) {
                // A missing key and a failed load both reach the caller as onDataNotAvailable, so
                // the two cases look the same.
                ShareLink shareLink = shareLinks.get("PRODUCT_INVITE_FB");
                if(shareLink != null){
                    callback.onLoaded(shareLink);
                }else{
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Same lookup as getProductInviteFBLink, using the key PRODUCT_INVITE_SMS.
     */
    public void getProductInviteSmsLink(OldUser currentUser, GetDataSourceCallback<ShareLink> callback) {
        getShareLinks(currentUser, new GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, ShareLink> shareLinks) {
                ShareLink shareLink = shareLinks.get("PRODUCT_INVITE_SMS");
                if(shareLink != null){
                    callback.onLoaded(shareLink);
                }else{
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Same lookup as getProductInviteFBLink, using the key PRODUCT_SHARE.
     */
    public void getProductShareLink(OldUser currentUser, GetDataSourceCallback<ShareLink> callback) {
        getShareLinks(currentUser, new GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(Map<String, ShareLink> shareLinks) {
                ShareLink shareLink = shareLinks.get("PRODUCT_SHARE");
                if(shareLink != null){
                    callback.onLoaded(shareLink);
                }else{
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getShareLinks(final OldUser currentUser, final GetDataSourceCallback<Map<String, ShareLink>> callback) {

        if (mCachedShareLinks != null) {
            // Respond immediately with cache
            Map<String, ShareLink> tmp  = new HashMap<>(mCachedShareLinks);
            logger.debug("getAppInformations from memory {}", tmp);
            // The caller receives tmp, a copy, so adding or removing its entries does not change
            // mCachedShareLinks.
            callback.onLoaded(tmp);
            return;
        }

        if (mCacheIsDirty) {
            // If the cache is dirty we need to fetch new data from the network.
            getShareLinksFromRemoteDataSource(currentUser, callback);
        } else {
            // Query the local mLocalDataSource first.
            mLocalDataSource.getShareLinks(currentUser, new GetDataSourceCallback<Map<String, ShareLink>>() {
                @Override
                public void onLoaded(Map<String, ShareLink> values) {
                    // Links found locally are passed on without filling mCachedShareLinks, so each
                    // call reads local storage again until setShareLinks populates the map.
                    callback.onLoaded(values);
                }

                @Override
                public void onDataNotAvailable() {
                    // No data in local mLocalDataSource, try the mRemoteDataSource
                    getShareLinksFromRemoteDataSource(currentUser, callback);
                }
            });
        }

    }


    /**
     * Clearing the map and setting the flag together make the next getShareLinks skip local
     * storage and fetch from the remote source.
     */
    public void refresh() {
        mCacheIsDirty = true;
        mCachedShareLinks = null;
    }

    @Override
    public void setShareLink(final OldUser currentUser, final ShareLink shareLink, final SetDataSourceCallback<ShareLink> callback) {
        mLocalDataSource.setShareLink(currentUser, shareLink, new SetDataSourceCallback<ShareLink>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(ShareLink data) {
                // Only an existing map is updated. When the map is null the link is kept in local
                // storage alone and is picked up by a later load.
                if(mCachedShareLinks != null){
                    mCachedShareLinks.put(data.getLinkName(), data);
                }
                callback.onUpdated(data);
            }
        });
    }

    public void setShareLinks(final OldUser currentUser, final List<ShareLink> shareLinks, final SetDataSourceCallback<List<ShareLink>> callback) {
        mLocalDataSource.setShareLinks(currentUser, shareLinks, new SetDataSourceCallback<List<ShareLink>>() {
            @Override
            public void onError() {
                // The map is not touched here, so while it is null the next getShareLinks goes to
                // the remote source instead of local storage.
                mCacheIsDirty = true;
                callback.onError();
            }

            @Override
            public void onUpdated(List<ShareLink> data) {
                // The map is rebuilt from the list the local source reports as saved, and a
                // repeated name keeps only the later link. For example, links named A, B, A give a
                // map of size 2 that holds the second A.
                Map<String, ShareLink> map = new HashMap<>();
                for(ShareLink shareLink : data) {
                    map.put(shareLink.getLinkName(), shareLink);
                }
                mCacheIsDirty = false;
                mCachedShareLinks = map;
                callback.onUpdated(data);
            }
        });
    }
}
