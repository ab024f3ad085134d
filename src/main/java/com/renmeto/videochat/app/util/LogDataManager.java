/*
 * Stores debug log records in the app database through the LogDataDao taken from DatabaseManager's
 * session. init must run before getInstance, which otherwise returns null. Saving and clearing do
 * nothing unless DebugConfig.isDebug is set, while the two read methods query the table in any
 * build.
 */
package com.renmeto.videochat.app.util;

import android.content.Context;

import com.renmeto.videochat.app.data.LogData;
import com.renmeto.videochat.app.data.LogDataDao;

import java.util.List;

import com.renmeto.videochat.app.helper.DatabaseManager;
import d2.DebugConfig;

public class LogDataManager {

    private static LogDataManager instance;
    private LogDataDao logDataDao;

    public LogDataManager(Context context) {
        DatabaseManager daoMaster = DatabaseManager.getInstance(context);
        logDataDao = daoMaster.getDaoSession().getLogDataDao();
    }

    public static LogDataManager getInstance() {
        return instance;
    }

    /**
     * Only the first call builds the instance; later calls ignore their context.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new LogDataManager(context);
        }
    }

    /**
     * Returns true only in a debug build when every row was deleted; false covers both other
     * cases.
     */
    public boolean clearLogs() {
        if (!DebugConfig.isDebug) {
            return false;
        }
        try {
            logDataDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void saveLog(LogData logData) {
        if (!DebugConfig.isDebug) {
            return;
        }
        // insertOrReplace overwrites a stored row that has the same key instead of failing on
        // duplicates.
        logDataDao.insertOrReplace(logData);
    }

    public List<LogData> getAllLogs() {
        return logDataDao.loadAll();
    }

    public List<LogData> getLogsByType(int dataType) {
        // Returns only records whose DataType column equals dataType, built through the DAO's
        // query builder.
        return logDataDao.queryBuilder().where(LogDataDao.Properties.DataType.eq(dataType)).build().list();
    }
}
