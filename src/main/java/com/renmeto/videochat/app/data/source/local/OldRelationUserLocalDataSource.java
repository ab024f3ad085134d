/*
 * Stores the current user's relation users in the local greenDAO database, each row tagged with
 * CurrentUserId, and reports results to callbacks synchronously; reads with no match go to
 * onDataNotAvailable. Bulk writes go through setRelationUsers, which reads the stored rows, hands
 * them to setUpdatedOldRelationUsers to reset relationship types and keep the later deletion time,
 * and then reloads the full list for the callback.
 */
package com.renmeto.videochat.app.data.source.local;

import androidx.collection.LongSparseArray;

import com.renmeto.videochat.app.data.OldRelationUser;
import com.renmeto.videochat.app.data.OldRelationUserDao;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OldUserDao;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.OldRelationUserDataSource;
import com.renmeto.videochat.app.helper.DatabaseManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldRelationUserLocalDataSource implements OldRelationUserDataSource {

    private static final Logger logger = LoggerFactory.getLogger(OldRelationUserLocalDataSource.class);

    @Override
    public void refresh() {
        // DO NOTHING HERE
    }

    @Override
    public void getRelationUserList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        OldRelationUserDao oldRelationUserDao = DatabaseManager.getInstance().getDaoSession().getOldRelationUserDao();
        QueryBuilder<OldRelationUser> relationUserQueryBuilder = oldRelationUserDao.queryBuilder();
        relationUserQueryBuilder.where(OldRelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        List<OldRelationUser> oldRelationUsers = relationUserQueryBuilder.build().list();
        if (oldRelationUsers.isEmpty()) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get relation users from local data source {}", oldRelationUsers);
            callback.onLoaded(oldRelationUsers);
        }
    }

    @Override
    public void setRelationUsers(final OldUser currentUser, final List<OldRelationUser> newData, final BaseDataSource.SetDataSourceCallback<List<OldRelationUser>> callback) {
        // getRelationUserList calls back before it returns, so the whole update runs inside this
        // call on the caller's thread.
        getRelationUserList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {

            @Override
            public void onDataNotAvailable() {
                // Nothing stored yet, so an empty lookup is passed and every incoming user is
                // treated as unseen.
                LongSparseArray<OldRelationUser> oldDataSparseArray = new LongSparseArray<>();
                setUpdatedOldRelationUsers(currentUser, oldDataSparseArray, newData, callback);
            }

            @Override
            public void onLoaded(List<OldRelationUser> oldRelationUsers) {
                // Indexed by uid so each incoming user finds its stored row in one lookup; a
                // repeated uid keeps the later row.
                LongSparseArray<OldRelationUser> oldDataSparseArray = new LongSparseArray<>();
                for (OldRelationUser oldRelationUser : oldRelationUsers) {
                    oldDataSparseArray.put(oldRelationUser.getUid(), oldRelationUser);
                }
                setUpdatedOldRelationUsers(currentUser, oldDataSparseArray, newData, callback);
            }
        });
    }

    @Override
    public void get(OldUser currentUser, int uid, BaseDataSource.GetDataSourceCallback<OldRelationUser> callback) {
        OldRelationUserDao oldRelationUserDao = DatabaseManager.getInstance().getDaoSession().getOldRelationUserDao();
        QueryBuilder<OldRelationUser> qb = oldRelationUserDao.queryBuilder();
        qb.where(OldRelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()), OldRelationUserDao.Properties.Uid.eq(uid));
        OldRelationUser relationUser = qb.build().unique();
        if (relationUser == null) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get relationUser from data source {}", relationUser);
            callback.onLoaded(relationUser);
        }
    }

    @Override
    public void set(OldUser currentUser, OldRelationUser newData, BaseDataSource.SetDataSourceCallback<OldRelationUser> callback) {
        OldRelationUserDao oldRelationUserDao = DatabaseManager.getInstance().getDaoSession().getOldRelationUserDao();
        newData.setCurrentUserId(currentUser.getUid());
        // Replaces any stored row with the same key; the callback runs before the log line.
        oldRelationUserDao.insertOrReplace(newData);
        callback.onUpdated(newData);
        logger.debug("set relationuser to local data source {}", newData);
    }

    @Override
    public void getFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        OldRelationUserDao oldRelationUserDao = DatabaseManager.getInstance().getDaoSession().getOldRelationUserDao();
        QueryBuilder<OldRelationUser> relationUserQueryBuilder = oldRelationUserDao.queryBuilder();
        // Only rows whose relationship type equals 1 are returned; after a bulk write, users left
        // out of that write have been reset to 0 and no longer match.
        relationUserQueryBuilder.where(OldRelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                OldRelationUserDao.Properties.RelationshipType.eq(1));
        List<OldRelationUser> friendList = relationUserQueryBuilder.build().list();
        if (friendList.isEmpty()) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get friends from local data source {}", friendList);
            callback.onLoaded(friendList);
        }
    }

    private void setUpdatedOldRelationUsers(OldUser currentUser,
                                            LongSparseArray<OldRelationUser> oldDataSparseArray,
                                            List<OldRelationUser> newData,
                                            final BaseDataSource.SetDataSourceCallback<List<OldRelationUser>> callback) {
        // reset the relationship type of all stored relation users before writing the new ones
        String updateSql =
                "update OLD_RELATION_USER set " + OldRelationUserDao.Properties.RelationshipType.columnName + "=? where " + OldRelationUserDao.Properties.CurrentUserId.columnName + "=?";
        // Raw SQL updates the table directly, past greenDAO's entities. Every stored row of this
        // user gets type 0, so a user missing from newData stays stored with type 0, while users
        // in newData get their own type back from the insert below.
        DatabaseManager.getInstance().getDaoMaster().getDatabase().execSQL(updateSql, new Object[]{0, currentUser.getUid()});

        OldRelationUserDao oldRelationUserDao = DatabaseManager.getInstance().getDaoSession().getOldRelationUserDao();
        for (OldRelationUser relationUser : newData) {
            relationUser.setCurrentUserId(currentUser.getUid());
            OldRelationUser oldItem = oldDataSparseArray.get(relationUser.getUid());
            // The larger lastDeletedAt wins: stored 500 and incoming 300 keeps 500, incoming 800
            // keeps 800; users with no stored row keep their incoming value.
            if (oldItem != null && oldItem.getLastDeletedAt() > relationUser.getLastDeletedAt()) {
                relationUser.setLastDeletedAt(oldItem.getLastDeletedAt());
            }
        }
        logger.debug("set relationusers to local data source {}", newData);
        oldRelationUserDao.insertOrReplaceInTx(newData);
        // The reload returns every stored row of this user, including those not in newData; an
        // empty result is reported as onError.
        getRelationUserList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onError();
            }

            @Override
            public void onLoaded(List<OldRelationUser> relationUsers) {
                callback.onUpdated(relationUsers);
            }
        });
    }
}
