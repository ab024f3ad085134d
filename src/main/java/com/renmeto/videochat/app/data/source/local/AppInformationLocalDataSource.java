/*
 * Stores per-user app information rows in the greenDAO database and serves them back as a map
 * keyed by each row's key. Every read and write goes through the DatabaseManager's shared DAO
 * session and reports to the callback synchronously, before the method returns. The three
 * single-item getters always answer not-available, so reading goes through getAppInformations
 * only. setAppInformations replaces a user's whole set of rows, while setAppInformation upserts
 * one row.
 */
package com.renmeto.videochat.app.data.source.local;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppInformation;
import com.renmeto.videochat.app.data.AppInformationDao;
import com.renmeto.videochat.app.data.AppNoticeInformation;
import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.AppInformationDataSource;
import com.renmeto.videochat.app.helper.DatabaseManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Concrete implementation of a data source as a db.
 */
public class AppInformationLocalDataSource implements AppInformationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(AppInformationLocalDataSource.class);

    @Override
    public void getAppConfigInformation(@NonNull OldUser user, GetDataSourceCallback<AppConfigInformation> callback) {
          logger.debug("don't support this function, please call getAppInformations()");
          callback.onDataNotAvailable();
    }

    @Override
    public void getAppInformations(@NonNull OldUser user, GetDataSourceCallback<Map<String, AppInformation>> callback) {
        // Selects only rows whose CurrentUserId equals the user's uid; forCurrentThread binds the
        // query to the calling thread, so the lookup runs right here.
        List<AppInformation> AppInformationList = DatabaseManager.getInstance().getDaoSession().getAppInformationDao().queryBuilder()
                  .where(AppInformationDao.Properties.CurrentUserId.eq(user.getUid()))
                  .build().forCurrentThread().list();

        // An empty result is reported as not-available rather than as an empty map, so onLoaded
        // always receives at least one entry.
        if (AppInformationList.isEmpty()) {
              callback.onDataNotAvailable();
              return;
          }
        Map<String, AppInformation> AppInformationMap = new HashMap<>();
        // Rows sharing a key overwrite earlier ones in the map, so the last row in query order
        // wins; two rows keyed notice yield one map entry.
        for (AppInformation AppInformation : AppInformationList) {
              AppInformationMap.put(AppInformation.getKey(), AppInformation);
        }
        logger.debug("getAppInformations from local data source {}", AppInformationMap);
        callback.onLoaded(AppInformationMap);
    }

    @Override
    public void getAppNoticeInformation(@NonNull OldUser user, GetDataSourceCallback<AppNoticeInformation> callback) {
          logger.debug("don't support this function, please call getAppInformations()");
          callback.onDataNotAvailable();
    }

    @Override
    public void getAppVersionInformation(@NonNull OldUser user, GetDataSourceCallback<AppVersionInformation> callback) {
          logger.debug("don't support this function, please call getAppInformations()");
          callback.onDataNotAvailable();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setAppInformation(@NonNull OldUser user, AppInformation appInformation, SetDataSourceCallback<AppInformation> callback) {
          // The owner uid is stamped before the upsert so that getAppInformations' CurrentUserId
          // filter finds this row.
          appInformation.setCurrentUserId(user.getUid());
          DatabaseManager.getInstance().getDaoSession().getAppInformationDao().insertOrReplace(appInformation);
          logger.debug("set appinformation to local data source {}", appInformation);
          callback.onUpdated(appInformation);
    }

    @Override
    public void setAppInformations(@NonNull OldUser user, List<AppInformation> appInformations, SetDataSourceCallback<List<AppInformation>> callback) {
          // Each item gets the owner uid first, so the inserted rows match the delete filter on
          // the next replace.
          for (AppInformation appInformation : appInformations) {
              appInformation.setCurrentUserId(user.getUid());
          }
          AbstractDao appInformationDao = DatabaseManager.getInstance().getDaoSession().getAppInformationDao();
          // This user's rows are cleared before the new list goes in; swapping these two steps
          // would wipe the fresh rows. An empty list leaves no rows for this user.
          appInformationDao.queryBuilder().where(AppInformationDao.Properties.CurrentUserId.eq(user.getUid()))
                  .buildDelete().executeDeleteWithoutDetachingEntities();
          // All rows are written in one transaction after the delete.
          appInformationDao.insertOrReplaceInTx(appInformations);
          logger.debug("setAppInformations to local data source {}", appInformations);
          callback.onUpdated(appInformations);
    }
}
