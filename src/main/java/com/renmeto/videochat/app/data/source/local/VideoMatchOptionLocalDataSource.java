/*
 * Keeps one video match option per user, plus its tags, in greenDAO; tags sit in their own table
 * keyed by CurrentUserId and are attached on read. set stamps the user id, looks up the stored
 * option through get, then replaces the tags and writes the option. On first save showAccept comes
 * from the AppSettings default; later it is kept from the stored option when the new data has
 * none. Callbacks fire synchronously.
 */
package com.renmeto.videochat.app.data.source.local;

import com.renmeto.videochat.app.data.DaoSession;
import com.renmeto.videochat.app.data.MatchOptionTag;
import com.renmeto.videochat.app.data.MatchOptionTagDao;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.VideoMatchOption;
import com.renmeto.videochat.app.data.VideoMatchOptionDao;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.VideoMatchOptionDataSource;
import com.renmeto.videochat.app.manager.AppSettings;
import com.renmeto.videochat.app.helper.DatabaseManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoMatchOptionLocalDataSource implements VideoMatchOptionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(VideoMatchOptionLocalDataSource.class);

    @Override
    public void get(OldUser currentUser, BaseDataSource.GetDataSourceCallback<VideoMatchOption> callback) {
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        VideoMatchOptionDao matchOptionDao = daoSession.getVideoMatchOptionDao();
        MatchOptionTagDao matchOptionTagDao = daoSession.getMatchOptionTagDao();
        QueryBuilder<VideoMatchOption> qb = matchOptionDao.queryBuilder();
        qb.where(VideoMatchOptionDao.Properties.CurrentUserId.eq(currentUser.getUid()));
        // unique() yields null when the user has no option and throws if more than one row
        // matches.
        VideoMatchOption option = qb.build().forCurrentThread().unique();
        if (option == null) {
            logger.debug("no data in local resource");
            callback.onDataNotAvailable();
        } else {
            QueryBuilder<MatchOptionTag> qbTag = matchOptionTagDao.queryBuilder();
            qbTag.where(MatchOptionTagDao.Properties.CurrentUserId.eq(currentUser.getUid()));
            List<MatchOptionTag> tagList = qbTag.build().forCurrentThread().list();
            // Tags are fetched by user id rather than through the option row, and the list may be
            // empty.
            option.setMatchTagList(tagList);
            logger.debug("get videomatchoption {} from local source", option);
            callback.onLoaded(option);
        }
    }

    @Override
    public void set(final OldUser currentUser, final VideoMatchOption newData, final boolean showNoTag, final BaseDataSource.SetDataSourceCallback<VideoMatchOption> callback) {
        newData.setCurrentUserId(currentUser.getUid());
        // A null or empty tag list skips stamping, and replaceTags then stores no tags.
        if (newData.getMatchTagList() != null && newData.getMatchTagList().size() > 0) {
            for (MatchOptionTag matchOptionTag : newData.getMatchTagList()) {
                matchOptionTag.setCurrentUserId(currentUser.getUid());
            }
        }
        get(currentUser, new BaseDataSource.GetDataSourceCallback<VideoMatchOption>() {
            @Override
            public void onDataNotAvailable() {
                DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
                VideoMatchOptionDao matchOptionDao = daoSession.getVideoMatchOptionDao();
                replaceTags(daoSession.getMatchOptionTagDao(), currentUser, newData);
                // On the first save showAccept always comes from the app default, overriding any
                // value newData carries.
                newData.setShowAccept(AppSettings.getInstance().getDefaultShowAccept());
                matchOptionDao.insertOrReplace(newData);
                callback.onUpdated(newData);
            }

            @Override
            public void onLoaded(VideoMatchOption oldData) {
                logger.debug("new data after setting {}", oldData);
                DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
                VideoMatchOptionDao matchOptionDao = daoSession.getVideoMatchOptionDao();
                replaceTags(daoSession.getMatchOptionTagDao(), currentUser, newData);
                // keep the stored value when the new data does not carry one
                if (newData.getShowAccept() == null) {
                    newData.setShowAccept(oldData.getShowAccept());
                }
                // Replaces the stored option with the same key.
                matchOptionDao.insertOrReplace(newData);
                callback.onUpdated(newData);
            }
        });
    }

    @Override
    public void refresh() {
        // DO NOTHING HERE
    }

    /**
     * The current user's tags are cleared before the new tags are written, so an empty tag list
     * leaves no tags stored; other users' tags stay.
     */
    private static void replaceTags(MatchOptionTagDao matchOptionTagDao, OldUser currentUser, VideoMatchOption newData) {
        matchOptionTagDao.queryBuilder()
                .where(MatchOptionTagDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        if (newData.getMatchTagList() != null && newData.getMatchTagList().size() > 0) {
            matchOptionTagDao.insertOrReplaceInTx(newData.getMatchTagList());
        }
    }
}
