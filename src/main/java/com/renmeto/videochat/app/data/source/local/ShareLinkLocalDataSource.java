/*
 * Saves and loads the current user's share links in greenDAO, tagging each with CurrentUserId and
 * answering synchronously through callbacks; reads return the links as a map keyed by link name.
 */
package com.renmeto.videochat.app.data.source.local;

import com.renmeto.videochat.app.data.DaoSession;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.ShareLink;
import com.renmeto.videochat.app.data.ShareLinkDao;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.ShareLinkDataSource;
import com.renmeto.videochat.app.helper.DatabaseManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareLinkLocalDataSource implements ShareLinkDataSource{

    private static final Logger logger = LoggerFactory.getLogger(ShareLinkLocalDataSource.class);

    @Override
    public void getShareLinks(OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback) {
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        QueryBuilder<ShareLink> qb = daoSession.getShareLinkDao().queryBuilder();
        qb.where(ShareLinkDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        // forCurrentThread gives a query instance bound to the calling thread.
        List<ShareLink> shareLinkList = qb.build().forCurrentThread().list();
        if (shareLinkList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            // If two stored rows share a link name, the one later in the list replaces the earlier
            // one in the map.
            Map<String, ShareLink> linkMap = new HashMap<>();
            for (ShareLink shareLink : shareLinkList) {
                linkMap.put(shareLink.getLinkName(), shareLink);
            }
            logger.debug("getShareLinks from local data source {}", linkMap);
            callback.onLoaded(linkMap);
        }
    }

    @Override
    public void setShareLink(OldUser currentUser, ShareLink shareLink, BaseDataSource.SetDataSourceCallback<ShareLink> callback) {
        ShareLinkDao shareLinkDao = DatabaseManager.getInstance().getDaoSession().getShareLinkDao();
        shareLink.setCurrentUserId(currentUser.getUid());
        // Replaces any stored row with the same key.
        shareLinkDao.insertOrReplace(shareLink);
        callback.onUpdated(shareLink);
    }

    /**
     * Batch form of setShareLink: all links are written in one transaction and the callback
     * receives the same list back.
     */
    public void setShareLinks(OldUser currentUser, List<ShareLink> linkList, BaseDataSource.SetDataSourceCallback<List<ShareLink>> callback) {
        for (ShareLink shareLink : linkList) {
            shareLink.setCurrentUserId(currentUser.getUid());
        }
        DatabaseManager.getInstance().getDaoSession().getShareLinkDao().insertOrReplaceInTx(linkList);
        logger.debug("setShareLinks to local data source {}", linkList);
        callback.onUpdated(linkList);
    }

}
