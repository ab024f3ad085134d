/*
 * Defines the schema, at version 75, for the greenDAO database: it creates or drops the table of
 * every listed DAO, supplies open helpers that build the tables on first open, and produces
 * DaoSession objects. Constructing a DaoMaster registers each DAO class so that newSession can
 * hand DaoSession the resulting config map. The DAO lists in createAllTables, dropAllTables and
 * the constructor have to stay in step with one another and with DaoSession. newDevSession chains
 * the steps in order: open a writable database through DevOpenHelper, wrap it in a DaoMaster, then
 * open a session.
 */
package com.renmeto.videochat.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renmeto.videochat.app.data.user.UserDao;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfoDao;
import com.core.im.source.entities.ConversationDao;
import com.core.im.source.entities.OldConversationMessageDao;
import com.core.im.source.entities.RelationUserDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 75): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to AbstractDaoMaster. Raising it makes an existing
     * database with a lower version go through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 75;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, a table that already exists is skipped instead of making CREATE
        // TABLE fail. onCreate passes false because it runs only on a database that has no tables
        // yet.
        AppInformationDao.createTable(db, ifNotExists);
        HistoryLoginUserDao.createTable(db, ifNotExists);
        LogDataDao.createTable(db, ifNotExists);
        MatchRoomDao.createTable(db, ifNotExists);
        MediaDao.createTable(db, ifNotExists);
        NewMatchOptionDao.createTable(db, ifNotExists);
        OldMatchUserDao.createTable(db, ifNotExists);
        OldUserDao.createTable(db, ifNotExists);
        SecretMediasDao.createTable(db, ifNotExists);
        TranslationEntityDao.createTable(db, ifNotExists);
        MatchOptionTagDao.createTable(db, ifNotExists);
        OldRelationUserDao.createTable(db, ifNotExists);
        ShareLinkDao.createTable(db, ifNotExists);
        VideoMatchOptionDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        VCPStatusInfoDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        OldConversationMessageDao.createTable(db, ifNotExists);
        RelationUserDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that is absent is skipped, so one table missing from an
        // older schema does not stop the remaining drops.
        AppInformationDao.dropTable(db, ifExists);
        HistoryLoginUserDao.dropTable(db, ifExists);
        LogDataDao.dropTable(db, ifExists);
        MatchRoomDao.dropTable(db, ifExists);
        MediaDao.dropTable(db, ifExists);
        NewMatchOptionDao.dropTable(db, ifExists);
        OldMatchUserDao.dropTable(db, ifExists);
        OldUserDao.dropTable(db, ifExists);
        SecretMediasDao.dropTable(db, ifExists);
        TranslationEntityDao.dropTable(db, ifExists);
        MatchOptionTagDao.dropTable(db, ifExists);
        OldRelationUserDao.dropTable(db, ifExists);
        ShareLinkDao.dropTable(db, ifExists);
        VideoMatchOptionDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        VCPStatusInfoDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        OldConversationMessageDao.dropTable(db, ifExists);
        RelationUserDao.dropTable(db, ifExists);
    }
    
    /**
     * Declared abstract, so callers open the database through a subclass such as DevOpenHelper,
     * which decides what happens on upgrade. This class only fills in onCreate.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps a platform SQLiteDatabase in greenDAO's StandardDatabase, then runs the Database
     * constructor below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered DAO class gets an entry in daoConfigMap, which both newSession overloads
     * pass on. A DAO left out of this list has no entry, and DaoSession's lookup for it returns
     * null.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppInformationDao.class);
        registerDaoClass(HistoryLoginUserDao.class);
        registerDaoClass(LogDataDao.class);
        registerDaoClass(MatchRoomDao.class);
        registerDaoClass(MediaDao.class);
        registerDaoClass(NewMatchOptionDao.class);
        registerDaoClass(OldMatchUserDao.class);
        registerDaoClass(OldUserDao.class);
        registerDaoClass(SecretMediasDao.class);
        registerDaoClass(TranslationEntityDao.class);
        registerDaoClass(MatchOptionTagDao.class);
        registerDaoClass(OldRelationUserDao.class);
        registerDaoClass(ShareLinkDao.class);
        registerDaoClass(VideoMatchOptionDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(VCPStatusInfoDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(OldConversationMessageDao.class);
        registerDaoClass(RelationUserDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Without an argument the session uses IdentityScopeType.Session as its type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * The type chooses which identity scope every DAO config in the new session is initialised
     * with.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Uses DevOpenHelper, so opening a database with an older schema version wipes it. Each call
     * creates a new helper, DaoMaster and session.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
}
