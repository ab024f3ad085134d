/*
 * Persists OldUser records locally and looks them up by uid. The three-argument set first reads
 * the stored record through get, then upserts the new one; when noCallBack is false it copies the
 * cached lastShowPrimeGuideBar onto the incoming user before writing. The two-argument set does
 * nothing and never calls its callback.
 */
package com.renmeto.videochat.app.data.source.local;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OldUserDao;
import com.renmeto.videochat.app.data.source.OldUserDataSource;
import com.renmeto.videochat.app.helper.DatabaseManager;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldUserLocalDataSource implements OldUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldUserLocalDataSource.class);

    @Override
    public void set(OldUser olduser, SetDataSourceCallback<OldUser> callback) {
    }

    public void set(OldUser olduser, boolean noCallBack, SetDataSourceCallback<OldUser> callback) {
        get("", olduser.getUid(), new GetDataSourceCallback<OldUser>() {
            @Override
            public void onLoaded(@NonNull OldUser cachedUser) {
                AbstractDao oldUserDao = DatabaseManager.getInstance().getDaoSession().getOldUserDao();
                if (!noCallBack) {
                    olduser.setLastShowPrimeGuideBar(cachedUser.getLastShowPrimeGuideBar());
                }
                oldUserDao.insertOrReplace(olduser);
                callback.onUpdated(olduser);
            }

            @Override
            public void onDataNotAvailable() {
                AbstractDao oldUserDao = DatabaseManager.getInstance().getDaoSession().getOldUserDao();
                // With no stored record there is nothing to carry over, so the user is written as
                // given.
                oldUserDao.insertOrReplace(olduser);
                callback.onUpdated(olduser);
            }
        });
    }

    @Override
    public void get(String zuid, long uid, GetDataSourceCallback<OldUser> callback) {
        // unique() yields null when no row has this uid, which is reported as not-available.
        OldUser oldUser = DatabaseManager.getInstance().getDaoSession().getOldUserDao()
                .queryBuilder()
                .where(OldUserDao.Properties.Uid.eq(uid))
                .build().forCurrentThread().unique();
        if (oldUser == null) {
            logger.debug("no data in local resource");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get olduser {} from local source", oldUser);
            callback.onLoaded(oldUser);
        }
    }

    @Override
    public void refresh() {
    }
}
