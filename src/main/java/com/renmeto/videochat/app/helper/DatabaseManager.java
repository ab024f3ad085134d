/*
 * Opens the app's greenDAO database once and hands out its DaoMaster and a single DaoSession.
 * getInstance creates the manager on its first call, using double-checked locking on the volatile
 * INSTANCE. The constructor opens the "chacha-db" database for writing through the nested open
 * helper. That helper creates all tables when the database is created, and on any schema version
 * change it drops every table and creates them again, so stored rows are not carried across an
 * upgrade.
 */
package com.renmeto.videochat.app.helper;

import android.content.Context;
import android.util.Log;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.DaoMaster;
import com.renmeto.videochat.app.data.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseManager {
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private static final Logger LOG = LoggerFactory.getLogger(DatabaseManager.class);
    private static volatile DatabaseManager INSTANCE;

    /**
     * Takes the application context from CCApplication, so the application object must exist
     * before the first getInstance call; getWritableDb may run onCreate or onUpgrade here.
     */
    private DatabaseManager() {
        Context context = CCApplication.getInstance().getApplicationContext();
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "chacha-db");
        Database database = helper.getWritableDb();

        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static DatabaseManager getInstance() {
        // The first check avoids locking once the instance exists. The second check, made under
        // the lock, stops two threads that both saw null from each building a manager, and
        // volatile makes the finished object visible to other threads.
        if (INSTANCE == null) {
            synchronized (DatabaseManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DatabaseManager();
                }
            }
        }

        return INSTANCE;
    }

    /** Same instance as getInstance(); the context is the application's in any case. */
    public static DatabaseManager getInstance(Context context) {
        return getInstance();
    }

    public DaoMaster getDaoMaster() {
        return this.daoMaster;
    }

    /**
     * Every caller shares this one session, created in the constructor.
     */
    public DaoSession getDaoSession() {
        return this.daoSession;
    }

    private static class DatabaseOpenHelper extends DaoMaster.OpenHelper {
        public DatabaseOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 75");
            // The true argument makes greenDAO skip tables that already exist.
            DaoMaster.createAllTables(db, true);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            LOG.debug("Upgrading schema from version " + oldVersion + " to " + newVersion);
            DaoMaster daoMaster = new DaoMaster(db);
            daoMaster.newSession();
            // With true, a table that is missing does not make the drop fail; onCreate then
            // rebuilds the full schema.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
            LOG.debug("save preferences to new schema");
        }
    }
}
