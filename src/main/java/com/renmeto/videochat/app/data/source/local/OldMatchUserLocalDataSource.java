/*
 * Keeps the current user's old match users and match rooms in the local greenDAO database and
 * answers every call synchronously through the given callback. Each query and delete is filtered
 * by CurrentUserId, so rows of different signed-in users stay apart. Match users are tied to rooms
 * by a shared match room token: setMatchRoom and setMatchRoomList copy the room's token onto each
 * of its users, and getMatchRoomList joins them back by that token. Both refresh methods do
 * nothing.
 */
package com.renmeto.videochat.app.data.source.local;

import androidx.collection.LongSparseArray;

import com.renmeto.videochat.app.data.DaoSession;
import com.renmeto.videochat.app.data.MatchRoom;
import com.renmeto.videochat.app.data.MatchRoomDao;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldMatchUserDao;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.OldMatchUserDataSource;
import com.renmeto.videochat.app.helper.DatabaseManager;
import com.renmeto.videochat.app.util.TimeUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldMatchUserLocalDataSource implements OldMatchUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldMatchUserLocalDataSource.class);

    /**
     * Row cap used only by get; getMatchRoomList and the write methods do not apply it.
     */
    private static final int MAX_OLD_MATCH_USERS = 30;

    @Override
    public void refresh(OldUser currentUser) {
        // DO NOTHING HERE
    }

    @Override
    public void refresh() {
        // DO NOTHING HERE
    }

    @Override
    public void del(OldUser currentUser, long uid, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        // Matches rows by both current user and uid; the callback gets true whether or not any row
        // matched, since the delete count is never checked.
        QueryBuilder<OldMatchUser> qb = DatabaseManager.getInstance().getDaoSession().getOldMatchUserDao().queryBuilder();
        qb.where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                OldMatchUserDao.Properties.Uid.eq(uid));
        // Rows are removed from the database only; entities already cached in the session are not
        // detached.
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
        callback.onUpdated(true);
    }

    @Override
    public void get(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        QueryBuilder<OldMatchUser> qb = DatabaseManager.getInstance().getDaoSession().getOldMatchUserDao().queryBuilder();
        qb.where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        // Newest first, and rows with equal UpdatedAt fall back to the higher Id first; with 45
        // stored rows the limit below keeps the 30 most recently updated.
        qb.orderDesc(OldMatchUserDao.Properties.UpdatedAt, OldMatchUserDao.Properties.Id);
        qb.limit(MAX_OLD_MATCH_USERS);
        List<OldMatchUser> matchUserList = qb.list();
        logger.debug("get from local data source {}", matchUserList);
        // An empty result goes to onDataNotAvailable rather than to onLoaded, so callers never
        // receive an empty list from here.
        if (matchUserList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(matchUserList);
        }
    }

    @Override
    public void getMatchRoomList(OldUser currentUser, int ignored, BaseDataSource.GetDataSourceCallback<List<MatchRoom>> callback) {
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        MatchRoomDao matchRoomDao = daoSession.getMatchRoomDao();
        OldMatchUserDao oldMatchUserDao = daoSession.getOldMatchUserDao();
        QueryBuilder<MatchRoom> matchRoomQueryBuilder = matchRoomDao.queryBuilder();
        matchRoomQueryBuilder.where(MatchRoomDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        matchRoomQueryBuilder.orderDesc(MatchRoomDao.Properties.UpdatedAt, MatchRoomDao.Properties.Id);
        List<MatchRoom> matchRoomList = matchRoomQueryBuilder.list();
        Iterator<MatchRoom> iterator = matchRoomList.iterator();
        while (iterator.hasNext()) {
            MatchRoom room = iterator.next();
            // One query per room, so ten stored rooms cost eleven queries in all.
            QueryBuilder<OldMatchUser> qb = oldMatchUserDao.queryBuilder();
            qb
                    .where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                            OldMatchUserDao.Properties.MatchRoomToken.eq(room.getMatchRoomToken()));
            List<OldMatchUser> matchUserList = qb.list();
            if (matchUserList.size() > 0) {
                room.setMatchUserList(matchUserList);
                room.setMatchRoomToken();
            } else {
                // rooms without any stored match user are dropped
                matchRoomDao.delete(room);
                // Removing through the iterator lets the list shrink while it is walked; calling
                // matchRoomList.remove here would throw ConcurrentModificationException on the
                // next step.
                iterator.remove();
            }
        }
        logger.debug("get match room list from local data source {}", matchRoomList);
        if (matchRoomList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(matchRoomList);
        }
    }

    @Override
    public void set(OldUser currentUser, List<OldMatchUser> newMatchUsers, BaseDataSource.SetDataSourceCallback<List<OldMatchUser>> callback) {
        OldMatchUserDao oldMatchUserDao = DatabaseManager.getInstance().getDaoSession().getOldMatchUserDao();
        long updatedAt = TimeUtils.getCurrentTime();
        for (OldMatchUser user : newMatchUsers) {
            user.setCurrentUserId(currentUser.getUid());
            user.setUpdatedAt(updatedAt);
        }
        oldMatchUserDao.insertOrReplaceInTx(newMatchUsers);
        logger.debug("set currentUser {} matchUsers {} to local data source", currentUser, newMatchUsers);
        callback.onUpdated(newMatchUsers);
    }


    @Override
    public void set(OldUser currentUser, OldMatchUser newMatchUser, BaseDataSource.SetDataSourceCallback<OldMatchUser> callback) {
        OldMatchUserDao oldMatchUserDao = DatabaseManager.getInstance().getDaoSession().getOldMatchUserDao();
        newMatchUser.setCurrentUserId(currentUser.getUid());
        newMatchUser.setUpdatedAt(TimeUtils.getCurrentTime());
        // The token becomes the uid as text, e.g. uid 42 gives "42", so getMatchRoomList only
        // finds this user under a room whose token equals that text.
        newMatchUser.setMatchRoomToken(String.valueOf(newMatchUser.getUid()));
        oldMatchUserDao.insertOrReplaceInTx(newMatchUser);
        logger.debug("set currentUser {} matchUesr {} to local data source", currentUser, newMatchUser);
        callback.onUpdated(newMatchUser);
    }


    @Override
    public void setMatchRoom(OldUser currentUser, MatchRoom newMatchRoom, BaseDataSource.SetDataSourceCallback<MatchRoom> callback) {
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        MatchRoomDao matchRoomDao = daoSession.getMatchRoomDao();
        OldMatchUserDao oldMatchUserDao = daoSession.getOldMatchUserDao();
        newMatchRoom.setCurrentUserId(currentUser.getUid());
        newMatchRoom.setUpdatedAt(System.currentTimeMillis());
        // The room's token has to be set before the loop, because each user copies it.
        newMatchRoom.setMatchRoomToken();
        List<OldMatchUser> matchUserList = newMatchRoom.getMatchUserList();
        for (OldMatchUser matchUser : matchUserList) {
            matchUser.setCurrentUserId(currentUser.getUid());
            matchUser.setMatchRoomToken(newMatchRoom.getMatchRoomToken());
        }
        // Users and room go in as two separate writes, not one transaction spanning both.
        oldMatchUserDao.insertOrReplaceInTx(matchUserList);
        matchRoomDao.insertOrReplace(newMatchRoom);
        logger.debug("set matchRoom {} to local data source", newMatchRoom);
        callback.onUpdated(newMatchRoom);
    }

    @Override
    public void setMatchRoomList(final OldUser currentUser, final List<MatchRoom> matchRoomList, BaseDataSource.SetDataSourceCallback<List<MatchRoom>> callback) {
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        MatchRoomDao matchRoomDao = daoSession.getMatchRoomDao();
        OldMatchUserDao oldMatchUserDao = daoSession.getOldMatchUserDao();

        //current old match users, key : uid, value : OldMatchUser
        QueryBuilder<OldMatchUser> qb = oldMatchUserDao.queryBuilder();
        qb.where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        // The old rows must be read before the deletes below, or the isClickMatch values
        // are lost.
        List<OldMatchUser> currentOldMatchUsers = qb.list();
        // Keyed by uid; if two stored rows share a uid, the later one in query order wins.
        LongSparseArray<OldMatchUser> userMap = new LongSparseArray<>();
        if (!currentOldMatchUsers.isEmpty()) {
            for (OldMatchUser matchUser : currentOldMatchUsers) {
                userMap.put(matchUser.getUid(), matchUser);
            }
        }

        List<OldMatchUser> allMatchUsers = new ArrayList<>();
        for (MatchRoom matchRoom : matchRoomList) {
            matchRoom.setCurrentUserId(currentUser.getUid());
            matchRoom.setUpdatedAt(System.currentTimeMillis());
            matchRoom.setMatchRoomToken();
            List<OldMatchUser> matchUserList = matchRoom.getMatchUserList();
            for (OldMatchUser matchUser : matchUserList) {
                matchUser.setCurrentUserId(currentUser.getUid());
                matchUser.setMatchRoomToken(matchRoom.getMatchRoomToken());
                // Example: a stored uid 7 with isClickMatch true passes true onto the incoming uid
                // 7 row; a uid with no stored row keeps the isClickMatch it arrived with.
                OldMatchUser oldOldMatchUser = userMap.get(matchUser.getUid());
                if (oldOldMatchUser != null) {
                    matchUser.setIsClickMatch(oldOldMatchUser.getIsClickMatch());
                }
            }
            //update match room
            matchRoom.setMatchUserList(matchUserList);
            allMatchUsers.addAll(matchUserList);
        }
        // Both tables are cleared for this user only once the new data is fully prepared, and
        // rewritten right after; other users' rows are untouched.
        matchRoomDao.queryBuilder().where(MatchRoomDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        oldMatchUserDao.queryBuilder().where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        oldMatchUserDao.insertOrReplaceInTx(allMatchUsers);
        matchRoomDao.insertOrReplaceInTx(matchRoomList);
        // Reversal comes after the insert, so it changes only the order the callback sees, not
        // what is stored: rooms given as [A, B, C] come back as [C, B, A], and the caller's own
        // list is reordered in place.
        Collections.reverse(matchRoomList);
        // Clearing the session drops its cached entities, including those the deletes above left
        // attached, so later queries build fresh objects from the database.
        daoSession.clear();
        logger.debug("set match room {} to local data source", matchRoomList);
        callback.onUpdated(matchRoomList);
    }
}
